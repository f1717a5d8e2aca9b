/*
 * Builds request beans for the login, logout, user-profile, store, staff, check and repair calls,
 * sends them as JSON POST bodies, and hands each decoded reply to the caller's XResponseListener.
 * Most public methods fill a request bean and pass its class to request_DynamicUrl or
 * request_BaseHostUrl. Those read the relative path from the class's XAnnotationOperation and
 * prefix it with the server or host base URL; a few methods build the URL themselves. Every
 * asynchronous path ends in requestJson, whose HandlerResponse_CallBack_Boss parses the reply and
 * routes it by result code. login_rxjava instead runs the blocking requestJsonSyn on an IO thread
 * and repeats the same routing on the main thread.
 */
package hyl.xreabam_operation_api.boss;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.base.entity.advance_filter.AdvanceFilterSearchCondition;
import hyl.xreabam_operation_api.base.entity.advance_filter.Request_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.advance_filter.Response_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.edit_user_info.Request_edit_user_info;
import hyl.xreabam_operation_api.base.entity.edit_user_info.Response_edit_user_info;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Request_Get_UpYun_Parameter;
import hyl.xreabam_operation_api.base.entity.get_upyun_for_upload.Response_Get_UpYun_Parameter;
import hyl.xreabam_operation_api.base.entity.login.Request_Login;
import hyl.xreabam_operation_api.base.entity.login.Response_Login;
import hyl.xreabam_operation_api.base.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.base.entity.logout.Response_Logout;
import hyl.xreabam_operation_api.boss.entity.Request_sendSMS;
import hyl.xreabam_operation_api.boss.entity.Response_sendSMS;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_editSalerInfo;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_editStoreInfo;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_editStorePhone;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_manageList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_rolesList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_salerList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_storeDetail;
import hyl.xreabam_operation_api.boss.entity.dianwu.Request_dianwu_storeList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_editSalerInfo;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_editStoreInfo;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_editStorePhone;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_manageList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_rolesList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_salerList;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_storeDetail;
import hyl.xreabam_operation_api.boss.entity.dianwu.Response_dianwu_storeList;
import hyl.xreabam_operation_api.boss.entity.xundian.Bean_newBaoXiu_RepairStr;
import hyl.xreabam_operation_api.boss.entity.xundian.Bean_newCheck_CheckStr;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_checkList;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_newBaoXiu;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_newCheck;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_newUserStoreList;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_xundianList;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_xundian_baoxiuDetail;
import hyl.xreabam_operation_api.boss.entity.xundian.Request_xundian_checkDetail;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_checkList;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_newBaoXiu;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_newCheck;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_newUserStoreList;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_xundianList;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_xundian_baoxiuDetail;
import hyl.xreabam_operation_api.boss.entity.xundian.Response_xundian_chcekDetail;
import hyl.xreabam_operation_api.boss.update_app.Service_UpdateApp_Boss;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpCallBack_JsonString;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XAnnotationOperation;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Uses gson, api, getXHostUrl(), getXServerUrl() and getRequestHeader() from TalvoniaOperationAPI;
 * every request method here reports back through the listener it is given rather than returning a
 * value.
 */
public class Boss_API extends TalvoniaOperationAPI {

    /**
     * Holds the instance created by the first getInstance call; the public constructor can still
     * create further instances that this field does not track.
     */
    private static Boss_API boss_api;

