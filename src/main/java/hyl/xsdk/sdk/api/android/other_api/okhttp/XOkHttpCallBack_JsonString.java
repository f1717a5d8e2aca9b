/*
 * Callback for OkHttp requests whose body is consumed as text: succeed gets the body string, the
 * headers, the call and the response; failed gets an error code, a message and the call.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * okhttp请求回调:成功时返回响应字符串与响应头(键为小写)
 */
public interface XOkHttpCallBack_JsonString {

    void succeed(String responseString, Map<String, String> responseHeader, Call call, Response response);

    void failed(int errorCode, String errorMsg, Call call);
}
