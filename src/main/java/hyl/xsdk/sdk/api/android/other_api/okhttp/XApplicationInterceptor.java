/*
 * OkHttp interceptor that logs each request's method and URL, passes the request down the chain
 * unchanged, then logs the response code and the elapsed wall-clock time.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.io.IOException;

import hyl.xsdk.sdk.api.android.utils.L;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * sdk的应用拦截器:打印每个请求的地址、响应码与耗时
 */
public class XApplicationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The start time is taken before proceed, so the logged time covers the rest of the chain
        // and the network round trip; for example, a start of 1000 and an end of 1250 logs 250ms.
        long start = System.currentTimeMillis();
        L.sdk("---okhttp request: " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        L.sdk("---okhttp response: " + response.code() + " " + request.url() + ", " + (System.currentTimeMillis() - start) + "ms");
        return response;
    }
}
