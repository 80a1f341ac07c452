/*
 * Describes a join between the two parents inherited from the binary node base, and tags itself as
 * "join" at construction. It holds the join type, a condition expression and a list of string
 * pairs. Equality and hashing cover only these three fields and do not include the inherited
 * parent ids or table types.
 */
package com.zalmevel.dw.platform.bimodel.stream.model.transform.binary;

import com.zalmevel.dw.platform.bimodel.been.Entry;
import com.zalmevel.dw.platform.bimodel.enums.JoinType;
import com.zalmevel.dw.platform.bimodel.sqlset.module.filter.CondExpr;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class JoinOperatorStreamNode extends BinaryOperatorStreamNode implements Serializable {

    /**
     * Null until set, and equals treats null as equal only to another null.
     */
    private JoinType type;
    private CondExpr joinExpr;
    /**
     * String pairs compared element by element, in order, through List.equals.
     */
    private List<Entry<String, String>> relFields;

    public JoinOperatorStreamNode(){
        // Sets the tag in the constructor so every instance carries it without the caller having
        // to set it.
        setNodeType("join");
    }
}
