/*
 * Like the plain response callback, but success also receives the response headers as a map, and
 * failure codes are strings.
 */
package hyl.xsdk.sdk.api.operation.base;

import java.util.Map;

/**
 * 网络请求结果的回调,带响应头; 失败码为String
 */
public interface XHandlerResponseCallBack2 {

    void handlerResponse(Object responseObj, Map<String, String> responseHeadersm);

    void failed(String errorCode, String errorMsg);
}
