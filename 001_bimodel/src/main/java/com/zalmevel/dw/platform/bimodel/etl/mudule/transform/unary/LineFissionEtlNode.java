/*
 * Line fission node holding a list of LineFission entries, tagged "line_fission" at construction.
 */
package com.zalmevel.dw.platform.bimodel.etl.mudule.transform.unary;

import com.zalmevel.dw.platform.bimodel.etl.been.LineFission;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 行裂变节点
 */
@Data
public class LineFissionEtlNode extends UnaryOperatorEtlNode implements Serializable {

    /**
     * Starts null; callers must set it before reading.
     */
    private List<LineFission> lineFissions ;


    public LineFissionEtlNode(){
        setNodeType("line_fission");
    }
}
