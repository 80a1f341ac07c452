/*
 * RuleNode subtype carrying a RestClientData payload, with Lombok-generated accessors.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.rule.RuleNode;
import lombok.Data;

@Data
public class RestNode extends RuleNode {
    private RestClientData restClientData;
}
