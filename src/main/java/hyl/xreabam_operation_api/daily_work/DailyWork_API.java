/*
 * Client for the daily-work server endpoints. Each public method fills a request entity, posts it
 * as JSON to a path under getXHostUrl(), and reports the typed reply to the caller's
 * XResponseListener. Every call goes through requestForJsonByPost_DailyWork, which serializes the
 * entity with the inherited gson, adds the inherited request headers and sends it through
 * XVolleyUtils. Each reply then passes through an anonymous HandlerResponse_CallBack_DailyWork,
 * which parses the JSON body and chooses succeed or failed from its result code. The method
 * forwards that outcome unchanged and logs failures under its own name. getInstance keeps one
 * shared instance.
 */
package hyl.xreabam_operation_api.daily_work;

import android.app.Activity;
import android.content.Context;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.base.entity.logout.Response_Logout;
import hyl.xreabam_operation_api.daily_work.entity.Request_cancel_order;
import hyl.xreabam_operation_api.daily_work.entity.Response_cancel_order;
import hyl.xreabam_operation_api.daily_work.entity.baogong_scan.Request_baogong_scan;
import hyl.xreabam_operation_api.daily_work.entity.baogong_scan.Request_baogong_send;
import hyl.xreabam_operation_api.daily_work.entity.baogong_scan.Response_baogong_scan;
import hyl.xreabam_operation_api.daily_work.entity.baogong_scan.Response_baogong_send;
import hyl.xreabam_operation_api.daily_work.entity.jiance.Request_jiance_send;
import hyl.xreabam_operation_api.daily_work.entity.jiance.Request_jiance_type;
import hyl.xreabam_operation_api.daily_work.entity.jiance.Response_jiance_send;
import hyl.xreabam_operation_api.daily_work.entity.jiance.Response_jiance_type;
import hyl.xreabam_operation_api.daily_work.entity.list.Request_OrderList;
import hyl.xreabam_operation_api.daily_work.entity.list.Request_baogong_detail;
import hyl.xreabam_operation_api.daily_work.entity.list.Request_jiance_detail;
import hyl.xreabam_operation_api.daily_work.entity.list.Response_OrderList;
import hyl.xreabam_operation_api.daily_work.entity.list.Response_baogong_detail;
import hyl.xreabam_operation_api.daily_work.entity.list.Response_jiance_detail;
import hyl.xreabam_operation_api.daily_work.entity.login.Request_Login;
import hyl.xreabam_operation_api.daily_work.entity.login.Response_Login;
import hyl.xreabam_operation_api.daily_work.update_app.Service_UpdateApp_DailyWork;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

/**
 * 日常工作 运营API
 */
public class DailyWork_API extends TalvoniaOperationAPI {

    /**
     * Shared instance handed out by getInstance; it stays null until the first call creates it.
     */
    private static DailyWork_API dailyWorkApi;

    public String Broadcast_Action_Advance_Filter_find = "Broadcast_Action_Advance_Filter_find";

    /**
     * Context and config pass straight to TalvoniaOperationAPI, which provides the gson, api,
     * getXHostUrl() and getRequestHeader() members used below.
     */
    public DailyWork_API(Context context, TalvoniaConfig config) {
        super(context, config);
    }

    /**
     * Synchronized, so two threads calling at the same moment cannot each build an instance. Only
     * the first call's context and config take effect; once the instance exists, later arguments
     * are ignored. The constructor is public, so an instance built directly is separate from this
     * cached one.
     */
    public static synchronized DailyWork_API getInstance(Context context, TalvoniaConfig config) {
        if (dailyWorkApi == null) {
            dailyWorkApi = new DailyWork_API(context, config);
        }
        return dailyWorkApi;
    }

    @Override
    public void initialize() {

    }

