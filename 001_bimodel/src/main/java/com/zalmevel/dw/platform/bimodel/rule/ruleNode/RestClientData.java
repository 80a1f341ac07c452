/*
 * Describes one REST call: target URL, HTTP method as a string, a header map, raw body text and an
 * HttpAppType.
 */
package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import com.zalmevel.dw.platform.bimodel.enums.HttpAppType;
import lombok.Data;

import java.io.Serializable;
import java.util.Map;

/**
 * REST 请求
 */
@Data
public class RestClientData implements Serializable {
    private String url;
    private String method;
    private Map<String, String> headers;
    private String body;
    private HttpAppType type;
}
