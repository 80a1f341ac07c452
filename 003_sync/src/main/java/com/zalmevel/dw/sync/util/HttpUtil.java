/*
 * Sends an HTTP request through HttpURLConnection and returns the response body as a UTF-8 string,
 * or checks that a URL accepts a connection. A byte array body is written raw, a String body is
 * written unchanged, and any other body is serialized to JSON by JacksonUtil. Every failure,
 * including a non-2xx status, is logged with the URL, method, headers and body, then rethrown as a
 * RuntimeException. The four-argument overload fixes the read timeout at 60000 ms, and the connect
 * timeout is always 10000 ms.
 */
package com.zalmevel.dw.sync.util;

import com.zalmevel.dw.platform.bimodel.util.JacksonUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtil {
    private final static Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * 发送Http请求，并返回Http响应实体
     *
     * @param requestMethod 请求方法 ["GET","DELETE"："application/x-www-form-urlencoded"，"POST","PUT"]
     * @param headerMap     请求头
     * @param contentMap    请求内容
     */
    public static <T> String httpRequest(String url, String requestMethod, Map<String, String> headerMap, T contentMap, int timeout) throws Exception {
        // A 2xx status other than 200 returns this empty string; any other status throws.
        String result = "";
        HttpURLConnection connection = null;
        try {
            URL restURL = new URL(url); //建立http连接
            connection = (HttpURLConnection) restURL.openConnection();
            // Request Method
            connection.setRequestMethod(requestMethod);
            // 传递 input
            connection.setDoInput(true);
            // 启用 output
            connection.setDoOutput(true);
            // The caller's timeout is in milliseconds and applies to each read; 0 means wait
            // without limit.
            connection.setReadTimeout(timeout);
            // 连接会话
            connection.setConnectTimeout(10000);
            //Request Header
            if (headerMap != null) {
                headerMap.forEach(connection::setRequestProperty);
            }

            // A null body writes nothing to the output stream.
            if (contentMap != null) {
                if (contentMap instanceof byte[]) {
                    // 写入 BufferedOutputStream
                    BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
                    out.write((byte[]) contentMap);
                    // 输出缓冲数据
                    out.flush();
                    out.close();
                } else {
                    OutputStreamWriter outer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    // requireNonNull turns a null serialization result into a
                    // NullPointerException, which the catch below wraps like any other failure.
                    outer.write(Objects.requireNonNull(contentMap instanceof String ? (String) contentMap : JacksonUtil.serialize(contentMap)));
                    outer.flush();
                    outer.close();
                }
            }
            // 从 UrlConnection 中获取返回的outer
            if (connection.getResponseCode() == 200) {
                BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuffer sb = new StringBuffer();
                // The body is read in 1024-char chunks, and charsRead marks how much of the buffer
                // is valid. A 2500-char body arrives as 1024, 1024 and 452 chars, so the short
                // last chunk is not padded.
                int BUFFER_SIZE = 1024;
                char[] buffer = new char[BUFFER_SIZE];
                int charsRead = 0;
                while ((charsRead = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    sb.append(buffer, 0, charsRead);
                }
                in.close();
                connection.disconnect();
                result = sb.toString();
            } else if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP status " + connection.getResponseCode());
            }
        } catch (Exception e) {
            // The message repeats the whole request so the log shows what failed. A byte[] body is
            // passed to JacksonUtil here instead of being shown raw.
            String err = "，URL:" + url + ",  method:" + requestMethod + ", headerMap:" + headerMap + ", contentMap:" + (contentMap == null ? "null" : contentMap instanceof String ? contentMap : JacksonUtil.serialize(contentMap));
            logger.error(err, e);
            throw new RuntimeException(err, e);
        } finally {
            // Also frees the connection when writing, a status or a read fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * 发送Http请求，并返回Http响应实体
     *
     * @param requestMethod 请求方法 ["GET","DELETE"："application/x-www-form-urlencoded"，"POST","PUT"]
     * @param headerMap     请求头
     * @param contentMap    请求内容
     */
    public static <T> String httpRequest(String url, String requestMethod, Map<String, String> headerMap, T contentMap) throws Exception {
        return httpRequest(url, requestMethod, headerMap, contentMap, 60000);
    }

    /**
     * 验证链接可用
     */
    public static boolean validateUrl(String url, int timeout) {
        try {
            // A malformed URL raises MalformedURLException, which is an IOException, so it yields
            // false instead of throwing.
            URL restURL = new URL(url); //建立http连接
            HttpURLConnection co = (HttpURLConnection) restURL.openConnection();
            co.setConnectTimeout(timeout);
            // No response status is read, so true means only that a connection opened within the
            // timeout.
            co.connect();
            co.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
