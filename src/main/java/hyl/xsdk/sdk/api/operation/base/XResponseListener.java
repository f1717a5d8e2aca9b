/*
 * Typed result listener: the converted response on success, or an integer error code and message.
 */
package hyl.xsdk.sdk.api.operation.base;

/**
 * 操作层请求结果的监听
 */
public interface XResponseListener<T> {

    void succeed(T response);

    void failed(int errorCode, String errorMsg);
}
