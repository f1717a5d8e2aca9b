/*
 * Runs the app's login sequence using the user name and password held in shared preferences, then
 * stores the session and sends the user to the right screen. doLogin maps the client name and
 * clears the stored group, company and user ids. It then either hands off to Flutter or looks up
 * the user's first group (manager client) or first company (other clients) and passes it to
 * loginByClient. loginByClient picks the OAuth2 path or the direct login call. A successful login
 * writes server addresses, token and profile into LoginManager and the preference stores, then
 * chains through getQbiMenuList (and, for menu type 2, getUserAuthStatus) to goToActivity. The
 * constructor's type string decides where goToActivity and onFailedCallBack send the user.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.entity.model.LoginBean;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.entity.response.common.LoginResponse;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.x_ui.LoginActivity;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_configRetailOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Response_qbi_menu_list;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getLoginCompany;
import com.talvonia.tryshopping.xsdkoperation.entity.common.login.Response_getLoginGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.custom_template.Response_getHandoverSetInfo;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xreabam_operation_api.base.entity.login.Response_Login_oauth2;
import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * One instance drives one login attempt. Each network step runs in a listener that starts the next
 * step, so the steps run strictly in sequence rather than being called one after another.
 */
public final class LoginUtils {

    /**
     * Compared against "login", "flutterChange" and "changePort" in goToActivity, and against
     * "flutterChange" in onFailedCallBack; any other value makes goToActivity only finish the
     * activity.
     */
    private final String type;
    /**
     * Shared request API taken from App; every login, lookup and menu request below goes through
     * it.
     */
    private final TryShopping_API apii;
    /**
     * Used for toasts, broadcasts and activity launches, built from the application context so the
     * instance does not hold the caller's context.
     */
    private final Android_API api;

    /**
     * Sent with the direct login request. Stays null if the package lookup in the constructor
     * fails.
     */
    private String appVersion;