    public Boss_API(Context context, TalvoniaConfig config) {
        super(context, config);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; once it is set, later
     * calls return it and ignore their context and config arguments.
     */
    public static synchronized Boss_API getInstance(Context context, TalvoniaConfig config) {
        if (boss_api == null) {
            boss_api = new Boss_API(context, config);
        }
        return boss_api;
    }

    @Override
    public void initialize() {
    }

    /**
     * Only starts Service_UpdateApp_Boss through the inherited api helper; this call neither waits
     * for nor reports any result.
     */
    public void checkForUpdateApp() {
        api.startService(Service_UpdateApp_Boss.class);
    }

    /**
     * Asynchronous POST shared by every non-rx method. It serializes the bean with gson, sends it
     * with the inherited request headers, and hands the raw reply text to
     * callBack.handlerResponse, where parsing and result-code routing happen. obj_tag is passed
     * through to XOkHttpUtils as the request tag.
     */
    private void requestJson(Object obj_tag, String url, XRequest request_bean, final HandlerResponse_CallBack_Boss callBack) {
        L.sdk("url=" + url);
        String request_json = gson.toJson(request_bean);
        // The bean's simple class name serves both as the log label and as the request name given
        // to XOkHttpUtils.
        String request_name = request_bean.getClass().getSimpleName();
        // Login beans are not logged, which keeps the mobile number and the api.md5 result out of
        // the log; every other body is logged in full.
        if (!(request_bean instanceof Request_Login)) {
            L.sdk(request_name + "=" + request_json);
        }
        XOkHttpUtils.requestJsonPOSTAsync(obj_tag, request_name, url, request_json, getRequestHeader(), new XOkHttpCallBack_JsonString() {
            @Override
            public void succeed(String result, Map<String, String> responseHeaders, Call call, Response response) {
                callBack.handlerResponse(result);
            }

            @Override
            public void failed(int responseCode, String msg, Call call) {
                // Network and HTTP failures go straight to the subclass's failed method and bypass
                // handler's result-code check, so the login-page redirect never runs for them.
                callBack.failed(responseCode, msg);
            }
        });
    }

    /**
     * 根据当前请求类名注解URL请求数据【baseURL=XHOST】
     *
     * @param context          上下文
     * @param request_class    请求对象类
     * @param response_class   响应对象类
     * @param request_bean     请求对象
     * @param responseListener 响应回调
     */
    private <V1 extends XRequest, V2 extends BaseResponse_Reabam> void request_BaseHostUrl(Activity context, Class<V1> request_class, Class<V2> response_class, XRequest request_bean, final XResponseListener<V2> responseListener) {
        // The relative path comes from the request class's XAnnotationOperation, so a new call
        // needs an annotated request class.
        if (request_class.isAnnotationPresent(XAnnotationOperation.class)) {
            XAnnotationOperation annotationOperation = request_class.getAnnotation(XAnnotationOperation.class);
            // Host base plus annotation path: a host of H and an annotation url of /x/y give
            // H/x/y.
            final String urlRequest = getXHostUrl() + annotationOperation.url();

            // The Activity serves both as the OkHttp tag and as the Context the callback uses to
            // reach the application context.
            requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<V2>(context, response_class) {
                @Override
                public void succeed(V2 response) {
                    responseListener.succeed(response);
                }

                @Override
                public void failed(int code, String message) {
                    responseListener.failed(code, message);
                }
            });

        } else {
            // Without the annotation no URL can be built, so nothing is sent and only this log
            // line is written.
            L.sdk("没用定义XAnnotationOperation");
        }
    }

