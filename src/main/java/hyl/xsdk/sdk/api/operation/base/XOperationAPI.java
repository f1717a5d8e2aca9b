/*
 * Abstract base for an operation layer that works out server URLs and login data, stores them, and
 * sends JSON POST requests. The constructor keeps the application context, gets the Android_API
 * instance, and opens a private SharedPreferences file named after the app. It then calls the
 * subclass's init(), so api and mySharedPreferences are already set when init() runs. The URL
 * getters check a test override key first, then the XConfig, then a stored X_ key; the other
 * getters skip the override step. The saveAndInit methods write values back into XConfig,
 * XTempData and storage. Request methods turn an XRequest into JSON with Gson, add
 * getRequestHeader(), and hand results to callbacks, switching to the UI thread when the flag is
 * an Activity or Fragment.
 */
package hyl.xsdk.sdk.api.operation.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpCallBack_JsonString;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.model.XConfig;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;
import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Description:操作层<br><br>
 */


public abstract class XOperationAPI {

    /**
     * Private preferences file opened in the constructor under the app's name. Only the
     * ...BySharePreferences methods use it; the X_ keys elsewhere in this class go through
     * XSharePreferencesUtils.
     */
    SharedPreferences mySharedPreferences;
    public Android_API api;
    public XConfig xConfig;
    /**
     * One Gson instance, reused to turn every XRequest into the JSON request body.
     */
    public Gson gson = new Gson();
    public Context applicationContext;

    /**
     * Runs at the end of the constructor, after applicationContext, xConfig, api and
     * mySharedPreferences are set. Java runs the superclass constructor first, so the subclass's
     * own field initializers have not run yet when init() is called.
     */
    public abstract void init();

    /**
     * Called once per request to build the HTTP headers, which go straight to the OkHttp or Volley
     * helper.
     */
    public abstract Map<String, String> getRequestHeader();

    public XOperationAPI(Context applicationContext, XConfig xConfig) {
        // Keeps the application context, not the one passed in, so this long-lived object does not
        // hold on to an Activity.
        this.applicationContext = applicationContext.getApplicationContext();
        this.xConfig = xConfig;
        api = Android_API.getInstance(this.applicationContext);
        // The preferences must be open before init() so that subclass setup can use them.
        initSharePreferences(api.getAppName());
        init();
    }


    /******************************************************************************************
     ** 用于存储网络URL的配置以及其他一些重要的标识Id;
     *******************************************************************************************/

    /**
     * 供Host模块的URL使用,不要用于其他地方;
     * 测试时所需,动态设置Host模块大URL,所有请求URL基于此URL.
     */
    public String getXHostUrl() {
        // A non-empty test override wins over everything else. For example, if ApiTestHostUrl
        // holds a test host, every annotation request with isHostUrl true goes there, whatever
        // XConfig says.
        String hostUrl = XSharePreferencesUtils.getString("ApiTestHostUrl");
        if (!XStringUtils.isEmpty(hostUrl)) {
            return hostUrl;
        }
        // When an XConfig exists, its value is returned even if it is empty; the stored X_HostUrl
        // is read only when no XConfig was given.
        if (xConfig != null) {
            return xConfig.getXHostUrl();
        }
        return XSharePreferencesUtils.getString("X_HostUrl");
    }

    /**
     * 供其他业务模块的URL使用
     * 测试时所需,动态设置其他业务模块大URL,所有请求URL基于此URL.
     */
    public String getXServerUrl() {
        String serverUrl = XSharePreferencesUtils.getString("ApiTestServerUrl");
        if (!XStringUtils.isEmpty(serverUrl)) {
            return serverUrl;
        }
        if (xConfig != null) {
            return xConfig.getXServerUrl();
        }
        return XSharePreferencesUtils.getString("X_ServerUrl");
    }