    /**
     * Common transport for every endpoint method here. The entity is serialized once and posted
     * with the inherited header map. A reply body goes to listener.handlerResponse, which parses
     * it and decides success from its result code. A transport failure skips parsing and goes
     * straight to listener.failed with the status code and message from XVolleyUtils.
     */
    private void requestForJsonByPost_DailyWork(String requestUrl, XRequest request, final HandlerResponse_CallBack_DailyWork listener) {
        L.sdk("class name=" + request.getClass().getSimpleName());
        final String requestBody = gson.toJson(request);

        // Login bodies stay out of the log because they carry the user code and password digest;
        // every other body is logged in full.
        if (!(request instanceof Request_Login)) {
            L.sdk("requestbody=" + requestBody);
        }

        XVolleyUtils.request_VolleyPOST_JSON(requestUrl, getRequestHeader(), requestBody, new XVolleyUtils.VolleyResponseListener() {

            @Override
            public void notify(Object result) {
                // Raw reply object; HandlerResponse_CallBack_DailyWork acts on it only when it is
                // a JSONObject.
                listener.handlerResponse(result);
            }

            @Override
            public void failed(int statusCode, String errMsg) {
                // Error path with no parsed entity, so the caller's failed receives the transport
                // status code as errorCode rather than a server ResultInt.
                listener.failed(statusCode, errMsg);
            }
        });

    }

    /**
     * 检查网络请求版本更新
     */
    public void checkForUpdateApp() {
        // Only starts Service_UpdateApp_DailyWork through the inherited api helper; no result
        // comes back to the caller from this method.
        api.startService(Service_UpdateApp_DailyWork.class);
    }

