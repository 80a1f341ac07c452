/*
 * Base of the nodes of a rule job: an id plus parent ids, read as the subclass whose name appears
 * under Jackson's default @type property. For example, "loop" gives LoopNode.
 */
package com.zalmevel.dw.platform.bimodel.rule;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.BlockNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.ComputeNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.LoopNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.RestNode;
import com.zalmevel.dw.platform.bimodel.rule.ruleNode.SubRuleNode;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 规则节点基类
 */
@Data
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = RuleNode.class)
@JsonSubTypes({
        // Adding a rule node kind needs both a class and an entry here, with its name equal to the
        // type value in the JSON.
        @JsonSubTypes.Type(value = RestNode.class, name = "rest"),
        @JsonSubTypes.Type(value = LoopNode.class, name = "loop"),
        @JsonSubTypes.Type(value = ComputeNode.class, name = "compute"),
        @JsonSubTypes.Type(value = BlockNode.class, name = "block"),
        @JsonSubTypes.Type(value = SubRuleNode.class, name = "sub_rule")
})
public abstract class RuleNode implements Serializable {

    private Long id;

    // Ids of upstream nodes; several are allowed, so rules can join branches.
    private List<Long> parentNodeIds;
}