    /**
     * Same three-step lookup as getXServerUrl, with the test override kept under ApiTestZuulUrl.
     */
    public String getXServerUrl2() {
        String serverUrl2 = XSharePreferencesUtils.getString("ApiTestZuulUrl");
        if (!XStringUtils.isEmpty(serverUrl2)) {
            return serverUrl2;
        }
        if (xConfig != null) {
            return xConfig.getXServerUrl2();
        }
        return XSharePreferencesUtils.getString("X_ServerUrl2");
    }

    /**
     * 供Host模块和其他模块的URL使用
     */
    public String getXTokenId() {
        // There is no test override here. XConfig wins when present; otherwise the stored
        // X_TokenId is returned.
        if (xConfig != null) {
            return xConfig.getXTokenId();
        }
        return XSharePreferencesUtils.getString("X_TokenId");
    }


    /**
     * Login name, password and the two login flags come only from storage, never from XConfig.
     * They are written by saveAndInitAllLogInfo, saveAndInitAllLogInfoForSAPMTC and the
     * saveAndInitIs... methods.
     */
    public String getXLoginName() {
        return XSharePreferencesUtils.getString("X_LoginName");
    }

    public String getXLoginPassword() {
        return XSharePreferencesUtils.getString("X_LoginPassword");
    }

    public boolean isXAutoLogin() {
        return XSharePreferencesUtils.getBoolean("X_IsAutoLogin");
    }

    public boolean isXSaveLoginPassword() {
        return XSharePreferencesUtils.getBoolean("X_IsSaveLoginPassword");
    }

    public String getXLoginInfo() {
        return XSharePreferencesUtils.getString("X_LoginInfo");
    }

    /**
     * 获取App更新时所需的Tag的集合.
     */
    public String getXUpdateAppTag() {
        if (xConfig != null) {
            return xConfig.getXUpdateAppTag();
        }
        return XSharePreferencesUtils.getString("X_UpdateAppTag");
    }


    /**
     * 保存并初始化所有登陆信息及配置
     * 包括:LoginInfo,自定义TokenId,ServerUrl,ServerUrl2,IsSaveLoginPassword,IsAutoLogin,LoginName,LoginPassword
     */
    public void saveAndInitAllLogInfo(String loginInfo, String serverUrl, String serverUrl2, String tokenId,
                                      boolean isSaveLoginPassword, boolean isAutoLogin, String loginName, String loginNamePwd) {
        // Updates the in-memory XConfig first, then XTempData's cached token (which also writes
        // X_TokenId), then writes all eight keys in one saveValues call.
        if (xConfig != null) {
            xConfig.setXTokenId(tokenId);
            xConfig.setXServerUrl(serverUrl);
            xConfig.setXServerUrl2(serverUrl2);
        }
        XTempData.setTokenId(tokenId);
        // The two arrays line up by position, so adding a key means adding its value at the same
        // index. The password is stored only when isSaveLoginPassword is true; otherwise an empty
        // string replaces any earlier password. For example, isSaveLoginPassword false with
        // loginNamePwd "pwd" stores X_LoginPassword as "".
        XSharePreferencesUtils.saveValues(new String[]{"X_LoginInfo", "X_ServerUrl",
                        "X_ServerUrl2", "X_TokenId", "X_IsSaveLoginPassword",
                        "X_IsAutoLogin", "X_LoginName", "X_LoginPassword"},
                new Object[]{loginInfo, serverUrl, serverUrl2, tokenId, isSaveLoginPassword, isAutoLogin, loginName,
                        isSaveLoginPassword ? loginNamePwd : ""});
    }

    /**
     * 保存并初始化是否保存登陆密码
     */
    public void saveAndInitIsSaveLoginPassword(boolean isSaveLoginPassword, String loginNamePwd) {
        XSharePreferencesUtils.saveBoolean("X_IsSaveLoginPassword", isSaveLoginPassword);
        // Same rule as the full save: turning the flag off clears the stored password instead of
        // keeping it.
        XSharePreferencesUtils.saveString("X_LoginPassword", isSaveLoginPassword ? loginNamePwd : "");
    }

