package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import java.io.Serializable;

/**
 * Adds no fields; tags the node "window".
 */
public class WindowOperatorEtlNode extends UnaryOperatorEtlNode implements Serializable {

    public WindowOperatorEtlNode(){
        setNodeType("window");
    }

}
