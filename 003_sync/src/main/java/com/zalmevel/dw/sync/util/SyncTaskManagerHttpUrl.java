package com.zalmevel.dw.sync.util;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Each entry holds a path, not a full URL. The caller must prefix the host before passing it to
 * getHttpRequestResult.
 */
public enum SyncTaskManagerHttpUrl {
    run("/sapi/rtsync/run"),
    stop("/sapi/rtsync/stop"),
    delete("/sapi/rtsync/delete"),
    query("/sapi/rtsync/query");

    public String url;

    /**
     * The url field is public and settable, so changing it changes the path for every user of the
     * constant in the JVM.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    SyncTaskManagerHttpUrl(String url) {
        this.url = url;
    }

    public static <T> String getHttpRequestResult(String url, T content) throws Exception {
        Map<String, String> headersMap = Maps.newHashMap();
        headersMap.put("Content-Type", "application/json; charset=utf-8");

        // Uses the 60-second default read timeout, and throws on a status that is not 2xx.
        return HttpUtil.httpRequest(url, "POST", headersMap, content);
    }

}
