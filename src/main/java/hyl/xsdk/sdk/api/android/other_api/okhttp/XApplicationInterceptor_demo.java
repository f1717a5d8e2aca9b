/*
 * Pass-through OkHttp interceptor that forwards the request unmodified and returns the chain's
 * response as is, with no logging.
 */
package hyl.xsdk.sdk.api.android.other_api.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 应用未提供拦截器时使用的默认拦截器:请求原样通过
 */
public class XApplicationInterceptor_demo implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
