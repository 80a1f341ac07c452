/*
 * Stand-in for the maker's remote client library: posts a JSON body to its base URL plus a path
 * through Spring's RestTemplate.
 */
package com.zalmevel.framework.remote.client.rest;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.web.client.RestTemplate;

public class RestClient {

    private final String baseUrl;
    private final RestTemplate restTemplate = new RestTemplate();

    public RestClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public <T> T postForObject(HttpHeaders headers, String path, Object body, Class<T> type) {
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.putAll(headers);
        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        return restTemplate.postForObject(baseUrl + path, new HttpEntity<>(body, requestHeaders), type);
    }
}
