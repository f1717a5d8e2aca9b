/*
 * Typed result listener that also receives the response headers on success and reports failure
 * codes as strings.
 */
package hyl.xsdk.sdk.api.operation.base;

import java.util.Map;

/**
 * 操作层请求结果的监听,带响应头; 失败码为String
 */
public interface XResponseListener2<T> {

    void succeed(T response, Map<String, String> header);

    void failed(String errorCode, String errorMsg);
}