    /**
     * 登录
     */
    public void login(final Activity activity, String UserCode, String passWord, final XResponseListener<Response_Login> listener) {

        // Every endpoint path is appended to getXHostUrl(), so a change to the host configuration
        // redirects all calls made here.
        String requestUrl = getXHostUrl() + "/api/Common/Login";
        L.sdk("url=" + requestUrl);

        // The password leaves the device only as its MD5 digest from api.md5; the plain text is
        // never placed in the request.
        String md5pwd = api.md5(passWord);

        Request_Login request_login = new Request_Login();
        request_login.userCode = UserCode;
        request_login.password = md5pwd;
        // The installed app version name is sent with every login.
        request_login.appVersion = api.getAppVersionName();

        // The Activity serves only as a Context; the callback keeps an Android_API built from the
        // application context. A ResultInt of 9999 or 4444 also opens the login screen after
        // failed has been reported.
        requestForJsonByPost_DailyWork(requestUrl, request_login, new HandlerResponse_CallBack_DailyWork<Response_Login>(activity, Response_Login.class) {
            @Override
            public void succeed(Response_Login response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // Reached both for transport errors and for any non-zero ResultInt returned by the
                // server.
                L.sdk("login failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 退出登录
     */
    public void logout(Activity activity, final XResponseListener<Response_Logout> listener) {

        String requestUrl = getXHostUrl() + "/api/Common/LoginOut";
        L.sdk("url=" + requestUrl);

        // No fields are set on this entity, so the body holds only what Request_Logout serializes
        // to by default.
        Request_Logout Request_Logout = new Request_Logout();

        L.sdk("Request_Logout=" + gson.toJson(Request_Logout));

        requestForJsonByPost_DailyWork(requestUrl, Request_Logout, new HandlerResponse_CallBack_DailyWork<Response_Logout>(activity, Response_Logout.class) {
            @Override
            public void succeed(Response_Logout response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("logout failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 报工 扫描条码节点
     */
    public void checkForBaoGongBarCode(Activity activity, String barcode, final XResponseListener<Response_baogong_scan> listener) {

        String requestUrl = getXHostUrl() + "/api/Produce/CraftMaster";
        L.sdk("url=" + requestUrl);

        Request_baogong_scan request_baogong_scan = new Request_baogong_scan();
        // The scanned barcode goes out as the Batch field exactly as given; nothing checks that it
        // is non-empty before the post.
        request_baogong_scan.Batch = barcode;

        L.sdk("Request_baogong_scan=" + gson.toJson(request_baogong_scan));

        requestForJsonByPost_DailyWork(requestUrl, request_baogong_scan, new HandlerResponse_CallBack_DailyWork<Response_baogong_scan>(activity, Response_baogong_scan.class) {
            @Override
            public void succeed(Response_baogong_scan response_baogong_scan) {
                listener.succeed(response_baogong_scan);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("checkForBaoGongBarCode failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 检测 类型
     */
    public void checkForJianCeType(Activity activity, final XResponseListener<Response_jiance_type> listener) {

        String requestUrl = getXHostUrl() + "/api/Produce/MonitorType";
        L.sdk("url=" + requestUrl);

        // The caller supplies no parameters; the entity is sent as constructed.
        Request_jiance_type request_jiance_type = new Request_jiance_type();

        L.sdk("Request_jiance_type=" + gson.toJson(request_jiance_type));

        requestForJsonByPost_DailyWork(requestUrl, request_jiance_type, new HandlerResponse_CallBack_DailyWork<Response_jiance_type>(activity, Response_jiance_type.class) {
            @Override
            public void succeed(Response_jiance_type response_jiance_type) {
                listener.succeed(response_jiance_type);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("checkForJianCeType failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 请求 报工 发送到服务器
     */
    public void sendBaoGongOrder(Activity activity,
                                 String CeateUser,//	操作人
                                 String BaseBat,//	基础批次
                                 String Order,//	订单号
                                 String GXName,//	当前节点
                                 String GXCode,//	当前节点代码
                                 String CJName,//	上个节点
                                 String CJCode,//	上个节点代码
                                 String BZName,//	下个节点
                                 String BZCode,//	下个节点代码
                                 int OkQty,//	合格数量
                                 int NoQty,//	不合格数量
                                 String Remark,//	描述
                                 String DocDate,//	采集时间
                                 String Age,//	采集年龄
                                 final XResponseListener<Response_baogong_send> listener) {

        // Every argument is copied unchanged into the entity. OkQty and NoQty are ints, so gson
        // writes them as JSON numbers, while DocDate, Age and the node names and codes go out as
        // strings with no format check here.
        String requestUrl = getXHostUrl() + "/api/Produce/WorkDocument";
        L.sdk("url=" + requestUrl);

        Request_baogong_send request = new Request_baogong_send();
        request.CeateUser = CeateUser;
        request.BaseBat = BaseBat;
        request.Order = Order;
        request.GXName = GXName;
        request.GXCode = GXCode;
        request.CJName = CJName;
        request.CJCode = CJCode;
        request.BZName = BZName;
        request.BZCode = BZCode;
        request.OkQty = OkQty;
        request.NoQty = NoQty;
        request.Remark = Remark;
        request.DocDate = DocDate;
        request.Age = Age;

        L.sdk("Request_baogong_send=" + gson.toJson(request));

        // As in the other methods, a failure is logged with this method's name before it is passed
        // to the caller.
        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_baogong_send>(activity, Response_baogong_send.class) {
            @Override
            public void succeed(Response_baogong_send response_baogong_send) {
                listener.succeed(response_baogong_send);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("sendBaoGongOrder failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 请求 检测 发送到服务器
     */
    public void sendJianCeOrder(Activity activity,
                                String CeateUser,//	操作人
                                String BaseBat,//	基础批次
                                String Type,//	类型
                                String Temp,//	温度
                                String Humi,//	湿度
                                String Carbon,//	二氧化碳
                                String Light,//	光照
                                String Remark,//	描述
                                String DocDate,//	采集时间
                                final XResponseListener<Response_jiance_send> listener) {

        // Temp, Humi, Carbon and Light are strings and are forwarded as given; the client does no
        // parsing or range checks.
        String requestUrl = getXHostUrl() + "/api/Produce/MonitorDocument";
        L.sdk("url=" + requestUrl);

        Request_jiance_send request = new Request_jiance_send();
        request.CeateUser = CeateUser;
        request.BaseBat = BaseBat;
        request.Type = Type;
        request.Temp = Temp;
        request.Humi = Humi;
        request.Carbon = Carbon;
        request.Light = Light;
        request.Remark = Remark;
        request.DocDate = DocDate;

        L.sdk("Request_jiance_send=" + gson.toJson(request));

        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_jiance_send>(activity, Response_jiance_send.class) {
            @Override
            public void succeed(Response_jiance_send response_jiance_send) {
                listener.succeed(response_jiance_send);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("sendJianCeOrder failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 请求 任务 列表
     */
    public void getOrderList(Activity activity,
                             int PageIndex,// 页索引
                             int PageSize,// 每页条数
                             String DocType,// 单据类型
                             String DocEntry,// 订单号
                             String BegDate,//	开始日期
                             String EndDate,//	截止日期
                             String Type,//	类型
                             String Batch,//	批次

                             final XResponseListener<Response_OrderList> listener) {

        // PageIndex and PageSize are sent exactly as supplied, so the paging convention is
        // whatever the server applies. The remaining arguments are filters, copied straight into
        // the entity.
        String requestUrl = getXHostUrl() + "/api/Produce/DocumentList";
        L.sdk("url=" + requestUrl);

        Request_OrderList request = new Request_OrderList();
        request.PageIndex = PageIndex;
        request.PageSize = PageSize;
        request.DocType = DocType;
        request.DocEntry = DocEntry;
        request.BegDate = BegDate;
        request.EndDate = EndDate;
        request.Type = Type;
        request.Batch = Batch;

        L.sdk("Request_OrderList=" + gson.toJson(request));

        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_OrderList>(activity, Response_OrderList.class) {
            @Override
            public void succeed(Response_OrderList list) {
                listener.succeed(list);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getOrderList failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 获取 报工 任务 详情
     */
    public void getBaogongOrderDetail(Activity activity,
                             String DocEntry,// 订单号

                             final XResponseListener<Response_baogong_detail> listener) {

        // Looks up a single document by DocEntry; the typed reply arrives in succeed.
        String requestUrl = getXHostUrl() + "/api/Produce/WorkDocDetail";
        L.sdk("url=" + requestUrl);

        Request_baogong_detail request = new Request_baogong_detail();
        request.DocEntry = DocEntry;

        L.sdk("Request_baogong_detail=" + gson.toJson(request));

        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_baogong_detail>(activity, Response_baogong_detail.class) {
            @Override
            public void succeed(Response_baogong_detail list) {
                listener.succeed(list);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getBaogongOrderDetail failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 获取 检测 任务 详情
     */
    public void getJianceOrderDetail(Activity activity,
                             String DocEntry,// 订单号

                             final XResponseListener<Response_jiance_detail> listener) {

        // Same lookup shape as getBaogongOrderDetail, but it posts to the monitor-document
        // endpoint and parses into Response_jiance_detail.
        String requestUrl = getXHostUrl() + "/api/Produce/MonitorDocDetail";
        L.sdk("url=" + requestUrl);

        Request_jiance_detail request = new Request_jiance_detail();
        request.DocEntry = DocEntry;

        L.sdk("Request_jiance_detail=" + gson.toJson(request));

        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_jiance_detail>(activity, Response_jiance_detail.class) {
            @Override
            public void succeed(Response_jiance_detail list) {
                listener.succeed(list);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getJianceOrderDetail failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }

    /**
     * 取消 订单
     */
    public void cancelOrder(Activity activity,
                            String DocType,// 类型
                            String DocEntry,// 单号

                            final XResponseListener<Response_cancel_order> listener) {

        // The document to cancel is identified by the DocType and DocEntry pair sent together.
        String requestUrl = getXHostUrl() + "/api/Produce/DocumentCancel";
        L.sdk("url=" + requestUrl);

        Request_cancel_order request = new Request_cancel_order();
        request.DocType = DocType;
        request.DocEntry = DocEntry;

        L.sdk("Request_jiance_detail=" + gson.toJson(request));

        requestForJsonByPost_DailyWork(requestUrl, request, new HandlerResponse_CallBack_DailyWork<Response_cancel_order>(activity, Response_cancel_order.class) {
            @Override
            public void succeed(Response_cancel_order response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getJianceOrderDetail failed=" + errorCode + "," + errorMsg);
                listener.failed(errorCode, errorMsg);
            }

        });
    }
}
