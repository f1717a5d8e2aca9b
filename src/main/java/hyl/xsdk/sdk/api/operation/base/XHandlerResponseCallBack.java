/*
 * Callback for a network response: the body on success, or an integer error code and message on
 * failure.
 */
package hyl.xsdk.sdk.api.operation.base;

/**
 * 网络请求结果的回调: 响应内容(JSONObject或String)及失败
 */
public interface XHandlerResponseCallBack {

    void handlerResponse(Object responseObj);

    void failed(int errorCode, String errorMsg);
}
