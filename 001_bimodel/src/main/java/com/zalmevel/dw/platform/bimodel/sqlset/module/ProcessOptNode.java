package com.zalmevel.dw.platform.bimodel.sqlset.module;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

/**
 * All ProcessOptNode instances compare equal when both sides agree through canEqual, because no
 * fields are compared, and they share a constant hash.
 */
@EqualsAndHashCode
@ToString
public abstract class ProcessOptNode extends OptNode implements Serializable {

}
