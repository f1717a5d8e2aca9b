/*
 * Converts a raw response and its headers into a typed result that is returned to a synchronous
 * caller.
 */
package hyl.xsdk.sdk.api.operation.base;

import java.util.Map;

/**
 * 同步网络请求结果的转换: 返回解析后的对象
 */
public interface XHandlerResponseCallBack2_sync<T> {

    T handlerResponse(Object responseObj, Map<String, String> responseHeadersm);
}