    public LoginUtils(Context context, String type) {
        this.type = type;
        apii = App.apii;
        api = Android_API.getInstance(context.getApplicationContext());
        // A NameNotFoundException is only printed, so construction still succeeds and appVersion
        // remains null.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked on the Flutter analyse path and on the direct login path once a non-null response
     * arrives, before any session data is saved. The OAuth2 path never receives it.
     */
    public interface OnLoginCallBack {
        void onLoginSuccess();
    }

    /**
     * Maps external client names to login types, for example "mgd" gives "mgr" and "merchant"
     * gives "guide". Any other value, including null, is returned unchanged.
     */
    public static String getLoginType(String client) {
        if ("mgd".equals(client))
            return "mgr";
        if ("merchant".equals(client))
            return "guide";
        return client;
    }

    public void doLogin(XActivity activity, String clientName, OnLoginCallBack onLoginCallBack) {
        // Mapped first, so the client comparisons below and the value stored by loginByClient use
        // the login type, not the raw name.
        clientName = getLoginType(clientName);
        String username = XSharePreferencesUtils.getString("X_LoginName");
        String password = XSharePreferencesUtils.getString("X_LoginPassword");
        // The three ids are blanked before any request, so a login that fails part way leaves them
        // empty rather than holding a previous user's values; the success handlers write them
        // again.
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, "");
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, "");
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_UserId, "");
        // The analyse client makes no network call: the callback fires and Flutter opens straight
        // away.
        if (App.Client_analyse.equals(clientName)) {
            if (onLoginCallBack != null) {
                onLoginCallBack.onLoginSuccess();
            }
            App.goToFlutter(activity, clientName);
        } else if (App.Client_mgr.equals(clientName)) {
            getLoginGroup(activity, username, password, clientName, onLoginCallBack);
        } else {
            getLoginCompany(activity, username, password, clientName, onLoginCallBack);
        }
    }

    private void getLoginCompany(final XActivity activity, final String username, final String password, final String clientName, final OnLoginCallBack onLoginCallBack) {
        activity.showLoad(false);

        // Only the first entry of the returned content is used.
        apii.getLoginCompany(activity, username, 1, 5, new XResponseListener2<Response_getLoginCompany>() {
            @Override
            public void succeed(Response_getLoginCompany response_getLoginCompany, Map<String, String> header) {
                // An empty result hides the loader, shows a message and stops. onFailedCallBack is
                // not called here, so a "flutterChange" caller is not redirected.
                if (response_getLoginCompany.data == null || response_getLoginCompany.data.content == null || response_getLoginCompany.data.content.size() == 0) {
                    activity.hideLoad();
                    toast("当前用户没有认证门店");
                    return;
                }

                // On the company path the group id is null. getLoginGroup does the reverse, so
                // exactly one of the two ids reaches the login request.
                String groupId = null;
                String companyId = response_getLoginCompany.data.content.get(0).companyId;

                loginByClient(activity, username, password, companyId, groupId, clientName, onLoginCallBack);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                activity.hideLoad();
                toast(errMsg);
            }
        });
    }

    private void getLoginGroup(final XActivity activity, final String username, final String password, final String clientName, final OnLoginCallBack onLoginCallBack) {
        activity.showLoad(false);

        apii.getLoginGroup(activity, username, 1, 5, new XResponseListener2<Response_getLoginGroup>() {
            @Override
            public void succeed(Response_getLoginGroup response_getLoginGroup, Map<String, String> header) {
                if (response_getLoginGroup.data == null || response_getLoginGroup.data.content == null || response_getLoginGroup.data.content.size() == 0) {
                    activity.hideLoad();
                    toast("当前用户没有所属品牌");
                    return;
                }

                String groupId = response_getLoginGroup.data.content.get(0).groupId;
                String companyId = null;

                loginByClient(activity, username, password, companyId, groupId, clientName, onLoginCallBack);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                activity.hideLoad();
                toast(errMsg);
            }
        });
    }

    /**
     * App.curClient is set here before either login path runs, because oauth_login and both
     * success handlers read it to choose the role and the branch.
     */
    private void loginByClient(XActivity activity, String username, String password, String companyId, String groupId, String curClient, OnLoginCallBack onLoginCallBack) {
        App.curClient = curClient;
        XSharePreferencesUtils.saveString("SP_Client", curClient);

        // OAuth2 is used only when the App has an OkHttp application interceptor; otherwise the
        // direct login request is used. Only the direct path is given onLoginCallBack.
        boolean OAuth_open = ((App) activity.getApplication()).getOKHttpApplicationInterceptor() != null;
        if (OAuth_open) {
            oauth_login(activity, username, password, companyId, groupId);
        } else {
            doLogin(activity, username, password, companyId, groupId, onLoginCallBack);
        }
    }

    /**
     * Two chained requests: an OAuth2 token request, then a login-info request whose result is
     * saved the same way as in the direct path.
     */
    private void oauth_login(final XActivity activity, final String username, final String password, final String companyId, final String groupId) {
        activity.showLoad(false);

        // The account type is "ADMIN" for the manager client and "STAFF" for all others. The
        // current time in milliseconds is sent along with the request.
        apii.x_login_oauth2(activity, username, password
                , "PHONE"
                , "USERNAME_PASSWORD"
                , App.curClient.equals(App.Client_mgr) ? "ADMIN" : "STAFF"
                , XDateUtils.getCurrentTime_ms(), new XResponseListener2<Response_Login_oauth2>() {
            @Override
            public void succeed(Response_Login_oauth2 response_login_oauth2, Map<String, String> header) {

                // Access and refresh tokens and their expiry times are saved before the second
                // request is issued.
                XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_AccessToken, response_login_oauth2.data.accessToken);//令牌
                XSharePreferencesUtils.saveLong(TalvoniaConstants.SP_Talvonia_AccessTokenExpireTime, response_login_oauth2.data.accessTokenExpireTime);//令牌过期时间
                XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_RefreshToken, response_login_oauth2.data.refreshToken);//刷新令牌
                XSharePreferencesUtils.saveLong(TalvoniaConstants.SP_Talvonia_RefreshTokenExpireTime, response_login_oauth2.data.refreshTokenExpireTime);//刷新令牌过期时间

                // Sends the stored registration id and the mapped client type. A failure here is
                // handled the same way as a failure of the token request.
                apii.oauth2_login_info(activity, PreferenceUtil.getString("EXTRA_REGISTRATION_ID"), getLoginType(App.curClient), new XResponseListener2<LoginResponse>() {
                    @Override
                    public void succeed(LoginResponse obj, Map<String, String> header) {
                        activity.hideLoad();

                        // A null body only hides the loader: nothing is saved and no navigation
                        // happens.
                        if (obj == null) return;

                        LoginBean d = obj.data;

                        String server = d.getServerAddress();
                        L.sdk("---serverAddress=" + server);
                        String zuulServer = d.zuulServerAddress;
                        L.sdk("---zuulServerAddress=" + zuulServer);

                        String zuulAddress = (TextUtils.isEmpty(zuulServer) || !zuulServer.startsWith("http")) ? "http://127.0.0.1" : zuulServer;// 缺省地址
                        server = (TextUtils.isEmpty(server) || !server.startsWith("http")) ? "http://127.0.0.1" : server;
                        // Both flags are passed as true on this path, whereas the direct path
                        // derives the second one from a stored "password" preference.
                        apii.saveAndInitAllLogInfo(new Gson().toJson(obj), server, zuulAddress, d.getTokenId(), true, true, username, password);
                        LoginManager.setSessionToken(d.getTokenId());
                        LoginManager.setUserCode(d.getUserCode());
                        LoginManager.setUserName(d.getUserName());
                        LoginManager.setUserAudit(d.getUserStatus());
                        LoginManager.setCompanyName(d.getCompanyName());
                        LoginManager.setGroupName(d.getGroupName());
                        LoginManager.setCompanyId(d.getCompanyId());
                        LoginManager.setUserType(d.getUserType());
                        LoginManager.setUserTypeName(d.userTypeName);
                        // The setters above only stage values; save persists them all at once.
                        LoginManager.save();

                        PreferenceUtil.setString("fid", d.getFid());
                        PreferenceUtil.setList("menus", App.initMenuList(d.getMenus()));
                        PreferenceUtil.setList("funs", d.getFuns());

                        //登录成功后,设置登录用户所在的品牌id,公司id,用户id
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, d.getGroupId());
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, d.getCompanyId());
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_UserId, d.getFid());
                        //保存客户端服务器名称
                        XSharePreferencesUtils.saveString("SP_ClientName", d.sysName);
                        PreferenceUtil.setString("groupId", d.getGroupId());
                        // The manager client fetches menu type 0 and then navigates. Other clients
                        // store store-level settings, broadcast "login" and fetch menu type 2,
                        // which continues into getUserAuthStatus.
                        if (App.curClient.equals(App.Client_mgr)) {//管理端
                            getQbiMenuList(activity, 0);
                        } else {//售货端
                            PreferenceUtil.removeString("IM_TOKEN");
                            PreferenceUtil.setString("AUDIT", d.getUserStatus());
                            PreferenceUtil.setString("COMPANYNAME", d.getCompanyName());
                            PreferenceUtil.setString("GROUPNAME", d.getGroupName());
                            PreferenceUtil.setString("CompanyId", d.getCompanyId());
                            PreferenceUtil.setList("funConfigs", d.getFunConfigs());
                            XSharePreferencesUtils.saveString("XBrandLogo", d.brandLogo);
                            XSharePreferencesUtils.saveString("SP_guideSet", XJsonUtils.obj2String(d.guideSet));
                            XSharePreferencesUtils.saveString("SP_LoginUserName", d.getUserName());
                            XSharePreferencesUtils.saveString("SP_LoginUserId", d.getFid());//登陆用户id
                            // Stored as true only when merchantDeposit equals 1; any other value
                            // stores false.
                            XSharePreferencesUtils.saveBoolean("SP_Shanghu_baozhengjin", obj.getDataLine().merchantDeposit == 1);

                            // The "login" broadcast goes out before the menu request, so receivers
                            // run while the rest of the chain is still pending.
                            AppBridge.sendLocalBroadcast(new Intent("login"));

                            getQbiMenuList(activity, 2);
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        activity.hideLoad();
                        onFailedCallBack();
                        toast(errMsg);
                        PreferenceUtil.setString("IM_TOKEN", null);
                    }
                });
            }

            @Override
            public void failed(String errCode, String errMsg) {
                activity.hideLoad();
                onFailedCallBack();
                toast(errMsg);
                PreferenceUtil.setString("IM_TOKEN", null);
            }
        });
    }

    /**
     * Direct login: sends appVersion plus the group or company id chosen earlier, where the other
     * id is null.
     */
    private void doLogin(final XActivity activity, String username, String password, String companyId, String groupId, final OnLoginCallBack onLoginCallBack) {
        activity.showLoad(false);
        apii.doLogin(activity, username, password, appVersion,
                PreferenceUtil.getString("EXTRA_REGISTRATION_ID"), getLoginType(App.curClient), companyId, groupId, new XResponseListener2<LoginResponse>() {
                    @Override
                    public void succeed(LoginResponse obj, Map<String, String> header) {

                        if (obj == null) {
                            activity.hideLoad();
                            return;
                        }

                        // The callback fires before the session data is saved, so the caller
                        // cannot rely on LoginManager being filled yet.
                        if (onLoginCallBack != null) {
                            onLoginCallBack.onLoginSuccess();
                        }

                        String server = obj.getDataLine().getServerAddress();
                        String zuulServer = obj.getDataLine().zuulServerAddress;
                        L.sdk("---zuulServerAddress=" + zuulServer);
                        String zuulAddress = (TextUtils.isEmpty(zuulServer) || !zuulServer.startsWith("http")) ? "http://127.0.0.1" : zuulServer;// 缺省地址
                        server = (TextUtils.isEmpty(server) || !server.startsWith("http")) ? "http://127.0.0.1" : server;

                        // The second flag for saveAndInitAllLogInfo is true only when a non-empty
                        // "password" preference exists.
                        boolean isPasswordLogin = StringUtil.isNotEmpty(PreferenceUtil.getString("password"));
                        apii.saveAndInitAllLogInfo(new Gson().toJson(obj), server, zuulAddress, obj.getDataLine().getTokenId(), true, isPasswordLogin, username, password);
                        LoginManager.setSessionToken(obj.getDataLine().getTokenId());
                        LoginManager.setUserCode(obj.getDataLine().getUserCode());
                        LoginManager.setUserName(obj.getDataLine().getUserName());
                        LoginManager.setUserAudit(obj.getDataLine().getUserStatus());
                        LoginManager.setCompanyName(obj.getDataLine().getCompanyName());
                        LoginManager.setGroupName(obj.getDataLine().getGroupName());
                        LoginManager.setCompanyId(obj.getDataLine().getCompanyId());
                        LoginManager.setUserType(obj.getDataLine().getUserType());
                        LoginManager.setUserTypeName(obj.getDataLine().userTypeName);
                        LoginManager.save();

                        PreferenceUtil.setString("fid", obj.getDataLine().getFid());
                        PreferenceUtil.setList("menus", App.initMenuList(obj.getDataLine().getMenus()));
                        PreferenceUtil.setList("funs", obj.getDataLine().getFuns());

                        //登录成功后,设置登录用户所在的品牌id,公司id,用户id
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, obj.getDataLine().getGroupId());
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, obj.getDataLine().getCompanyId());
                        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_UserId, obj.getDataLine().getFid());

                        XSharePreferencesUtils.saveString("SP_ClientName", obj.getDataLine().sysName);//保存客户端服务器名称
                        PreferenceUtil.setString("groupId", obj.getDataLine().getGroupId());
                        if (App.curClient.equals(App.Client_mgr)) {//管理端
                            getQbiMenuList(activity, 0);
                        } else {//售货端
                            PreferenceUtil.removeString("IM_TOKEN");
                            PreferenceUtil.setString("AUDIT", obj.getDataLine().getUserStatus());
                            PreferenceUtil.setString("COMPANYNAME", obj.getDataLine().getCompanyName());
                            PreferenceUtil.setString("GROUPNAME", obj.getDataLine().getGroupName());
                            PreferenceUtil.setString("CompanyId", obj.getDataLine().getCompanyId());
                            PreferenceUtil.setList("funConfigs", obj.getDataLine().getFunConfigs());
                            XSharePreferencesUtils.saveString("XBrandLogo", obj.getDataLine().brandLogo);
                            XSharePreferencesUtils.saveString("SP_guideSet", XJsonUtils.obj2String(obj.getDataLine().guideSet));

                            XSharePreferencesUtils.saveString("SP_LoginUserName", obj.getDataLine().getUserName());
                            XSharePreferencesUtils.saveString("SP_LoginUserId", obj.getDataLine().getFid());//登陆用户id
                            XSharePreferencesUtils.saveBoolean("SP_Shanghu_baozhengjin", obj.getDataLine().merchantDeposit == 1);

                            AppBridge.sendLocalBroadcast(new Intent("login"));

                            getQbiMenuList(activity, 2);
                            // This runs alongside the menu chain and does not gate navigation. A
                            // failure here only shows a toast.
                            getHandoverSetInfo(activity);
                        }
                    }

                    @Override
                    public void failed(String errCode, String errMsg) {
                        activity.hideLoad();
                        onFailedCallBack();
                        toast(errMsg);
                        PreferenceUtil.setString("IM_TOKEN", null);
                    }
                });
    }

    /**
     * Type 0 uses the "qbi_menus_mgr" key and any other type uses "qbi_menus". The list is reset
     * to empty first, so a failed request or null data leaves no menus from an earlier session.
     */
    private void getQbiMenuList(final XActivity activity, final int type) {
        activity.showLoad(false);
        PreferenceUtil.setList(type == 0 ? "qbi_menus_mgr" : "qbi_menus", new ArrayList<>());
        apii.quickbiMenuList(activity, type, new XResponseListener2<Response_qbi_menu_list>() {
            @Override
            public void succeed(Response_qbi_menu_list response, Map<String, String> header) {
                if (response.data != null) {
                    PreferenceUtil.setList(type == 0 ? "qbi_menus_mgr" : "qbi_menus", response.data);
                }

                // Type 2 goes on to getUserAuthStatus; any other type navigates straight away.
                if (type == 2) {
                    getUserAuthStatus(activity);
                } else {
                    goToActivity(activity);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                activity.hideLoad();
                toast(errMsg);

                if (type == 2) {
                    getUserAuthStatus(activity);
                } else {
                    goToActivity(activity);
                }
            }
        });
    }

    /**
     * Refreshes profile and store settings after login, then broadcasts updates and navigates.
     */
    private void getUserAuthStatus(final XActivity activity) {
        activity.showLoad(false);

        apii.getUserAuthStatus(activity, new XResponseListener<LoginInfoResponse>() {
            @Override
            public void succeed(LoginInfoResponse obj) {
                activity.hideLoad();

                // A null body stops the chain after hiding the loader, so no navigation happens.
                if (obj == null) return;

                LoginManager.setSessionToken(obj.getTokenId());
                LoginManager.setUserAudit(obj.getUserStatus());
                LoginManager.setCompanyId(obj.getCompanyId());
                LoginManager.setCompanyName(obj.getCompanyName());
                LoginManager.setGroupName(obj.getGroupName());
                LoginManager.setImageUrl(obj.getHeadImageUrl());
                LoginManager.setUserType(obj.getUserType());
                LoginManager.setUserTypeName(obj.userTypeName);
                LoginManager.setLongitude(obj.getLongitude());
                LoginManager.setLatitude(obj.getLatitude());
                LoginManager.setSex(obj.getSex());
                LoginManager.save();

                PreferenceUtil.setString("AUDIT", obj.getUserStatus());
                PreferenceUtil.setString("COMPANYNAME", obj.getCompanyName());
                PreferenceUtil.setString("GROUPNAME", obj.getGroupName());
                PreferenceUtil.setString("userImage", obj.getHeadImageUrl());
                PreferenceUtil.setString("companyQty", obj.getCompanyQty());
                PreferenceUtil.setString("groupId", obj.getGroupId());
                PreferenceUtil.setString("CompanyId", obj.getCompanyId());
                PreferenceUtil.setString("coursePath", obj.getCoursePath());

                // Retail flags are stored as strings built by concatenation, for example a boolean
                // true is stored as "true". They are skipped entirely when retailConfig is null.
                if(obj.retailConfig != null){
                    PreferenceUtil.setString("stockLock", obj.retailConfig.retailStockLockEnable + "");
                    PreferenceUtil.setString("refundReasonsEnable", obj.retailConfig.refundReasonsEnable + "");
                    PreferenceUtil.setString("cancelReasonsEnable", obj.retailConfig.cancelReasonsEnable + "");
                    PreferenceUtil.setString("notPayPendOrder", obj.retailConfig.notPayPendOrder + "");
                    PreferenceUtil.setString("notPayOrder", obj.retailConfig.notPayOrder + "");
                    PreferenceUtil.setString("partPayPendOrder", obj.retailConfig.partPayPendOrder + "");
                    Bean_configRetailOrder configRetailOrder = obj.retailConfig.configRetailOrder;
                    // The posting-date flags are written only when the nested order config exists;
                    // otherwise earlier values stay in place.
                    if(configRetailOrder != null){
                        PreferenceUtil.setBoolean("order_postingDate_modifiable", configRetailOrder.orderPostingDateModifiable);
                        PreferenceUtil.setBoolean("refund_postingDate_modifiable", configRetailOrder.refundPostingDateModifiable);
                    }
                }

                // Tells the manage, service, mine and find receivers to refresh. The find receiver
                // also gets an empty "url" extra.
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MANAGE_RECEIVER));
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.SERVICE_RECEIVER));
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_RECEIVER));
                AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.Find_RECEIVER)
                        .putExtra("url", ""));

                // The token from this response is pushed into the request API before the screen
                // changes.
                apii.saveAndInitTokenId(obj.getTokenId());

                goToActivity(activity);
            }

            // Unlike the other listeners, this one receives an int error code. On failure there is
            // no navigation, and a "flutterChange" caller is sent back to LoginActivity.
            @Override
            public void failed(int errCode, String errMsg) {
                activity.hideLoad();
                onFailedCallBack();
                toast(errMsg);
            }
        });
    }

    /**
     * Runs without the loader. On success it stores the pattern as an int, and on failure it only
     * shows a toast.
     */
    private void getHandoverSetInfo(final XActivity activity) {
        apii.getHandoverSetInfo(activity, new XResponseListener2<Response_getHandoverSetInfo>() {
            @Override
            public void succeed(Response_getHandoverSetInfo response, Map<String, String> header) {

                if (response != null && response.data != null) {
                    XSharePreferencesUtils.saveInt("SP_isCustomHandover", response.data.pattern);
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                toast(errMsg);
            }
        });
    }

    /**
     * "login" and "flutterChange" start the main screen in a cleared new task, and "changePort"
     * broadcasts the switch-client update. The calling activity is finished for every type.
     */
    private void goToActivity(XActivity activity) {
        if ("login".equals(type) || "flutterChange".equals(type)) {
            api.startActivityClearAndNewTaskParcelable(App.getMainClass());
        } else if ("changePort".equals(type)) {
            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_switch_client_nav_5);
        }
        activity.finish();
    }

    /**
     * Every message in this class goes through this toast, centred on screen.
     */
    private void toast(String msg) {
        api.toastxAlignCenter(msg);
    }

    /**
     * Only the "flutterChange" type reacts to a failure, by reopening LoginActivity in a cleared
     * new task; for other types the current screen stays.
     */
    private void onFailedCallBack() {
        if ("flutterChange".equals(type)) {
            api.startActivityClearAndNewTaskSerializable(LoginActivity.class);
        }
    }
}
