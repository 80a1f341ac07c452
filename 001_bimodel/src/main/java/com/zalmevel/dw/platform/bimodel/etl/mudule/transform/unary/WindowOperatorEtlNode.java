package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import java.io.Serializable;

/**
 * Adds no fields and sets no node type in its constructor.
 */
public class WindowOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

}