    /**
     * 根据当前请求类名注解URL请求数据【baseURL=URL_SERVER】
     *
     * @param context          上下文
     * @param request_class    请求对象类
     * @param response_class   响应对象类
     * @param request_bean     请求对象
     * @param responseListener 响应回调
     */
    private <V1 extends XRequest, V2 extends BaseResponse_Reabam> void request_DynamicUrl(Activity context, Class<V1> request_class, Class<V2> response_class, XRequest request_bean, final XResponseListener<V2> responseListener) {
        if (request_class.isAnnotationPresent(XAnnotationOperation.class)) {
            XAnnotationOperation annotationOperation = request_class.getAnnotation(XAnnotationOperation.class);
            // An empty or null server base fails fast: the listener gets failed(-1, "URL_SERVER =
            // null") on the calling thread and no request is sent. TextUtils.isEmpty treats null
            // and the empty string alike.
            if (!TextUtils.isEmpty(getXServerUrl())) {
                // Same composition as in request_BaseHostUrl, but on the server base, which every
                // store, staff, check and repair call below goes through.
                final String urlRequest = getXServerUrl() + annotationOperation.url();
                requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<V2>(context, response_class) {
                    @Override
                    public void succeed(V2 response) {
                        responseListener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String message) {
                        responseListener.failed(code, message);
                    }
                });
            } else {
                L.sdk("URL_SERVER = null");
                responseListener.failed(-1, "URL_SERVER = null");
            }
        } else {
            L.sdk("没用定义XAnnotationOperation");
        }
    }

    /**
     * Blocking counterpart of requestJson, used only inside the rx chain so that it runs on an IO
     * thread. It returns the raw reply text and passes null where requestJson passes
     * getRequestHeader().
     */
    private String requestJsonSyn(Object obj_tag, String urlRequest, XRequest request_bean) {
        L.sdk("url=" + urlRequest);
        String request_json = gson.toJson(request_bean);
        String request_name = request_bean.getClass().getSimpleName();
        if (!(request_bean instanceof Request_Login)) {
            L.sdk(request_name + "=" + request_json);
        }
        return XOkHttpUtils.requestJsonPOSTSync(obj_tag, urlRequest, request_json, null);
    }

    /**
     * Rx variant of the annotation lookup. isUrlHost true selects the host base; false selects the
     * server base, with the same empty-server guard as request_DynamicUrl. The request and parsing
     * run on an IO thread and the routing runs on the main thread. That routing repeats
     * HandlerResponse_CallBack_Boss.handler, because that callback class is not used on this path.
     */
    private <V1 extends XRequest, V2 extends BaseResponse_Reabam> void request_BaseHostUrl_rxjava(final Activity context, final boolean isUrlHost, Class<V1> request_class, final Class<V2> response_class, final XRequest request_bean, final XResponseListener<V2> responseListener) {
        if (request_class.isAnnotationPresent(XAnnotationOperation.class)) {
            String url = "";
            if (isUrlHost) {
                url = getXHostUrl() + request_class.getAnnotation(XAnnotationOperation.class).url();
            } else {
                if (!TextUtils.isEmpty(getXServerUrl())) {
                    url = getXServerUrl() + request_class.getAnnotation(XAnnotationOperation.class).url();
                } else {
                    L.sdk("URL_SERVER=null,return.....");
                    // Reported before any Flowable is built, so this failure arrives synchronously
                    // on the caller's thread.
                    responseListener.failed(-1, "URL_SERVER = null");
                    return;
                }
            }
            // Flowable.just only carries the URL; the blocking requestJsonSyn call happens in
            // flatMap, on the IO scheduler chosen by subscribeOn.
            Flowable.just(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<String, Publisher<String>>() {
                @Override
                public Publisher<String> apply(String urlRequest) throws Exception {
                    return Flowable.just(requestJsonSyn(context, urlRequest, request_bean));
                }
            }).map(new Function<String, V2>() {
                @Override
                public V2 apply(String jsonResult) throws Exception {
                    // The cast to V2 is unchecked and relies on jsonFilterNull returning an
                    // instance of response_class. In RxJava 2, a null returned from map becomes an
                    // error that reaches onError.
                    V2 response = (V2) XJsonUtils.jsonFilterNull(jsonResult, response_class);
                    return response;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<V2>() {
                // A raw reactive-streams Subscriber receives nothing until it requests, so asking
                // for Long.MAX_VALUE lets the single reply through. The observeOn placed before
                // subscribe moves onNext and onError to the Android main thread, so listeners can
                // update views.
                @Override
                public void onSubscribe(Subscription s) {
                    s.request(Long.MAX_VALUE);
                }

                @Override
                public void onNext(V2 responseBean) {
                    if (responseBean != null) {
                        // Routing by ResultInt: 0 calls succeed; 9999 and 4444 call failed and
                        // then open the login activity; 5555 and every other non-zero code only
                        // call failed. For example, ResultInt 4444 with ResultString m gives
                        // failed(4444, m), followed by a cleared-task start of the login screen.
                        int code = responseBean.ResultInt;
                        String message = responseBean.ResultString;
                        if (code == 0) {
                            responseListener.succeed(responseBean);
                        } else if (code == 5555) {
                            responseListener.failed(code, message);
                        } else if (code == 9999 || code == 4444) {
                            // 失败后跳转到登录页
                            responseListener.failed(code, message);
                            try {
                                // The login activity is resolved by name at runtime, so this code
                                // has no compile-time link to it. If the class is absent, the
                                // ClassNotFoundException is only logged, and failed has already
                                // been delivered.
                                Class<?> cls = Class.forName("com.talvonia.boss.ui.LoginActivity");
                                api.startActivityClearAndNewTaskSerializable(cls);
                            } catch (ClassNotFoundException e) {
                                L.sdk(e);
                            }
                        } else {
                            responseListener.failed(code, message);
                        }
                    } else {
                        responseListener.failed(-1, "null");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Exceptions from requestJsonSyn or from parsing arrive here and are reported
                    // as code -1, with the throwable's toString as the message.
                    responseListener.failed(-1, t.toString());
                }

                @Override
                public void onComplete() {
                }
            });

        } else {
            L.sdk("没用定义XAnnotationOperation");
        }
    }

    /**
     * 注销
     *
     * @param context          上下文
     * @param responseListener 响应回调
     */
    public void logout(Activity context, final XResponseListener<Response_Logout> responseListener) {
        // Logout skips the annotation lookup: the path is fixed here and joined to the host base.
        // The reply still goes through HandlerResponse_CallBack_Boss, so a 9999 or 4444 result
        // also opens the login activity.
        String urlRequest = getXHostUrl() + "/app/Common/LoginOut";
        Request_Logout request_bean = new Request_Logout();
        // loginType gets the same literal that both login methods set.
        request_bean.loginType = "sma";
        requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<Response_Logout>(context, Response_Logout.class) {
            @Override
            public void succeed(Response_Logout response) {
                responseListener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                responseListener.failed(code, message);
            }
        });
    }

    /**
     * Builds the same bean as login but sends it through the rx path with isUrlHost true. The
     * request therefore blocks an IO thread instead of using an asynchronous OkHttp call, and the
     * listener is called on the main thread.
     */
    public void login_rxjava(final Activity context, String mobile, String word, final XResponseListener<Response_Login> responseListener) {
        // The bean gets the api.md5 result, not the plain word.
        String loginWord = api.md5(word);

        Request_Login request_bean = new Request_Login();
        request_bean.mobile = mobile;
        request_bean.loginWord = loginWord;
        request_bean.appVersion = api.getAppVersionName();
        request_bean.loginType = "sma";

        request_BaseHostUrl_rxjava(context, true, request_bean.getClass(), Response_Login.class, request_bean, responseListener);
    }

    /**
     * 登录
     *
     * @param context          上下文
     * @param mobile           手机号
     * @param word             密码
     * @param responseListener 响应回调
     */
    public void login(final Activity context, String mobile, String word, final XResponseListener<Response_Login> responseListener) {
        // Builds the same bean as login_rxjava; only the transport path below differs.
        String loginWord = api.md5(word);

        Request_Login request_bean = new Request_Login();
        request_bean.mobile = mobile;
        request_bean.loginWord = loginWord;
        request_bean.appVersion = api.getAppVersionName();
        request_bean.loginType = "sma";

        // request_BaseHostUrl reads the path from Request_Login's annotation and uses the host
        // base, so login does not depend on the server base being set.
        request_BaseHostUrl(context, request_bean.getClass(), Response_Login.class, request_bean, responseListener);
    }

    /**
     * 获取高级筛选
     *
     * @param context            上下文
     * @param companyName        公司名称
     * @param responseListener   响应回调
     */
    public void getAdvanceFilterList(final Activity context, String companyName, final XResponseListener<Response_Advance_Filter> responseListener) {
        // The path is fixed here on the server base rather than read from an annotation;
        // filterType is a literal and only companyName varies.
        String urlRequest = getXServerUrl() + "/sma/sysCompPatrol/AdvancedFilterList";

        Request_Advance_Filter request_bean = new Request_Advance_Filter();
        request_bean.filterType = "compPatrol";
        request_bean.companyName = companyName;

        requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<Response_Advance_Filter>(context, Response_Advance_Filter.class) {
            @Override
            public void succeed(Response_Advance_Filter response) {
                responseListener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                responseListener.failed(code, message);
            }
        });
    }

    /**
     * 修改用户信息
     *
     * @param context            上下文
     * @param headImage          头像
     * @param userName           用户名
     * @param sex                性别
     * @param responseListener   响应回调
     */
    public void editUserInfo(final Activity context, String headImage, String userName, String sex, final XResponseListener<Response_edit_user_info> responseListener) {
        // The profile update goes to a fixed path on the host base, and the three arguments are
        // copied unchanged into the bean.
        String urlRequest = getXHostUrl() + "/app/Common/UpdateUser";

        Request_edit_user_info request_bean = new Request_edit_user_info();
        request_bean.headImage = headImage;
        request_bean.userName = userName;
        request_bean.sex = sex;

        requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<Response_edit_user_info>(context, Response_edit_user_info.class) {
            @Override
            public void succeed(Response_edit_user_info response) {
                responseListener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                responseListener.failed(code, message);
            }
        });
    }

    /**
     * 获取又拍云参数
     *
     * @param context            上下文
     * @param uploadType         类型
     * @param responseListener   响应回调
     */
    public void getUpYunParameter(final Context context, String uploadType, final XResponseListener<Response_Get_UpYun_Parameter> responseListener) {
        // Accepts a plain Context instead of an Activity; it is used as the request tag and as the
        // callback's source of the application context. uploadType is forwarded as is.
        String urlRequest = getXHostUrl() + "/app/Common/GetUpyunFormParams";

        Request_Get_UpYun_Parameter request_bean = new Request_Get_UpYun_Parameter();
        request_bean.uploadType = uploadType;

        requestJson(context, urlRequest, request_bean, new HandlerResponse_CallBack_Boss<Response_Get_UpYun_Parameter>(context, Response_Get_UpYun_Parameter.class) {
            @Override
            public void succeed(Response_Get_UpYun_Parameter response) {
                responseListener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                responseListener.failed(code, message);
            }
        });
    }

    //================================================================店务

    /**
     * 获取门店列表
     *
     * @param context            上下文
     * @param pageIndex          页码
     * @param responseListener   响应回调
     */
    public void storeList(Activity context, int pageIndex, final XResponseListener<Response_dianwu_storeList> responseListener) {

        // Only pageIndex is set, and nothing here validates or clamps it, so paging starts at
        // whatever index the caller passes.
        Request_dianwu_storeList request_bean = new Request_dianwu_storeList();
        request_bean.pageIndex = pageIndex;

        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_storeList.class, request_bean, responseListener);
    }

    /**
     * 修改门店电话
     *
     * @param context            上下文
     * @param storeCompanyId     门店ID
     * @param userCode           用户电话
     * @param checkCode          验证码
     * @param responseListener   响应回调
     */
    public void editStorePhone(Activity context, String storeCompanyId, String userCode, String checkCode, final XResponseListener<Response_dianwu_editStorePhone> responseListener) {

        // Argument names differ from the bean fields: storeCompanyId goes to companyId, userCode
        // to ucode, and checkCode to mcode.
        Request_dianwu_editStorePhone request_bean = new Request_dianwu_editStorePhone();
        request_bean.companyId = storeCompanyId;
        request_bean.ucode = userCode;
        request_bean.mcode = checkCode;

        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_editStorePhone.class, request_bean, responseListener);
    }

    /**
     * 获取门店详情
     *
     * @param context            上下文
     * @param companyId          门店id
     * @param responseListener   响应回调
     */
    public void storeDetail(Activity context, String companyId, final XResponseListener<Response_dianwu_storeDetail> responseListener) {

        Request_dianwu_storeDetail request_bean = new Request_dianwu_storeDetail();
        request_bean.companyId = companyId;

        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_storeDetail.class, request_bean, responseListener);
    }

    /**
     * 修改门店信息
     *
     * @param context            上下文
     * @param companyId          门店id
     * @param companyImgUrl      门店图片
     * @param companyName        门店名称
     * @param openTime           营业时间段起
     * @param closeTime          营业时间段止
     * @param address            营业地址
     * @param intro              简介
     * @param province           省份id
     * @param city               城市id
     * @param region             乡镇id
     * @param userName           用户名
     * @param mobile             电话
     * @param responseListener   响应回调
     */
    public void editStoreInfo(Activity context, String companyId, String companyImgUrl, String companyName, String openTime, String closeTime, String address, String intro,
                       String province, String city, String region, String userName, String mobile, final XResponseListener<Response_dianwu_editStoreInfo> responseListener) {

        // Copies all twelve arguments one-to-one onto fields of the same name, with no trimming or
        // checks.
        Request_dianwu_editStoreInfo request_bean = new Request_dianwu_editStoreInfo();
        request_bean.companyId = companyId;
        request_bean.companyImgUrl = companyImgUrl;
        request_bean.companyName = companyName;
        request_bean.openTime = openTime;
        request_bean.closeTime = closeTime;
        request_bean.address = address;
        request_bean.intro = intro;
        request_bean.province = province;
        request_bean.city = city;
        request_bean.region = region;
        request_bean.userName = userName;
        request_bean.mobile = mobile;

        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_editStoreInfo.class, request_bean, responseListener);
    }

    /**
     * 修改员工信息
     *
     * @param context            上下文
     * @param staffcompId          员工关联ID
     * @param userType             员工角色
     * @param userTypeName              员工角色名
     * @param status               状态
     * @param statusName           状态名
     * @param responseListener   响应回调
     */
    public void editSalerInfo(Activity context, String staffcompId, String userType, String userTypeName, String status,String statusName, final XResponseListener<Response_dianwu_editSalerInfo> responseListener) {

        // Codes and their display names (userType with userTypeName, status with statusName) are
        // both sent; the caller supplies each pair, and nothing here derives one from the other.
        Request_dianwu_editSalerInfo request_bean = new Request_dianwu_editSalerInfo();
        request_bean.staffcompId = staffcompId;
        request_bean.userType = userType;
        request_bean.userTypeName = userTypeName;
        request_bean.status = status;
        request_bean.statusName = statusName;

        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_editSalerInfo.class, request_bean, responseListener);
    }

    /**
     * 发送短信验证码
     * @param context            上下文
     * @param mobile             电话
     * @param smsType            短信类型
     * @param responseListener   响应回调
     */
    public void sendSMS(Activity context,String mobile,String smsType,final XResponseListener<Response_sendSMS> responseListener) {

        // The smsType argument is stored in the bean's msgType field.
        Request_sendSMS request_bean = new Request_sendSMS();
        request_bean.mobile = mobile;
        request_bean.msgType = smsType;

        request_DynamicUrl(context, request_bean.getClass(), Response_sendSMS.class, request_bean, responseListener);
    }

    /**
     * 员工列表
     * @param context            上下文
     * @param pageIndex          页码
     * @param companyId          门店id
     * @param responseListener   响应回调
     */
    public void salerList(Activity context, int pageIndex, String companyId, final XResponseListener<Response_dianwu_salerList> responseListener) {

        Request_dianwu_salerList request_bean = new Request_dianwu_salerList();
        request_bean.pageIndex = pageIndex;
        request_bean.companyId = companyId;
        // pageIndex and companyId go into the bean unchanged; the endpoint comes from
        // Request_dianwu_salerList's annotation.
        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_salerList.class, request_bean, responseListener);
    }

    /**
     * 角色列表
     * @param context            上下文
     * @param responseListener   响应回调
     */
    public void rolesList(Activity context, final XResponseListener<Response_dianwu_rolesList> responseListener) {

        // The bean has no fields set here; only its class matters, because its annotation supplies
        // the path.
        Request_dianwu_rolesList request_bean = new Request_dianwu_rolesList();
        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_rolesList.class, request_bean, responseListener);
    }

    /**
     * 巡店列表
     * @param context            上下文
     * @param pageIndex          页码
     * @param list          高级筛选参数
     * @param responseListener   响应回调
     */
    public void xunDianList(Activity context, int pageIndex,  List<AdvanceFilterSearchCondition> list,final XResponseListener<Response_xundianList> responseListener) {

        Request_xundianList request_bean = new Request_xundianList();
        request_bean.pageIndex = pageIndex;
        // The filter list is attached under searchBeans as is; a null or empty list is passed
        // through unchanged.
        request_bean.searchBeans = list;
        request_DynamicUrl(context, request_bean.getClass(), Response_xundianList.class, request_bean, responseListener);
    }

    /**
     * 检查类型列表
     * @param context            上下文
     * @param companyId          公司ID
     * @param responseListener   响应回调
     */
    public void getCheckTypeList(Activity context, String companyId,  final XResponseListener<Response_checkList> responseListener) {

        Request_checkList request_bean = new Request_checkList();
        request_bean.companyId = companyId;
        request_DynamicUrl(context, request_bean.getClass(), Response_checkList.class, request_bean, responseListener);
    }

    /**
     * 创建检查单
     * @param context            上下文
     * @param companyId          公司ID
     * @param list               检查内容列表
     * @param responseListener   响应回调
     */
    public void newCheck(Activity context, String companyId, List<Bean_newCheck_CheckStr> list,  final XResponseListener<Response_newCheck> responseListener) {

        Request_newCheck request_bean = new Request_newCheck();
        request_bean.companyId = companyId;
        // gson serializes the list inside this call, before the network request starts, so the
        // caller may change it once the method returns.
        request_bean.checkStr = list;
        request_DynamicUrl(context, request_bean.getClass(), Response_newCheck.class, request_bean, responseListener);
    }

    /**
     * 检查详情
     * @param context            上下文
     * @param compPatrolID       检查id
     * @param responseListener   响应回调
     */
    public void getCheckDetail(Activity context, String compPatrolID,  final XResponseListener<Response_xundian_chcekDetail> responseListener) {

        Request_xundian_checkDetail request_bean = new Request_xundian_checkDetail();
        // compPatrolID identifies the record both here and in getBaoxiuDetail; only the request
        // class, and with it the annotated path, differs.
        request_bean.compPatrolID = compPatrolID;
        request_DynamicUrl(context, request_bean.getClass(), Response_xundian_chcekDetail.class, request_bean, responseListener);
    }

    /**
     * 报修详情
     * @param context            上下文
     * @param compPatrolID       检查id
     * @param responseListener   响应回调
     */
    public void getBaoxiuDetail(Activity context, String compPatrolID,  final XResponseListener<Response_xundian_baoxiuDetail> responseListener) {

        Request_xundian_baoxiuDetail request_bean = new Request_xundian_baoxiuDetail();
        request_bean.compPatrolID = compPatrolID;
        request_DynamicUrl(context, request_bean.getClass(), Response_xundian_baoxiuDetail.class, request_bean, responseListener);
    }

    /**
     * 门店列表
     * @param context            上下文
     * @param companyName          公司名称
     * @param responseListener   响应回调
     */
    public void getNewUserStoreList(Activity context, String companyName,  final XResponseListener<Response_newUserStoreList> responseListener) {

        Request_newUserStoreList request_bean = new Request_newUserStoreList();
        request_bean.companyName = companyName;
        request_DynamicUrl(context, request_bean.getClass(), Response_newUserStoreList.class, request_bean, responseListener);
    }

    /**
     * 创建报修
     * @param context            上下文
     * @param companyId          公司ID
     * @param list               报修内容列表
     * @param responseListener   响应回调
     */
    public void newBaoXiu(Activity context, String companyId, List<Bean_newBaoXiu_RepairStr> list,  final XResponseListener<Response_newBaoXiu> responseListener) {

        Request_newBaoXiu request_bean = new Request_newBaoXiu();
        request_bean.companyId = companyId;
        // Same pattern as newCheck, with the list placed in repairStr; it is serialized before
        // this method returns.
        request_bean.repairStr = list;
        request_DynamicUrl(context, request_bean.getClass(), Response_newBaoXiu.class, request_bean, responseListener);
    }

    /**
     * 店务管理列表
     * @param context            上下文
     * @param pageIndex                页码
     * @param companyId          公司ID
     * @param responseListener   响应回调
     */
    public void dianWuManageList(Activity context, int pageIndex, String companyId, final XResponseListener<Response_dianwu_manageList> responseListener) {

        Request_dianwu_manageList request_bean = new Request_dianwu_manageList();
        request_bean.pageIndex = pageIndex;
        request_bean.companyId = companyId;
        // pageIndex and companyId go into the bean unchanged, and the call goes to the server base
        // like the other store calls.
        request_DynamicUrl(context, request_bean.getClass(), Response_dianwu_manageList.class, request_bean, responseListener);
    }
}
