/*
 * Names each remote model-manager endpoint with a group tag ("meta", "job" or "data") and a path,
 * and sends POST requests through HttpUtil.
 */
package com.zalmevel.dw.platform.bimodel.schedule;

import com.google.common.collect.Maps;
import com.zalmevel.dw.platform.bimodel.util.HttpUtil;

import java.util.Map;

/**
 * schedule service
 *
 */
public enum ModelManagerHttpUrl {
    env("meta", "/model/meta/env"),

    // model meta manager api
    remove("meta", "/model/meta/remove"),
    add("meta", "/model/meta/add"),
    query("meta", "/model/meta/query"),
    apply("meta", "/model/meta/apply"),
    run("meta", "/model/meta/run"),
    parse("meta", "/model/meta/parse"),

    // manage job start stop
    kill("job", "/model/manager/kill"),
    resume("job", "/model/manager/resume"),

    // get current model state
    state("job", "/model/manager/state"),
    status("job", "/model/manager/status"),
    deploy("job", "/model/job/deploy"),
    receiver("job", "/model/data/receiver"),

    dataDevice("job", "/model/job/device"),
    validate("job", "/model/job/validate"),
    dispatch("job", "/model/job/dispatcher"),
    preview("job", "/model/validate/preview"),
    fields("job", "/model/validate/getFields"),

    // upload data sets
    data("data", "/model/data/upload");

    /**
     * The group tag passed to the constructor; several constants share each value.
     */
    public String type;

    /**
     * Holds only a path; getHttpRequestResult takes its target URL as a separate argument.
     */
    public String url;

    /**
     * Always sends a POST with a JSON content type, passing 720000 as HttpUtil's final argument,
     * and returns the response as a string; any failure is thrown to the caller.
     */
    public static <T> String getHttpRequestResult(String url, T content) throws Exception {
        Map<String, String> headersMap = Maps.newHashMap();
        headersMap.put("Content-Type", "application/json; charset=utf-8");
        return HttpUtil.httpRequest(url, "POST", headersMap, content, 720000);
    }

    ModelManagerHttpUrl(final String type, final String url) {
        this.type = type;
        this.url = url;
    }
}
