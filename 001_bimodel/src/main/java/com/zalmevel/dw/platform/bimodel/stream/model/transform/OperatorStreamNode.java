/*
 * Empty abstract base that the unary and binary operator nodes below extend.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform;

import com.zalmevel.dw.platform.bimodel.stream.model.StreamNode;

public abstract class OperatorStreamNode extends StreamNode {
}
