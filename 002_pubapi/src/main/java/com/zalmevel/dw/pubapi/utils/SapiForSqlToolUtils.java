/*
 * Copies datasets through a remote REST call. The employee's tenant key and id go in headers, and
 * the ids and relation map go as a JSON body. The body is posted to a fixed path. The response's
 * actionMsg field is read back as a Long-to-Long map.
 */
package com.zalmevel.dw.pubapi.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zalmevel.framework.remote.client.rest.RestClient;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;

/**
 * 远程调用复制数据集的接口
 */
@Component
public class SapiForSqlToolUtils {

    private final static String SAPI_COPY_DATASET = "/sapi/dw/outSqlTool/copyDatasetForWorkFlow";

    @Autowired
    private RestClient restClient;

    public Map<Long, Long> copyDatasetToSapi(List<Long> ids, Map<String, String> relateMap,SimpleEmployee emp) {
        HttpHeaders headers = new HttpHeaders();
        // emp and its id must be non-null, otherwise a NullPointerException is thrown before any
        // request is sent.
        headers.add("tenantKey", emp.getTenantKey());
        headers.add("employeeId", emp.getId().toString());
        Map<String, Object> resultBean;
        JSONObject requestBody = new JSONObject();
        requestBody.put("ids", ids);
        requestBody.put("relateMap", relateMap);
        try {
            resultBean = restClient.postForObject(headers, SAPI_COPY_DATASET, requestBody, HashMap.class);
        } catch (Exception e) {
            // Any failure of the call is rethrown unchecked with only its message text; the
            // original exception is not attached as the cause.
            throw new RuntimeException(String.format("运行失败 %s",e.getMessage()));
        }
        // actionMsg is serialised back to JSON and parsed with a TypeReference, so its keys and
        // values become Long instead of the strings or integers a plain HashMap would hold.
        return JSONObject.parseObject(JSONObject.toJSONString(resultBean.get("actionMsg")), new TypeReference<Map<Long, Long>>() {});
    }
}
