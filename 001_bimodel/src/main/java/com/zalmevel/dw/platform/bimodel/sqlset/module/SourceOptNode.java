/*
 * Abstract serializable OptNode subtype that adds no members.
 */
package com.zalmevel.dw.platform.bimodel.sqlset.module;

import java.io.Serializable;

public abstract class SourceOptNode extends OptNode implements Serializable {

}
