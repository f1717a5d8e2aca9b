/*
 * Wraps the store picking server's HTTP endpoints in one shared client. Each public method builds
 * a request entity, joins getXHostUrl() with a fixed path and passes both to request_post_json,
 * which posts the entity as JSON with getRequestHeader() through XVolleyUtils. Volley's success
 * and failure go to a callback built with the expected response class, and its typed succeed and
 * failed overrides pass the outcome to the caller's XResponseListener. Each failure is logged with
 * the method name before it is forwarded. The constructor is private, so every caller shares the
 * one instance created by getInstance.
 */
package hyl.xreabam_operation_api.store_management;

import android.app.Activity;
import android.content.Context;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.base.entity.advance_filter.Request_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.advance_filter.Response_Advance_Filter;
import hyl.xreabam_operation_api.store_management.entity.bindbarcode.Request_BindBarCode;
import hyl.xreabam_operation_api.store_management.entity.bindbarcode.Response_BindBarCode;
import hyl.xreabam_operation_api.store_management.entity.login.Request_Login;
import hyl.xreabam_operation_api.store_management.entity.login.Response_Login;
import hyl.xreabam_operation_api.store_management.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Request_PickerLists;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Request_PickerLists_ItemDetails;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Request_PickerLists_ItemDetails_scan_goods;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Request_PickerLists_ItemDetails_send_scan;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Response_PickerLists;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Response_PickerLists_ItemDetails;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.Response_PickerLists_ItemDetails_scan_goods;
import hyl.xreabam_operation_api.store_management.entity.pickerlists.ScanRecords;
import hyl.xreabam_operation_api.store_management.entity.taskcenter.Request_TaskCenter;
import hyl.xreabam_operation_api.store_management.entity.taskcenter.Response_TaskCenter;
import hyl.xreabam_operation_api.store_management.update_app.Service_UpdateApp_StoreManagment;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

import java.util.List;

public class StoreManagement_API extends TalvoniaOperationAPI {
    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static StoreManagement_API storeManagement_api;