    /**
     * 保存并初始化是否自动登陆
     */
    public void saveAndInitIsAutoLogin(boolean isAutoLogin) {
        XSharePreferencesUtils.saveBoolean("X_IsAutoLogin", isAutoLogin);
    }

    /**
     * 保存并初始化TokenId
     */
    public void saveAndInitTokenId(String tokenId) {
        // Keeps the three copies of the token in step: XConfig, XTempData's cached field, and the
        // X_TokenId key that XTempData.setTokenId writes before the line below writes it again.
        if (xConfig != null) {
            xConfig.setXTokenId(tokenId);
        }
        XTempData.setTokenId(tokenId);
        XSharePreferencesUtils.saveString("X_TokenId", tokenId);
    }

    /**
     * 保存并初始化ServerUrl
     */
    public void saveAndInitServerUrl(String serverUrl) {
        // Only one place is updated: with an XConfig, X_ServerUrl stays as it was. getXServerUrl
        // also reads XConfig first in that case, so the two stay consistent.
        if (xConfig != null) {
            xConfig.setXServerUrl(serverUrl);
        } else {
            XSharePreferencesUtils.saveString("X_ServerUrl", serverUrl);
        }
    }

    /**
     * 保存并初始化ServerUrl和ServerUrl2
     */
    public void saveAndInitServerUrl(String serverUrl, String serverUrl2) {
        // Same either/or rule as the one-argument overload, applied to both URLs.
        if (xConfig != null) {
            xConfig.setXServerUrl(serverUrl);
            xConfig.setXServerUrl2(serverUrl2);
        } else {
            XSharePreferencesUtils.saveString("X_ServerUrl", serverUrl);
            XSharePreferencesUtils.saveString("X_ServerUrl2", serverUrl2);
        }
    }


    /**
     * 用于不规范的Api,需要将TokenId,Token,UserToken等不同的key名但是Value值相同的内容存进Api里面,框架不做处理,我们只会使用Api里面取值.
     */
    public String getXToken() {
        // The token, user and group getters have no test override and do not read XTempData's
        // cached copies. With an XConfig present, the stored X_ value is never read.
        if (xConfig != null) {
            return xConfig.getXToken();
        }
        return XSharePreferencesUtils.getString("X_Token");
    }

    public String getXUserToken() {
        if (xConfig != null) {
            return xConfig.getXUserToken();
        }
        return XSharePreferencesUtils.getString("X_UserToken");
    }

    public String getXGroupId() {
        if (xConfig != null) {
            return xConfig.getXGroupId();
        }
        return XSharePreferencesUtils.getString("X_GroupId");
    }

    public String getXUSer() {
        if (xConfig != null) {
            return xConfig.getXUser();
        }
        return XSharePreferencesUtils.getString("X_User");
    }

    public String getXPassword() {
        if (xConfig != null) {
            return xConfig.getXPassword();
        }
        return XSharePreferencesUtils.getString("X_Password");
    }

    /**
     * 保存并初始化登陆信息及UserToken.
     */
    public void saveAndInitAllLogInfoForSAPMTC(String loginInfo, String userToken, boolean isSaveLoginPassword, boolean isAutoLogin, String loginName, String loginNamePwd) {
        // Works like saveAndInitAllLogInfo but for a user token. URLs and TokenId are left alone,
        // and the password is stored only when isSaveLoginPassword is true.
        if (xConfig != null) {
            xConfig.setXUserToken(userToken);
        }
        XTempData.setUserToken(userToken);
        XSharePreferencesUtils.saveValues(new String[]{"X_LoginInfo", "X_UserToken",
                        "X_IsSaveLoginPassword",
                        "X_IsAutoLogin", "X_LoginName", "X_LoginPassword"},
                new Object[]{loginInfo, userToken, isSaveLoginPassword, isAutoLogin, loginName, isSaveLoginPassword ? loginNamePwd : ""});
    }

    /******************************************************************************************
     ** 操作SharePreferences
     *******************************************************************************************/
    private void initSharePreferences(String androidFileName) {
        // MODE_PRIVATE limits the file to this app. Its name comes from Android_API.getAppName().
        mySharedPreferences = applicationContext.getSharedPreferences(androidFileName,
                Activity.MODE_PRIVATE);
    }

