/*
 * Wraps a backend's account and app-maintenance endpoints as JSON POST calls, and leaves
 * initialize() for subclasses to supply. Each endpoint method builds a request object and picks a
 * base URL: the host, server or server2 URL, or the host cut at its last slash for the oauth2
 * paths. It then hands the request to one of three senders: Volley, asynchronous OkHttp or
 * synchronous OkHttp. All three attach the same headers, rebuilt on every call from shared
 * preferences, so each request carries whatever token and ids were saved last. Results reach the
 * caller through a HandlerResponse_CallBack_onFilter subclass that forwards to the caller's
 * listener. The token refresh is the exception and returns its response directly.
 */
package hyl.xreabam_operation_api.base;

import android.app.Activity;
import android.content.Context;

import hyl.xreabam_operation_api.R;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.base.entity.bind_new_phone.Request_bind_new_phone;
import hyl.xreabam_operation_api.base.entity.bind_new_phone.Request_check_old_phone;
import hyl.xreabam_operation_api.base.entity.bind_new_phone.Response_bind_new_phone;
import hyl.xreabam_operation_api.base.entity.bind_new_phone.Response_check_old_phone;
import hyl.xreabam_operation_api.base.entity.common_list_type.Request_CommonListType;
import hyl.xreabam_operation_api.base.entity.common_list_type.Response_CommonListType;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Request_GetAppLastVersion;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Request_GetAppLastVersion2;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion;
import hyl.xreabam_operation_api.base.entity.get_app_last_version.Response_GetAppLastVersion2;
import hyl.xreabam_operation_api.base.entity.get_sms_code.Request_Get_SMS_Code;
import hyl.xreabam_operation_api.base.entity.get_sms_code.Response_Get_SMS_Code;
import hyl.xreabam_operation_api.base.entity.login.Bean_Login_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Bean_refresh_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Request_Login;
import hyl.xreabam_operation_api.base.entity.login.Request_Login_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Request_loginInfo;
import hyl.xreabam_operation_api.base.entity.login.Request_refresh_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Response_Login;
import hyl.xreabam_operation_api.base.entity.login.Response_Login_oauth2;
import hyl.xreabam_operation_api.base.entity.login.Response_loginInfo;
import hyl.xreabam_operation_api.base.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.base.entity.logout.Response_Logout;
import hyl.xreabam_operation_api.base.entity.reset_password.Request_reset_pwd;
import hyl.xreabam_operation_api.base.entity.reset_password.Request_update_pwd;
import hyl.xreabam_operation_api.base.entity.reset_password.Response_reset_pwd;
import hyl.xreabam_operation_api.base.entity.reset_password.Response_update_pwd;
import hyl.xreabam_operation_api.base.entity.to_find_forgot_pwd.Request_toFindForgotPWD;
import hyl.xreabam_operation_api.base.entity.to_find_forgot_pwd.Response_toFindForgotPWD;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpCallBack_JsonString;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XJiamiUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XOperationAPI;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public abstract class TalvoniaOperationAPI extends XOperationAPI {
    /**
     * xConfig, inherited from XOperationAPI, is cast to TalvoniaConfig in getXB2BURL and
     * saveXB2BURL. Any non-null value it holds must therefore be a TalvoniaConfig, or those casts
     * throw ClassCastException.
     */
    public TalvoniaOperationAPI(Context context, TalvoniaConfig config) {
        super(context, config);
    }


    @Override
    public void init() {
        // init is the superclass hook, and it only forwards to initialize. Concrete subclasses put
        // their setup in initialize instead of overriding init.
        initialize();
    }

    public abstract void initialize();

    @Override
    public Map<String, String> getRequestHeader() {
        // A new map is built on every call rather than cached, so a token or id saved to shared
        // preferences takes effect on the very next request without any reset here.
        HashMap<String, String> map = new HashMap<>();
        String accessToken = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_AccessToken);
        String groupId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_GroupId);
        String companyId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_CompanyId);
        String userId = XSharePreferencesUtils.getString(TalvoniaConstants.SP_Talvonia_UserId);
        // The stored access token goes into Authorization exactly as saved, with no scheme prefix
        // added here. Whatever format the server expects must already be in the stored value.
        map.put("Authorization", accessToken);
        map.put("group_id", groupId);
        map.put("company_id", companyId);
        map.put("user_id", userId);
        // The version header is the numeric version code, not the version name. For example, a
        // build with version code 42 sends "42".
        map.put("version", String.valueOf(api.getAppVersionCode()));
        map.put("platform", "guide");
        return map;
    }

    /**
     * Serializes the request with gson, logs its class name, URL and body, and posts it through
     * XOkHttpUtils with the current headers. The call's result goes straight into the callback's
     * handlerResponse. The callback's return value is handed back to the caller rather than
     * delivered to a listener, so the caller gets the outcome as this method's return value. A
     * null from the handler passes through as null.
     */
    private <T extends BaseResponse_Reabam> T requestJsonByOkHttpPost_Sync(Object tag, String url, XRequest request, HandlerResponse_CallBack_talvonia_sync<T> callback) {
        String json = gson.toJson(request);
        String name = request.getClass().getSimpleName();
        L.sdk(name + ", url= " + url);
        L.sdk(name + ", requestbody= " + json);
        // The second argument to handlerResponse is passed as null here.
        XResponse response = callback.handlerResponse(XOkHttpUtils.requestJsonPOSTSync(tag, url, json, getRequestHeader()), null);
        return response == null ? null : (T) response;
    }

    public String getXB2BURL() {
        // When a config object exists, the B2B URL lives only in that object and shared
        // preferences are not consulted. saveXB2BURL follows the same branch, so a value saved by
        // one branch is only read back through the same branch.
        if (xConfig != null) {
            return ((TalvoniaConfig) xConfig).getXB2BURL();
        } else {
            return XSharePreferencesUtils.getString("X_B2BURL");
        }
    }

    public void saveXB2BURL(String url) {
        if (xConfig != null) {
            ((TalvoniaConfig) xConfig).setXB2BURL(url);
        } else {
            // Without a config, the URL is persisted under the shared-preferences key "X_B2BURL",
            // which is the same key getXB2BURL reads in that case.
            XSharePreferencesUtils.saveString("X_B2BURL", url);
        }
    }


    //通用请求方式
    public void requestForJsonByPost_noFilter(Object tag, String requestTag, final String url, XRequest request, final HandlerResponse_CallBack_onFilter listener) {
        // Volley sender used by most endpoints. requestTag is handed to XVolleyUtils as its own
        // tag, and every caller here passes the request class's simple name as that tag.
        L.sdk("url=" + url);
        String json = gson.toJson(request);
        String name = request.getClass().getSimpleName();
        // The body is logged for every request type except Request_Login. This keeps the login
        // body, which carries the hashed password, out of the log, while the URL above is still
        // logged for it.
        if (!(request instanceof Request_Login)) {
            L.sdk(name + " = " + json);
        }
        XVolleyUtils.request_VolleyPOST_JSON_X(tag, requestTag, url, getRequestHeader(), json, new XVolleyUtils.VolleyResponseListener() {
            @Override
            public void notify(Object result) {
                // The raw Volley result is passed unchanged to the handler, which was built with
                // the expected response class. Any conversion to that class happens inside the
                // handler, not here.
                listener.handlerResponse(result);
            }

            @Override
            public void failed(int errorCode, String error) {
                // Failures are logged once here before being forwarded, so callers that also log,
                // such as checkOldPhone, produce two log lines per failure.
                L.sdk("XResponse failed = " + errorCode + "," + error);
                listener.failed(errorCode, error);
            }


        });
    }

    //通用请求方式
    private void x_requestForJsonByPost_okhttp(Object tag, final String url, XRequest request, final HandlerResponse_CallBack_onFilter listener) {
        // Asynchronous OkHttp sender. Unlike the Volley sender, it logs the body for every request
        // type, including the oauth2 login. That body holds only the already-encrypted token,
        // never the plain password.
        String name = request.getClass().getSimpleName();
        L.sdk(name + "，url=" + url);
        String json = gson.toJson(request);
        L.sdk(name + "=" + json);
        // The request class's simple name doubles as the OkHttp tag argument, and the
        // caller-supplied tag is passed first.
        XOkHttpUtils.requestJsonPOSTAsync(tag, name, url, json, getRequestHeader(), new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(String s, Map<String, String> headers, Call call, Response response) {
                // Only the response body string is forwarded. The response headers, Call and
                // Response objects handed to succeed are dropped here.
                listener.handlerResponse(s);
            }

            @Override
            public void failed(int code, String error, Call call) {
                listener.failed(code, error);
            }
        });
    }

    //oauth2 密码登录，登录参数经 RSA 公钥加密后提交
    public void x_login_oauth2(Activity activity, String userName, String password, String clientType, String loginType, String userType, long timestamp, final XResponseListener2<Response_Login_oauth2> listener) {
        String hostUrl = getXHostUrl();
        // Drops everything from the host URL's last slash onward before appending the oauth2 path.
        // For example, a host URL "a/b/api" becomes "a/b/login/user/oauth2/password". The host URL
        // must contain a slash, because lastIndexOf returns -1 otherwise and substring(0, -1)
        // throws StringIndexOutOfBoundsException.
        String url = hostUrl.substring(0, hostUrl.lastIndexOf("/")) + "/login/user/oauth2/password";


        Request_Login_oauth2 request_login_oauth2 = new Request_Login_oauth2();

        // The account, password, client and login types, user type and timestamp are packed into
        // one bean. That bean is encrypted as a whole rather than sent as separate fields.
        Bean_Login_oauth2 bean = new Bean_Login_oauth2();
        bean.account = userName;
        bean.clientType = clientType;
        bean.credentials = password;
        bean.loginType = loginType;
        bean.userType = userType;
        bean.timestamp = timestamp;

        // The order matters: bean to JSON text, then UTF-8 bytes, then RSA encryption with the
        // public key from the rsa_public_key string resource, then Base64. Encryption works on
        // bytes, and Base64 turns the ciphertext back into text that fits in a JSON string field.
        String json = XJsonUtils.obj2String(bean);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        String publicKeyString = activity.getString(R.string.rsa_public_key);
        PublicKey publicKey = XJiamiUtils.getPublicKey(publicKeyString);
        // The block variant of the encrypt helper is used. The JSON can be longer than a single
        // RSA operation allows, and this helper takes the whole byte array at once.
        byte[] bytes2 = XJiamiUtils.encryptWithPublicKeyBlock(bytes, publicKey);
        String base64 = XJiamiUtils.bytesToBase64(bytes2);
        // The encrypted Base64 string is the only value set on the request object, so the server
        // receives nothing from this call in plain form.
        request_login_oauth2.sdLoginToken = base64;

        // The activity serves both as the network tag and as the handler's context.
        x_requestForJsonByPost_okhttp(activity, url, request_login_oauth2, new HandlerResponse_CallBack_onFilter<Response_Login_oauth2>(activity, Response_Login_oauth2.class) {
            @Override
            public void failed(int errorCode, String error) {
                // XResponseListener2 takes the error code as a String, so the int code is
                // converted by concatenation. For example, 401 becomes "401".
                listener.failed(errorCode + "", error);
            }

            @Override
            public void succeed(Response_Login_oauth2 response_login_oauth2) {
                // The second argument of the XResponseListener2 success callback is always null
                // here.
                listener.succeed(response_login_oauth2, null);
            }
        });
    }

    //同步刷新 oauth2 accessToken
    public Response_Login_oauth2 x_refresh_oauth2_access_token(Context context, String refreshToken, long timestamp) {
        String hostUrl = getXHostUrl();
        // Uses the same cut-at-last-slash rule as the oauth2 login. It needs the same slash in the
        // host URL and yields, for example, "a/b/authentication/refresh/user/oauth2" from
        // "a/b/api".
        String url = hostUrl.substring(0, hostUrl.lastIndexOf("/")) + "/authentication/refresh/user/oauth2";


        Request_refresh_oauth2 request_refresh_oauth2 = new Request_refresh_oauth2();

        // Only the refresh token and timestamp are encrypted, following the same JSON, UTF-8, RSA
        // block and Base64 steps as the login. The key comes from the Context passed in rather
        // than an Activity, so this can run without a screen.
        Bean_refresh_oauth2 bean = new Bean_refresh_oauth2();
        bean.refreshToken = refreshToken;
        bean.timestamp = timestamp;

        String json = XJsonUtils.obj2String(bean);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        String publicKeyString = context.getString(R.string.rsa_public_key);
        PublicKey publicKey = XJiamiUtils.getPublicKey(publicKeyString);
        byte[] bytes2 = XJiamiUtils.encryptWithPublicKeyBlock(bytes, publicKey);
        String base64 = XJiamiUtils.bytesToBase64(bytes2);
        request_refresh_oauth2.sdRefreshTokenToken = base64;

        // Goes through the synchronous sender, so the refreshed login response is this method's
        // return value rather than a listener callback. The caller gets null when the handler
        // yields null.
        Response_Login_oauth2 response = requestJsonByOkHttpPost_Sync(context, url, request_refresh_oauth2,
                new HandlerResponse_CallBack_talvonia_sync<>(context, Response_Login_oauth2.class));


        return response == null ? null : response;
    }

    //退出登录
    public void xlogout(final Activity activity, final XResponseListener<Response_Logout> listener) {
        String url = getXHostUrl() + "/app/Common/LoginOut";
        Request_Logout request = new Request_Logout();
        // The logout request always sends the fixed loginType "sma"; the caller cannot choose it.
        request.loginType = "sma";
        requestForJsonByPost_noFilter(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_Logout>(activity, Response_Logout.class) {
            @Override
            public void succeed(Response_Logout logout) {
                listener.succeed(logout);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode, error);
            }
        });
    }


    //登录
    public void xlogin(final Activity activity, String mobile, String password, String appType, String loginType, String jpushRegId, final XResponseListener<Response_Login> listener) {
        String url = getXHostUrl() + "/app/Common/Login";
        // The password is sent only as its md5 digest from api.md5, never in plain form. Since
        // requestForJsonByPost_noFilter skips body logging for Request_Login, this digest is not
        // logged either.
        String loginWord = api.md5(password);
        Request_Login request_login = new Request_Login();
        request_login.mobile = mobile;
        request_login.loginWord = loginWord;
        // The app version name, not the numeric code used in the version header, is sent in the
        // body.
        request_login.appVersion = api.getAppVersionName();
        request_login.loginType = loginType;
        request_login.appType = appType;
        // The push registration id is passed through unchanged from the caller.
        request_login.jpushRegId = jpushRegId;



        requestForJsonByPost_noFilter(activity, request_login.getClass().getSimpleName(), url, request_login, new HandlerResponse_CallBack_onFilter<Response_Login>(activity, Response_Login.class) {

            @Override
            public void succeed(Response_Login login) {

                listener.succeed(login);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode, error);
            }
        });
    }

    //获取登录用户信息
    public void xGetLoginInfo(final Activity activity, final XResponseListener<Response_loginInfo> listener) {
        // The request object is sent with no fields set. The user is identified only by the
        // user_id and other ids in the headers from getRequestHeader.
        String url = getXHostUrl() + "/app/Common/UserInfo";
        Request_loginInfo request = new Request_loginInfo();

        requestForJsonByPost_noFilter(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_loginInfo>(activity, Response_loginInfo.class) {
            @Override
            public void succeed(Response_loginInfo loginInfo) {
                listener.succeed(loginInfo);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode, error);
            }
        });

    }

    /**
     * 获取验证码
     *
     * @param phone   手机号
     * @param msgType 验证码分类
     */
    public void getSMSCode(Context context, String phone, String msgType, final XResponseListener<Response_Get_SMS_Code> listener) {
        String url = getXHostUrl() + "/app/Common/SendMsg";
        Request_Get_SMS_Code request_get_sms_code = new Request_Get_SMS_Code();
        // msgType is passed through unchanged, and the server's code for each SMS category must
        // come from the caller.
        request_get_sms_code.mobile = phone;
        request_get_sms_code.msgType = msgType;
        requestForJsonByPost_noFilter(context, request_get_sms_code.getClass().getSimpleName(), url, request_get_sms_code, new HandlerResponse_CallBack_onFilter<Response_Get_SMS_Code>(context, Response_Get_SMS_Code.class) {
            @Override
            public void succeed(Response_Get_SMS_Code response_get_sms_code) {
                listener.succeed(response_get_sms_code);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode,error);
            }
        });
    }

    /**
     * 验证旧手机号
     */
    public void checkOldPhone(Context context, String ucode, String mcode, final XResponseListener<Response_check_old_phone> listener) {
        String url = getXHostUrl() + "/app/Common/ValidPhone";
        Request_check_old_phone request = new Request_check_old_phone();
        // Sends ucode and mcode exactly as given; this method performs no validation or hashing of
        // either.
        request.ucode = ucode;
        request.mcode = mcode;
        requestForJsonByPost_noFilter(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_check_old_phone>(context, Response_check_old_phone.class) {
            @Override
            public void succeed(Response_check_old_phone response_check_old_phone) {
                listener.succeed(response_check_old_phone);
            }

            @Override
            public void failed(int errorCode, String error) {
                // Logged with the method name prefix, in addition to the generic failure line
                // already written by requestForJsonByPost_noFilter.
                L.sdk("checkOldPhone failed=" + errorCode + "," + error);
                listener.failed(errorCode, error);
            }
        });

    }

    /**
     * 绑定新手机号
     *
     * @param vcode 验证码
     */
    public void bindNewPhone(Context context, String ucode, String mcode, String vcode, final XResponseListener<Response_bind_new_phone> listener) {
        String url = getXHostUrl() + "/app/Common/UpdatePhone";

        Request_bind_new_phone request = new Request_bind_new_phone();
        request.ucode = ucode;
        request.mcode = mcode;
        // vcode is the SMS code, sent together with ucode and mcode so the new number is bound in
        // this single request.
        request.vcode = vcode;
        requestForJsonByPost_noFilter(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_bind_new_phone>(context, Response_bind_new_phone.class) {
            @Override
            public void succeed(Response_bind_new_phone response_bind_new_phone) {
                listener.succeed(response_bind_new_phone);
            }

            @Override
            public void failed(int errorCode, String error) {
                L.sdk("bindNewPhone failed=" + errorCode + "," + error);
                listener.failed(errorCode, error);
            }
        });
    }


    public void findForgotPWD(Context context, String ucode, String mcode, final XResponseListener<Response_toFindForgotPWD> listener) {
        // Takes the same ucode and mcode inputs as checkOldPhone but posts to the ForgetPwd
        // endpoint.
        String url = getXHostUrl() + "/app/Common/ForgetPwd";

        Request_toFindForgotPWD request = new Request_toFindForgotPWD();
        request.ucode = ucode;
        request.mcode = mcode;
        requestForJsonByPost_noFilter(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_toFindForgotPWD>(context, Response_toFindForgotPWD.class) {
            @Override
            public void succeed(Response_toFindForgotPWD response_toFindForgotPWD) {
                listener.succeed(response_toFindForgotPWD);
            }

            @Override
            public void failed(int errorCode, String error) {
                L.sdk("findForgotPWD failed=" + errorCode + "," + error);
                listener.failed(errorCode, error);
            }
        });
    }


    /**
     * 重置密码
     */
    public void resetPWD(Context context, String newPWD, String rePWD, String ucode, String vcode, final XResponseListener<Response_reset_pwd> listener) {
        String url = getXHostUrl() + "/app/Common/ResetPwd";
        Request_reset_pwd request_reset_pwd = new Request_reset_pwd();
        // The new password and its repeat are each hashed with the same md5 helper. Equal plain
        // inputs therefore give equal digests, so any match check between them still works on the
        // hashed values.
        request_reset_pwd.passwd = api.md5(newPWD);
        request_reset_pwd.rpasswd = api.md5(rePWD);
        request_reset_pwd.ucode = ucode;
        request_reset_pwd.vcode = vcode;
        requestForJsonByPost_noFilter(context, request_reset_pwd.getClass().getSimpleName(), url, request_reset_pwd, new HandlerResponse_CallBack_onFilter<Response_reset_pwd>(context, Response_reset_pwd.class) {

            @Override
            public void succeed(Response_reset_pwd response_reset_pwd) {
                listener.succeed(response_reset_pwd);
            }

            @Override
            public void failed(int errorCode, String error) {
                L.sdk("resetPWD failed=" + errorCode + "," + error);
                listener.failed(errorCode, error);
            }
        });
    }


    //修改登录密码
    public void updatePWD(Context context, String oldPWD, String newPWD, String rnewPWD, final XResponseListener<Response_update_pwd> listener) {
        String url = getXHostUrl() + "/app/Common/UpdatePassword";

        Request_update_pwd request_update_pwd = new Request_update_pwd();
        // All three passwords are hashed before sending: old, new and repeated new. loginWord
        // carries the old password's digest, the same field name xlogin uses for the login
        // password.
        request_update_pwd.loginWord = api.md5(oldPWD);
        request_update_pwd.newPassword = api.md5(newPWD);
        request_update_pwd.rNewPassword = api.md5(rnewPWD);

        requestForJsonByPost_noFilter(context, request_update_pwd.getClass().getSimpleName(), url, request_update_pwd, new HandlerResponse_CallBack_onFilter<Response_update_pwd>(context, Response_update_pwd.class) {
            @Override
            public void succeed(Response_update_pwd response_update_pwd) {
                listener.succeed(response_update_pwd);
            }

            @Override
            public void failed(int errorCode, String error) {
                L.sdk("updatePWD failed=" + errorCode + "," + error);
                listener.failed(errorCode, error);
            }
        });
    }


    //查询APP服务器的某个APP的最新版本信息
    public void getAppLastVersion(Context context, String type, final XResponseListener<Response_GetAppLastVersion> listener) {
        // Same endpoint and request as getAppLastVersion_okhttp. This variant goes through Volley
        // and reports through XResponseListener with an int error code.
        String url = getXHostUrl() + "/app/UpGrade/NewVersion";
        Request_GetAppLastVersion request = new Request_GetAppLastVersion();
        request.type = type;
        requestForJsonByPost_noFilter(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_GetAppLastVersion>(context, Response_GetAppLastVersion.class) {
            @Override
            public void succeed(Response_GetAppLastVersion response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode, error);
            }
        });
    }

    //查询APP服务器的某个APP的最新版本信息
    public void getAppLastVersion_okhttp(Context context, String type, final XResponseListener2<Response_GetAppLastVersion> listener) {
        String url = getXHostUrl() + "/app/UpGrade/NewVersion";
        Request_GetAppLastVersion request = new Request_GetAppLastVersion();
        request.type = type;
        // OkHttp twin of getAppLastVersion. Its listener receives the error code as a String and a
        // null second argument on success.
        x_requestForJsonByPost_okhttp(context, url, request, new HandlerResponse_CallBack_onFilter<Response_GetAppLastVersion>(context, Response_GetAppLastVersion.class) {
            @Override
            public void succeed(Response_GetAppLastVersion response) {
                listener.succeed(response, null);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode + "", error);
            }
        });
    }

    //查询APP服务器的某个APP的最新版本信息2
    public void checkAppVersionUpdate(Context context, String appCode, final XResponseListener2<Response_GetAppLastVersion2> listener) {
        // Unlike the other version check, this uses the server2 base URL and also sends the app's
        // own version code. For example, version code 42 is sent as the string "42".
        String url = getXServerUrl2() + "/om/app/checkAppVersion";
        Request_GetAppLastVersion2 request = new Request_GetAppLastVersion2();
        request.appCode = appCode;
        request.version = api.getAppVersionCode() + "";


        x_requestForJsonByPost_okhttp(context, url, request, new HandlerResponse_CallBack_onFilter<Response_GetAppLastVersion2>(context, Response_GetAppLastVersion2.class) {
            @Override
            public void succeed(Response_GetAppLastVersion2 response) {
                listener.succeed(response, null);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode + "", error);
            }
        });
    }


    //查询通用下拉列表
    public void commonListType(Context context, String optionName, final XResponseListener<Response_CommonListType> listener) {
        // Uses the server URL rather than the host URL that the other Volley endpoints use.
        // optionName is sent as given to pick which list is returned.
        String url = getXServerUrl() + "/app/System/AppCodes";
        Request_CommonListType request = new Request_CommonListType();
        request.optionName = optionName;

        requestForJsonByPost_noFilter(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_onFilter<Response_CommonListType>(context, Response_CommonListType.class) {
            @Override
            public void succeed(Response_CommonListType response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String error) {
                listener.failed(errorCode, error);
            }
        });
    }
}
