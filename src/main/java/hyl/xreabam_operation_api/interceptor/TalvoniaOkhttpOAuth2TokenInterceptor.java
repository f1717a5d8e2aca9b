/*
 * Adds an OAuth2 Authorization header to outgoing OkHttp requests and refreshes the token first
 * when it is close to expiry. intercept passes the refresh and password-login endpoints through
 * unchanged, along with any URL the subclass exempts through getNotCheckTokenUrl. While the stored
 * access token still has more than five seconds left, updateAccessTokenResponse attaches it.
 * Otherwise a lock on the interceptor serialises refreshes, the expiry is reread, and a successful
 * refresh result is saved to shared preferences before the request proceeds. replaceHeaders merges
 * the header into the request's existing ones.
 */
package hyl.xreabam_operation_api.interceptor;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.login.Bean_Login_response_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Response_Login_oauth2;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OAuth2 令牌拦截：accessToken 即将过期时先刷新，再带上 Authorization 请求头
 */
public abstract class TalvoniaOkhttpOAuth2TokenInterceptor implements Interceptor {
    /**
     * Used to call the refresh endpoint and to reach the application context.
     */
    public TalvoniaOperationAPI apii;

    public TalvoniaOkhttpOAuth2TokenInterceptor(TalvoniaOperationAPI apii) {
        this.apii = apii;
    }

    /**
     * Does not refresh anything: it rebuilds the request with the currently stored access token as
     * Authorization and proceeds.
     */
    private Response updateAccessTokenResponse(Chain chain) throws IOException {
        Request request = chain.request();

        Map<String, String> params = new HashMap<>();
        String access_token = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_AccessToken);
        params.put("Authorization", access_token);

        Headers headers = replaceHeaders(request, params);

        Request.Builder builder = request.newBuilder();
        builder.headers(headers);
        builder.method(request.method(), request.body());
        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String url = request.url().toString();

        // These endpoints are exempt so that the refresh call made below, and login itself, are
        // not intercepted again and need no token.
        if (url.endsWith("authentication/refresh/user/oauth2")
                || url.endsWith("login/user/oauth2/password")
                || getNotCheckTokenUrl(url)) {
            return chain.proceed(request);
        }

        long accessToken_expireTime = XSharePreferencesUtils.getLong(TalvoniaConstants.SP_Talvonia_AccessTokenExpireTime);
        // Example: with expiry at 100000 ms and now at 94000 ms, 99000 < 100000, so the stored
        // token is used; at 95000 ms the sum equals the expiry and a refresh is attempted.
        if (XDateUtils.getCurrentTime_ms() + 5000 < accessToken_expireTime) {
            return updateAccessTokenResponse(chain);
        } else {

            synchronized (this) {
                // Rereading after taking the lock lets a thread that waited while another
                // refreshed see the new expiry and skip a second refresh.
                long accessToken_expireTime2 = XSharePreferencesUtils.getLong(TalvoniaConstants.SP_Talvonia_AccessTokenExpireTime);

                if (XDateUtils.getCurrentTime_ms() + 5000 < accessToken_expireTime2) {
                    return updateAccessTokenResponse(chain);
                }

                Map<String, String> params = new HashMap<>();

                try {
                    String refresh_token = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_RefreshToken);
                    Response_Login_oauth2 response = apii.x_refresh_oauth2_access_token(apii.api.getApplicationContext(),
                            refresh_token, XDateUtils.getCurrentTime_ms());

                    L.sdk("---刷新accessToken: code=" + (response == null ? null : response.code));

                    // Only a non-null response with code "200" updates the stored tokens; in every
                    // other case params stays empty.
                    if (response != null) {
                        if ("200".equalsIgnoreCase(response.code)) {
                            Bean_Login_response_oauth2 data = response.data;
                            XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_AccessToken, data.accessToken);
                            XSharePreferencesUtils.saveLong(TalvoniaConstants.SP_Talvonia_AccessTokenExpireTime,
                                    data.accessTokenExpireTime);
                            XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_RefreshToken, data.refreshToken);
                            XSharePreferencesUtils.saveLong(TalvoniaConstants.SP_Talvonia_RefreshTokenExpireTime,
                                    data.refreshTokenExpireTime);
                            params.put("Authorization", data.accessToken);
                        }
                    }
                } catch (Exception e) {
                    L.sdk(e);
                }

                // With empty params, replaceHeaders returns the original headers, so the request
                // is sent as it came.
                Headers headers = replaceHeaders(request, params);

                Request.Builder builder = request.newBuilder();
                builder.headers(headers);
                builder.method(request.method(), request.body());
                Request newRequest = builder.build();

                return chain.proceed(newRequest);

            }
        }

    }

    private Headers replaceHeaders(Request request, Map<String, String> params) {
        Headers headers = request.headers();

        // Headers are copied into a map keyed by name, so a name repeated in the request keeps
        // only its last value, and params override any matching names.
        if (params != null && params.size() != 0) {
            Map<String, String> headMap = new HashMap<>();
            //取出原Headers的参数。
            for (int i = 0; i < headers.size(); i++) {
                headMap.put(headers.name(i), headers.value(i));
            }
            //添加
            headMap.putAll(params);
            //重新创建Headers
            headers = Headers.of(headMap);
        }

        return headers;
    }


    /**
     * Subclasses return true for URLs that should skip token handling entirely.
     */
    public abstract boolean getNotCheckTokenUrl(String url);
}
