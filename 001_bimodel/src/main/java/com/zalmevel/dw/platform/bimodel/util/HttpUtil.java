/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as text, with a
 * probe for whether a URL can be connected to and a helper that drains a reader into a string. The
 * request body can be raw bytes, a String, or any other object, which is turned to JSON text by
 * JacksonUtil and sent as UTF-8. Any failure is logged and rethrown as a RuntimeException whose
 * message carries the URL, method, headers and body. The four-argument overload delegates with a
 * 60000 ms read timeout.
 */
package com.zalmevel.dw.platform.bimodel.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Http请求
 */
public class HttpUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * 向http服务器发送请求
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     * @param headerMap     请求头
     * @param contentMap    请求内容
     * @param timeout       读取超时时间
     * @return 响应内容
     */
    public static <T> String httpRequest(String url, String requestMethod, Map<String, String> headerMap, T contentMap, int timeout) throws Exception {

        String result = "";
        HttpURLConnection connection = null;
        try {

            //创建远程连接
            URL restURL = new URL(url);
            connection = (HttpURLConnection) restURL.openConnection();

            //请求基础设置
            connection.setRequestMethod(requestMethod);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The timeout is in milliseconds and only limits reads, so a zero value waits without
            // limit.
            connection.setReadTimeout(timeout);
            // Connecting is capped at 30 seconds whatever timeout the caller passes.
            connection.setConnectTimeout(30 * 1000);

            //请求头
            if (headerMap != null) {
                headerMap.forEach(connection::setRequestProperty);
            }

            //请求体
            if (contentMap != null) {
                // Byte arrays go out unchanged, so their encoding is the caller's choice, while
                // every other body is written as UTF-8 text.
                if (contentMap instanceof byte[]) {
                    //字节数据
                    BufferedOutputStream out = new BufferedOutputStream(connection.getOutputStream());
                    out.write((byte[]) contentMap);
                    out.flush();
                    out.close();
                } else {
                    //其他数据
                    OutputStreamWriter outer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
                    // If serialization returns null, requireNonNull throws and the catch below
                    // turns that into a RuntimeException.
                    outer.write(Objects.requireNonNull(contentMap instanceof String ? (String) contentMap : JacksonUtil.serialize(contentMap)));
                    outer.flush();
                    outer.close();
                }
            }

            //响应信息
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            //流读取方式读取
            StringBuffer sb = new StringBuffer();
            //缓冲数组
            int BUFFER_SIZE = 1024;
            char[] buffer = new char[BUFFER_SIZE];
            //读取输入流数据
            int charsRead = 0;
            // Only the chars actually read are appended, so a last read of 300 chars adds 300, not
            // the whole 1024 buffer.
            while ((charsRead = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                sb.append(buffer, 0, charsRead);
            }
            //关闭输入流
            in.close();

            //断开连接，释放资源
            connection.disconnect();

            result = sb.toString();

        } catch (Exception e) {
            // This also catches the IOException that getInputStream throws for error statuses such
            // as 404, so callers never get an error page back as a result.
            String err = "访问连接出现异常，URL:" + url + ", 参数 method:" + requestMethod + ", headerMap:" + headerMap + ", contentMap:"
                    + (contentMap == null ? "null" : (contentMap instanceof String ? contentMap : JacksonUtil.serialize(contentMap)));
            logger.error(err, e);
            // Although the method declares Exception, failures surface as unchecked
            // RuntimeException.
            throw new RuntimeException(err, e);
        } finally {
            // Also frees the connection when a status or a read fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // An empty response body gives an empty string, because any failure throws instead of
        // returning.
        return result;
    }

    /**
     * 向http服务器发送请求
     *
     * @param url           请求地址
     * @param requestMethod 请求方法
     * @param headerMap     请求头
     * @param contentMap    请求内容
     * @return 响应内容
     */
    public static <T> String httpRequest(String url, String requestMethod, Map<String, String> headerMap, T contentMap) throws Exception {
        //默认超时的时间为60000
        return httpRequest(url, requestMethod, headerMap, contentMap, 60000);
    }

    /**
     * 用于验证url是否可解析,同时可提示当前网络是否可达
     *
     * @param url     地址
     * @param timeout 超时时间
     * @return true 有效并可访问;否则无效或不可访问
     */
    public static boolean validateUrl(String url, int timeout) {
        try {
            //创建链接
            URL restURL = new URL(url);
            // Only a connection is opened, with no request sent and no status checked, so true
            // means reachable, not that the resource exists; a malformed URL raises
            // MalformedURLException, an IOException, and gives false.
            HttpURLConnection co = (HttpURLConnection) restURL.openConnection();
            //超时时间
            co.setConnectTimeout(timeout);
            //正式连接
            co.connect();
            //断开链接，释放资源
            co.disconnect();
            return true;
        } catch (IOException e) {
            //请求异常或超时
            return false;
        }
    }

    /**
     * 读取Reader中的String内容
     *
     * @param br Reader
     * @return String
     */
    public static String getRequestBody(BufferedReader br) {
        StringBuilder sb = new StringBuilder();
        String str;
        try {
            // readLine drops line breaks, so lines are joined with no separator: "a\nb" becomes
            // "ab".
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            // The reader is closed here, so the caller cannot read from it again.
            br.close();
        } catch (IOException e) {
            // A read failure is thrown, not returned as a shorter body.
            logger.error(e.getMessage());
            throw new UncheckedIOException(e);
        }
        return sb.toString();
    }
}