    /**
     * Synchronized so that two threads making the first call together cannot create two instances.
     * Once the instance exists, the context and config passed in are ignored, so the values from
     * the first call stay in effect.
     */
    public static synchronized StoreManagement_API getInstance(Context context, TalvoniaConfig talvoniaConfig) {
        if (storeManagement_api == null)
            storeManagement_api = new StoreManagement_API(context, talvoniaConfig);
        return storeManagement_api;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private StoreManagement_API(Context context, TalvoniaConfig talvoniaConfig) {
        super(context, talvoniaConfig);
    }

    @Override
    public void initialize() {

    }


    //request post json

    private void request_post_json(final String url, final XRequest request, final HandlerResponse_CallBack_StoreManagement listener) {
        // Only the simple class name is logged for every request, so login requests can still be
        // traced.
        L.sdk("class name=" + request.getClass().getSimpleName());
        // the login body carries the password hash
        if (!(request instanceof Request_Login)) {
            L.sdk("requestbody=" + gson.toJson(request));
        }
        // The entity is serialized with the shared gson at this point and sent with the common
        // request header. Results come back through the listener rather than as a return value.
        XVolleyUtils.request_VolleyPOST_JSON(url, getRequestHeader(), gson.toJson(request), new XVolleyUtils.VolleyResponseListener() {
            @Override
            public void notify(Object obj) {
                // The raw result is passed unconverted to the callback's handlerResponse; the
                // methods below override only succeed and failed.
                listener.handlerResponse(obj);
            }

            @Override
            public void failed(int code, String msg) {
                // Transport failures bypass handlerResponse and go straight to failed with
                // Volley's code and message.
                listener.failed(code, msg);
            }
        });
    }


    //检查版本更新
    public void checkForUpdateApp() {
        // The update check runs as a started service rather than through request_post_json, so no
        // listener receives its outcome.
        api.startService(Service_UpdateApp_StoreManagment.class);
    }

    //主要请求接口

    public void login(final Activity activity, String username, String password, final XResponseListener<Response_Login> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/User/Login";
        L.sdk("url=" + url);
        // The password is replaced by its md5 digest from api.md5 before it is placed in the
        // request, so the plaintext is never put into the request body.
        password = api.md5(password);
        Request_Login request_login = new Request_Login();
        request_login.userCode = username;
        request_login.password = password;
        // Only the user code is logged; the hashed password stays out of the log, matching the
        // skip in request_post_json.
        L.sdk("Request_Get_LoginUser_QRCode=userCode=" + request_login.userCode);

        // Response_Login.class tells the callback which type to hand to succeed.
        request_post_json(url, request_login, new HandlerResponse_CallBack_StoreManagement<Response_Login>
                (activity, Response_Login.class) {
            @Override
            public void succeed(Response_Login response_login) {
                xResponseListener.succeed(response_login);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // The error code and message are logged, then forwarded unchanged.
                L.sdk("login failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void logout(final Activity activity, final XResponseListener<BaseResponse_Reabam> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/User/LoginOut";
        L.sdk("url=" + url);

        // The logout request is sent with no fields set by this method.
        Request_Logout request_logout = new Request_Logout();
        L.sdk("Request_Logout=" + gson.toJson(request_logout));

        request_post_json(url, request_logout, new HandlerResponse_CallBack_StoreManagement<BaseResponse_Reabam>
                (activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response_logout) {
                xResponseListener.succeed(response_logout);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("logout failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void bindBarCode(final Activity activity, String barcode, String pcode, final XResponseListener<Response_BindBarCode> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Barcode/Bind";
        L.sdk("url=" + url);

        Request_BindBarCode request_bindBarCode = new Request_BindBarCode();
        request_bindBarCode.barcode = barcode;
        request_bindBarCode.pcode = pcode;
        L.sdk("Request_BindBarCode=" + gson.toJson(request_bindBarCode));

        // Binding uses HandlerResponse_CallBack_bindCode, which is not generic, so its succeed
        // receives the base response type instead of Response_BindBarCode.
        request_post_json(url, request_bindBarCode, new HandlerResponse_CallBack_bindCode
                (activity, Response_BindBarCode.class) {
            @Override
            public void succeed(BaseResponse_Reabam talvonia) {
                // The cast relies on the callback producing the Response_BindBarCode class given
                // to its constructor. Any other type would throw ClassCastException here.
                Response_BindBarCode response_bindBarCode = (Response_BindBarCode) talvonia;
                xResponseListener.succeed(response_bindBarCode);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("bindBarCode failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void updateTaskCenterInfo(final Activity activity, final XResponseListener<Response_TaskCenter> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Tasks";
        L.sdk("url=" + url);

        // The task list request is sent with no fields set by this method.
        Request_TaskCenter request_taskCenter = new Request_TaskCenter();
        L.sdk("Request_TaskCenter=" + gson.toJson(request_taskCenter));

        request_post_json(url, request_taskCenter, new HandlerResponse_CallBack_StoreManagement<Response_TaskCenter>
                (activity, Response_TaskCenter.class) {
            @Override
            public void succeed(Response_TaskCenter response_taskCenter) {
                xResponseListener.succeed(response_taskCenter);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getTaskCenterInfo failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * The caller builds the request, so whatever fields it set are sent unchanged.
     */
    public void pickerLists(final Activity activity, Request_PickerLists request_pickerLists, final XResponseListener<Response_PickerLists> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Order/List";
        L.sdk("url=" + url);
        L.sdk("Request_PickerLists=" + gson.toJson(request_pickerLists));

        request_post_json(url, request_pickerLists, new HandlerResponse_CallBack_StoreManagement<Response_PickerLists>
                (activity, Response_PickerLists.class) {
            @Override
            public void succeed(Response_PickerLists response_pickerLists) {
                xResponseListener.succeed(response_pickerLists);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("pickerLists failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }


    public void pickerListsItemDetails(final Activity activity, String orderId, final XResponseListener<Response_PickerLists_ItemDetails> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Order/Detail";
        L.sdk("url=" + url);

        // The details of a single order are requested by its orderId alone.
        Request_PickerLists_ItemDetails request_pickerLists_itemDetails = new Request_PickerLists_ItemDetails();
        request_pickerLists_itemDetails.orderId = orderId;
        L.sdk("Request_PickerLists_ItemDetails=" + gson.toJson(request_pickerLists_itemDetails));

        request_post_json(url, request_pickerLists_itemDetails, new HandlerResponse_CallBack_StoreManagement<Response_PickerLists_ItemDetails>
                (activity, Response_PickerLists_ItemDetails.class) {
            @Override
            public void succeed(Response_PickerLists_ItemDetails response_pickerLists_itemDetails) {
                xResponseListener.succeed(response_pickerLists_itemDetails);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("pickerListsItemDetails failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }


    public void scanGoods(final Activity activity, String orderItemId, String barcode, final XResponseListener<Response_PickerLists_ItemDetails_scan_goods>
            xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Order/Scan";
        L.sdk("url=" + url);

        // A scan ties one barcode to one order item. The pair is sent as it is, and the check of
        // whether the barcode matches is left to the server's reply.
        Request_PickerLists_ItemDetails_scan_goods request_pickerLists_itemDetails_scan_goods = new Request_PickerLists_ItemDetails_scan_goods();
        request_pickerLists_itemDetails_scan_goods.orderItemId = orderItemId;
        request_pickerLists_itemDetails_scan_goods.barcode = barcode;
        L.sdk("Request_PickerLists_ItemDetails_scan_goods=" + gson.toJson(request_pickerLists_itemDetails_scan_goods));

        request_post_json(url, request_pickerLists_itemDetails_scan_goods, new HandlerResponse_CallBack_StoreManagement<Response_PickerLists_ItemDetails_scan_goods>
                (activity, Response_PickerLists_ItemDetails_scan_goods.class) {
            @Override
            public void succeed(Response_PickerLists_ItemDetails_scan_goods response_scanGoods) {
                xResponseListener.succeed(response_scanGoods);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("scanGoods failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    //提交拣货结果请求
    public void sendScan(final Activity activity, String orderId, List<ScanRecords> scanRecords, final XResponseListener<BaseResponse_Reabam> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Order/SubmitScan";
        L.sdk("url=" + url);

        // All the scan records for the order go in one request. The list is stored by reference
        // and serialized when request_post_json runs.
        Request_PickerLists_ItemDetails_send_scan request_pickerLists_itemDetails_send_scan = new Request_PickerLists_ItemDetails_send_scan();
        request_pickerLists_itemDetails_send_scan.orderId = orderId;
        request_pickerLists_itemDetails_send_scan.scanRecords = scanRecords;
        L.sdk("Request_PickerLists_ItemDetails_send_scan=" + gson.toJson(request_pickerLists_itemDetails_send_scan));

        request_post_json(url, request_pickerLists_itemDetails_send_scan, new HandlerResponse_CallBack_StoreManagement<BaseResponse_Reabam>
                (activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam talvonia) {
                xResponseListener.succeed(talvonia);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("sendScan failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getAdvanceFilterList(final Activity activity, final XResponseListener<Response_Advance_Filter> xResponseListener) {
        String url = getXHostUrl() + "/app/Pick/Order/AdvancedFilterList";
        L.sdk("url=" + url);

        // The filter options request is sent with no fields set. It uses entity types from the
        // shared base package rather than the store management entities.
        Request_Advance_Filter request_advance_filter = new Request_Advance_Filter();
        L.sdk("Request_Advance_Filter=" + gson.toJson(request_advance_filter));

        request_post_json(url, request_advance_filter, new HandlerResponse_CallBack_StoreManagement<Response_Advance_Filter>
                (activity, Response_Advance_Filter.class) {
            @Override
            public void succeed(Response_Advance_Filter response_advance_filter) {
                xResponseListener.succeed(response_advance_filter);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                L.sdk("getAdvanceFilterList failed=" + errorCode + "," + errorMsg);
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }
}