    public void saveValuesBySharedPreferences(String[] names, Object[] values) {
        // Does nothing, without any log, when the preferences are not open, either array is null,
        // or the lengths differ. For example, 3 names with 2 values writes nothing at all.
        if (mySharedPreferences == null) return;
        if (names == null || values == null) return;
        if (names.length != values.length) return;
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        for (int i = 0, j = names.length; i < j; i++) {
            Object value = values[i];
            // Values of other types, such as Double, are skipped without a log. Null values are
            // logged and skipped, and the remaining pairs are still written.
            if (value != null) {
                if (value instanceof String) {
                    editor.putString(names[i], (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(names[i], (Integer) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(names[i],  (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(names[i],  (Float) value);
                } else if (value instanceof Long) {
                    editor.putLong(names[i], (Long) value);
                }
            } else {
                L.sdk("XOperationAPI.saveValuesBySharedPreferences() 存在null值,不能识别!!!!!!");
            }
        }
        // commit() writes synchronously on the calling thread, so all accepted pairs are saved
        // together before the method returns.
        editor.commit();
    }

    public String getStringBySharePreferences(String name) {
        // A missing key gives an empty string, so callers cannot tell an unset key from a stored
        // empty value.
        return mySharedPreferences.getString(name, "");
    }


    public int getIntBySharePreferences(String name) {
        // A missing key gives -1, so a stored -1 and an absent key look the same.
        return mySharedPreferences.getInt(name, -1);
    }

    public boolean getBooleanBySharePreferences(String name) {
        // A missing key gives false, the same as a stored false.
        return mySharedPreferences.getBoolean(name, false);
    }
    /******************************************************************************************
     ** End
     *******************************************************************************************/



    /*********************************
     *获取配置
     **************************************/
    public XConfig getXConfig() {
        return this.xConfig;
    }


    public String getAppTempFilePath() {
        // Returns null without an XConfig, because the temp folder name comes from
        // xConfig.AppTempFileName.
        if (xConfig == null) {
            return null;
        }
        return api.getAppTempFilePath(xConfig.AppTempFileName);
    }




    /*********************************
     *网络请求  同步请求: 注意: 如果使用同步请求,则请在Service/子线程/AsyncTask中调用方法,否则报错
     **************************************/
    public String requestSynPost_okhttp(Object flag, String url, XRequest baseRequest) {
        // The request class's simple name is used only as a prefix in the log lines.
        String classSimpleName = baseRequest.getClass().getSimpleName(); //类名
        L.sdk(classSimpleName + ", url= " + url);
        String requestBody = gson.toJson(baseRequest);
        L.sdk(classSimpleName + ", requestbody= " + requestBody);
        // Blocks the calling thread until the response arrives. The rxjava annotation method
        // relies on this by calling it on an io thread.
        return XOkHttpUtils.requestJsonPOSTSync(flag, url, requestBody, getRequestHeader());
    }

    public <T extends XResponse> T requestSynPost_okhttp(Object flag, String url, XRequest baseRequest, XHandlerResponseCallBack_X2_sync<T> jsonStringToObject) {
        String classSimpleName = baseRequest.getClass().getSimpleName(); //类名
        L.sdk(classSimpleName + ", url= " + url);
        String requestBody = gson.toJson(baseRequest);
        L.sdk(classSimpleName + ", requestbody= " + requestBody);
        // The raw JSON string goes to the caller's converter with null as the second argument, and
        // the converter's typed result is returned as is.
        return jsonStringToObject.handlerResponse((XOkHttpUtils.requestJsonPOSTSync(flag, url, requestBody, getRequestHeader())), null);
    }

    /**
     * 网络请求  异步请求
     */
    public void requestAsyncPost_okhttp(final Object flag, String url, XRequest baseRequest, final XHandlerResponseCallBack callBack) {
        String classSimpleName = baseRequest.getClass().getSimpleName(); //类名
        L.sdk(classSimpleName + ", url= " + url);
        String requestBody = gson.toJson(baseRequest);
        L.sdk(classSimpleName + ", requestbody= " + requestBody);
        // The second argument joins the request class name and the URL, so repeated calls for the
        // same request class and URL pass the same value. requestAsyncPost_okhttp_noLimit passes
        // api.getAndroid_UUID() here instead.
        XOkHttpUtils.requestJsonPOSTAsync(flag, classSimpleName + url, url, requestBody, getRequestHeader(), new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(final String jsonString, Map<String, String> headers, Call call, Response response) {
                // For an Activity flag, the callback is posted to that activity's UI thread. Any
                // other flag except a Fragment, including null, gets the callback on whichever
                // thread the OkHttp helper calls succeed on.
                if (flag instanceof Activity) {
                    ((Activity) flag).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.handlerResponse(jsonString);
                        }
                    });
                } else if (flag instanceof Fragment) {
                    Activity activity = ((Fragment) flag).getActivity();
                    // A Fragment that has no activity at this point gets no callback at all.
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.handlerResponse(jsonString);
                        }
                    });
                } else {
                    callBack.handlerResponse(jsonString);
                }
            }

            @Override
            public void failed(final int errorResponseCode, final String errorMsg, Call call) {
                // Failures use the same thread routing as successes, including the dropped
                // callback for a Fragment without an activity.
                if (flag instanceof Activity) {
                    ((Activity) flag).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(errorResponseCode, errorMsg);
                        }
                    });
                } else if (flag instanceof Fragment) {
                    Activity activity = ((Fragment) flag).getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(errorResponseCode, errorMsg);
                        }
                    });
                } else {
                    callBack.failed(errorResponseCode, errorMsg);
                }
            }
        });

    }

    /**
     * 网络请求  异步请求 OkHttp特有  该方法无请求数量限制, 可用于下拉刷新
     */
    public void requestAsyncPost_okhttp_noLimit(final Object flag, String url, XRequest baseRequest, final XHandlerResponseCallBack callBack) {
        String classSimpleName = baseRequest.getClass().getSimpleName(); //类名
        L.sdk(classSimpleName + ", url= " + url);
        String requestBody = gson.toJson(baseRequest);
        L.sdk(classSimpleName + ", requestbody= " + requestBody);
        // Apart from passing api.getAndroid_UUID() instead of the class-plus-URL value, this
        // method matches requestAsyncPost_okhttp line for line.
        XOkHttpUtils.requestJsonPOSTAsync(flag, api.getAndroid_UUID(), url, requestBody, getRequestHeader(), new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(final String jsonString, Map<String, String> headers, Call call, Response response) {
                if (flag instanceof Activity) {
                    ((Activity) flag).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.handlerResponse(jsonString);
                        }
                    });
                } else if (flag instanceof Fragment) {
                    Activity activity = ((Fragment) flag).getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.handlerResponse(jsonString);
                        }
                    });
                } else {
                    callBack.handlerResponse(jsonString);
                }
            }

            @Override
            public void failed(final int errorResponseCode, final String errorMsg, Call call) {
                if (flag instanceof Activity) {
                    ((Activity) flag).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(errorResponseCode, errorMsg);
                        }
                    });
                } else if (flag instanceof Fragment) {
                    Activity activity = ((Fragment) flag).getActivity();
                    if (activity == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(errorResponseCode, errorMsg);
                        }
                    });
                } else {
                    callBack.failed(errorResponseCode, errorMsg);
                }
            }
        });

    }



    /**
     * 网络请求  异步请求
     */
    public void requestAsyncPost_volley(final Object tagFlag, String methodName, XRequest baseRequest, final XHandlerResponseCallBack callBack) {
        String classSimpleName = baseRequest.getClass().getSimpleName(); //类名
        L.sdk(classSimpleName + ", url= " + methodName);
        String requestBody = gson.toJson(baseRequest);
        L.sdk(classSimpleName + ", requestbody= " + requestBody);
        // Here methodName is the full URL, and joined with the class name it is also the second
        // argument. Unlike the OkHttp methods, this method does no thread switching.
        XVolleyUtils.request_VolleyPOST_JSON_X(tagFlag, classSimpleName + methodName, methodName, getRequestHeader(), requestBody, new XVolleyUtils.VolleyResponseListener() {
            @Override
            public void notify(final Object result) {
                // The result is passed on untyped, exactly as the Volley helper delivers it.
                callBack.handlerResponse(result);
            }

            @Override
            public void failed(final int errorCode, final String errorMsg) {
                callBack.failed(errorCode, errorMsg);
            }
        });
    }





    /*************************
     * 通过注解+Bean对象来调用http请求,异步请求.
     * 通过一个Bean对象Request,使用其注解来声明url. 操作层调用时只需要传入其这个bean即可.
     * 请求体: json
     * 请求方式: post
     * 请求框架 : OkHttp
     *************************
     * **********************************************************************************************/

    /**
     * 异步请求 annotation  使用okhttp.
     *
     * @param isHostUrl 是否为Host模块的Url? 是:true 否:false
     */
    public void requestAsnycPost_okhttp_XAnnotationOperation(Object flag, boolean isHostUrl, XRequest baseRequest, XHandlerResponseCallBack callBack) {
        // A request whose class lacks XAnnotationOperation is logged and dropped, and the callback
        // is never called.
        if (!baseRequest.getClass().isAnnotationPresent(XAnnotationOperation.class)) {
            L.sdk("没用定义XAnnotationOperation");
            return;
        }
        // The URL is the chosen base plus the annotation's url(), joined with no separator. For
        // example, a base ending in "/" and url() "user/login" give base + "user/login".
        String url = isHostUrl ? getXHostUrl() +
                baseRequest.getClass().getAnnotation(XAnnotationOperation.class).url() :
                getXServerUrl() + baseRequest.getClass().getAnnotation(XAnnotationOperation.class).url();
        requestAsyncPost_okhttp(flag, url, baseRequest, callBack);
    }


    public <V2 extends XResponse> void requestAsyncPost_rxjava_XAnnotationOperation(
            final Object objFlag, boolean isHostUrl, final XRequest requestX, final Class<V2> clazz, final XHandlerResponseCallBack_X1 callback) {
        if (!requestX.getClass().isAnnotationPresent(XAnnotationOperation.class)) {
            L.sdk("没用定义XAnnotationOperation");
            return;
        }
        // The URL is built on the calling thread as soon as Flowable.just runs, so the URL getters
        // run there, not on the io scheduler.
        Flowable.just(isHostUrl ? getXHostUrl() +
                requestX.getClass().getAnnotation(XAnnotationOperation.class).url() :
                getXServerUrl() + requestX.getClass().getAnnotation(XAnnotationOperation.class).url())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(String url) throws Exception {
                        // Runs the blocking POST on an io thread. If the sync call returns null,
                        // Flowable.just throws and the error goes to onError.
                        return Flowable.just(requestSynPost_okhttp(objFlag, url, requestX)); //同步请求
                    }
                })
                .map(new Function<String, V2>() {
                    @Override
                    public V2 apply(String s) throws Exception {
                        // Turns the JSON into clazz through XJsonUtils.jsonFilterNull; any
                        // exception thrown here also reaches onError.
                        return (V2) XJsonUtils.jsonFilterNull(s, clazz);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<V2>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Asks for every item. The chain emits at most one, delivered on the Android main
                // thread.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(V2 v2) {
                callback.handlerT(v2);
            }

            @Override
            public void onError(Throwable t) {
                // Any error in the chain reaches the callback as code -1 with the throwable's
                // toString() as the message.
                callback.failed(-1, t.toString());
            }

            // Intentionally empty: only onNext and onError reach the callback, so completion is
            // not reported.
            @Override
            public void onComplete() {

            }
        });
    }



}
