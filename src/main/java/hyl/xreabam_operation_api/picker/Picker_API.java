/*
 * Wraps the picking app's server endpoints as asynchronous JSON POST calls, one public method per
 * operation, on one shared instance obtained through getInstance. Each operation builds its URL
 * from getXHostUrl(), often choosing between an /api and an /app path by the config's
 * Tag_API_Url_of_SAP_or_TryShopping value. It then fills a request object from its arguments and
 * hands it to request_post_json. That helper serializes the request with the inherited gson, posts
 * it with the inherited request header through XVolleyUtils, and routes the outcome into a
 * callback built with the caller's Activity and the expected response class. Each callback
 * forwards success and failure to the caller's XResponseListener, logging the code and message on
 * failure.
 */
package hyl.xreabam_operation_api.picker;

import android.app.Activity;
import android.content.Context;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xreabam_operation_api.base.entity.advance_filter.Request_Advance_Filter;
import hyl.xreabam_operation_api.base.entity.advance_filter.Response_Advance_Filter;
import hyl.xreabam_operation_api.picker.entity.bindbarcode.Request_BindBarCode;
import hyl.xreabam_operation_api.picker.entity.bindbarcode.Response_BindBarCode;
import hyl.xreabam_operation_api.picker.entity.login.Request_Login;
import hyl.xreabam_operation_api.picker.entity.login.Response_Login;
import hyl.xreabam_operation_api.picker.entity.logout.Request_Logout;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Request_PickerLists;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Request_PickerLists_ItemDetails;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Request_PickerLists_ItemDetails_scan_goods;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Request_PickerLists_ItemDetails_scan_goods_kuwei;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Request_PickerLists_ItemDetails_send_scan;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Response_PickerLists;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Response_PickerLists_ItemDetails;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Response_PickerLists_ItemDetails_scan_goods;
import hyl.xreabam_operation_api.picker.entity.pickerlists.Response_PickerLists_ItemDetails_scan_goods_kuwei;
import hyl.xreabam_operation_api.picker.entity.pickerlists.ScanRecords;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Request_Scan_Order_Goods_Code;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Request_Scan_Order_Unique_Code;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Request_SendScanOrder;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Response_Scan_Order_Goods_Code;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Response_Scan_Order_Unique_Code;
import hyl.xreabam_operation_api.picker.entity.scan_order_zyxc.Response_SendScanOrder;
import hyl.xreabam_operation_api.picker.entity.taskcenter.Request_TaskCenter;
import hyl.xreabam_operation_api.picker.entity.taskcenter.Response_TaskCenter;
import hyl.xreabam_operation_api.picker.entity.taskcenter.Response_TaskCenter2;
import hyl.xreabam_operation_api.picker.update_app.Service_UpdateApp_Picker;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.model.http.XRequest;

import java.util.List;

/**
 * 拣货app接口
 */

public class Picker_API extends TalvoniaOperationAPI {

    /**
     * The one shared instance; it stays null until the first getInstance call and is never reset
     * in this class.
     */
    private static Picker_API picker_api = null;

    /**
     * Private so that getInstance is the only way to get an instance; both arguments go straight
     * to the base class constructor.
     */
    private Picker_API(Context context, TalvoniaConfig talvoniaConfig) {
        super(context, talvoniaConfig);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two
     * instances. Only the first call's context and config are used; later calls return the
     * existing instance and ignore their arguments, so a different config passed later has no
     * effect.
     */
    public synchronized static Picker_API getInstance(Context context, TalvoniaConfig talvoniaConfig) {
        if (null == picker_api) {
            picker_api = new Picker_API(context, talvoniaConfig);
        }
        return picker_api;
    }

    //通用数据请求方法
    private void request_post_json(String url, XRequest xRequest, final HandlerResponse_CallBack_Picker listener) {
        // Shared send path for every operation below; the class name is logged first so that each
        // body in the log can be matched to its request type.
        L.sdk("class name=" + xRequest.getClass().getSimpleName());
        // Serialized here, synchronously, before the network call is queued. The body therefore
        // reflects the request object as it is at call time, and changes a caller makes
        // afterwards, for example to a scanRecords list, do not reach the server.
        String requestbody = gson.toJson(xRequest);
        // 登录请求体含密码摘要，不写入日志
        if (!(xRequest instanceof Request_Login)) {
            L.sdk("requestbody=" + requestbody);
        }
        // The outcome arrives through the VolleyResponseListener. notify passes the raw response
        // object to the callback's handlerResponse, and that callback was built with the expected
        // response class. failed passes the code and message through unchanged. Nothing is
        // returned, so callers must wait for their listener.
        XVolleyUtils.request_VolleyPOST_JSON(url, getRequestHeader(), requestbody, new XVolleyUtils.VolleyResponseListener() {
            @Override
            public void notify(Object object) {
                listener.handlerResponse(object);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * Required by the base class. Nothing is set up here, and getInstance does not call it.
     */
    @Override
    public void initialize() {

    }

    //------------------------------------------------------------------------------------------------

    /**
     * 版本升级
     */
    public void checkForUpdateApp() {
        // Update checking runs in Service_UpdateApp_Picker, started through the base class helper;
        // this method returns at once and reports nothing back to the caller.
        api.startService(Service_UpdateApp_Picker.class);
    }

    /**
     * 登录
     */
    public void login(final Activity activity, String userCode, String password, final XResponseListener<Response_Login> listener) {
        // Tag value 0 selects the /api/common route and 2 selects the /app/Pick/User route; any
        // other value matches neither branch and url stays empty. For example, with tag 2 and host
        // H, the request goes to H + "/app/Pick/User/Login".
        String url = "";
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/common/Login";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/User/Login";
        }
        L.sdk("url=" + url);
        // The password argument is replaced by the result of api.md5 before the request is built,
        // so the plain text is never put into the request object.
        password = api.md5(password);

        Request_Login request = new Request_Login();
        request.userCode = userCode;
        request.password = password;
        // Only the user code is logged; the request object is not printed here, unlike in the
        // other operations.
        L.sdk("login userCode=" + userCode);

        // The callback is typed with Response_Login and built with the same class, so succeed
        // receives an already typed response and passes it on as is.
        request_post_json(url, request, new HandlerResponse_CallBack_Picker<Response_Login>(activity, Response_Login.class) {
            @Override
            public void succeed(Response_Login response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("login failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 登出
     */
    public void logout(final Activity activity, final XResponseListener<BaseResponse_Reabam> listener) {
        String url = "";
        // Same tag switch as in login, but targeting the LoginOut paths.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/common/LoginOut";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/User/LoginOut";
        }
        L.sdk("url=" + url);

        // No fields are set on the logout request, so the body is whatever a fresh Request_Logout
        // serializes to.
        Request_Logout requestLogout = new Request_Logout();
        L.sdk("Request_Logout=" + gson.toJson(requestLogout));

        // The callback is created without a type argument, so its succeed takes
        // BaseResponse_Reabam, the same class passed as the expected response.
        request_post_json(url, requestLogout, new HandlerResponse_CallBack_Picker(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("logout failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 绑定条码接口
     */
    public void bindBarCode(final Activity activity, String barcode, String pcode, final XResponseListener<Response_BindBarCode> listener) {
        // Fixed /app path; unlike login and the order endpoints, this URL does not depend on the
        // tag value.
        String url = getXHostUrl() + "/app/Pick/Barcode/Bind";
        L.sdk("url=" + url);

        Request_BindBarCode requestBindBarCode = new Request_BindBarCode();
        requestBindBarCode.barcode = barcode;
        requestBindBarCode.pcode = pcode;
        L.sdk("Request_BindBarCode=" + gson.toJson(requestBindBarCode));

        // Uses the separate HandlerResponse_CallBack_Picker_BindCode callback, whose succeed
        // receives a BaseResponse_Reabam rather than a typed response.
        request_post_json(url, requestBindBarCode, new HandlerResponse_CallBack_Picker_BindCode(activity, Response_BindBarCode.class) {

            @Override
            public void succeed(BaseResponse_Reabam talvonia) {
                // The downcast holds only when the delivered object really is a
                // Response_BindBarCode. Any other subtype would throw ClassCastException here,
                // before the listener is reached.
                Response_BindBarCode response_bindBarCode = (Response_BindBarCode) talvonia;
                listener.succeed(response_bindBarCode);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("bindBarCode failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 任务中心
     */
    public void updateTaskCenterInfo(final Activity activity, final XResponseListener<Response_TaskCenter> listener) {
        // Always uses the /app task path, whatever the tag; updateTaskCenterInfo2 below is the
        // variant that follows the tag.
        String url = getXHostUrl() + "/app/Pick/Tasks";
        L.sdk("url=" + url);

        Request_TaskCenter requestTaskCenter = new Request_TaskCenter();
        L.sdk("Request_TaskCenter=" + gson.toJson(requestTaskCenter));

        request_post_json(url, requestTaskCenter, new HandlerResponse_CallBack_Picker<Response_TaskCenter>(activity, Response_TaskCenter.class) {
            @Override
            public void succeed(Response_TaskCenter response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("getTaskCenterInfo failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 任务中心
     */
    public void updateTaskCenterInfo2(final Activity activity, final XResponseListener<Response_TaskCenter2> listener) {
        String url = "";
        // Tag 0 uses /api/Pick/Tasks and tag 2 uses /app/Pick/Tasks. The same empty request is
        // sent as in updateTaskCenterInfo, but the reply is parsed into Response_TaskCenter2
        // instead of Response_TaskCenter.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/Tasks";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/Tasks";
        }

        L.sdk("url=" + url);

        Request_TaskCenter requestTaskCenter = new Request_TaskCenter();
        L.sdk("Request_TaskCenter=" + gson.toJson(requestTaskCenter));

        request_post_json(url, requestTaskCenter, new HandlerResponse_CallBack_Picker<Response_TaskCenter2>(activity, Response_TaskCenter2.class) {
            @Override
            public void succeed(Response_TaskCenter2 response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                // The failure log label is the same as in updateTaskCenterInfo, so the log line
                // alone does not show which of the two calls failed.
                L.sdk("getTaskCenterInfo failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 拣货单列表
     */
    public void pickerLists(final Activity activity, Request_PickerLists requestPickerLists, final XResponseListener<Response_PickerLists> listener) {
        String url = "";
        // The caller builds the whole list request and it is sent as given; only the URL is chosen
        // here, with /api/Pick/Documents for tag 0 and /app/Pick/Order/List for tag 2.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/Documents";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/Order/List";
        }
        L.sdk("url=" + url);

        L.sdk("Request_PickerLists=" + gson.toJson(requestPickerLists));

        request_post_json(url, requestPickerLists, new HandlerResponse_CallBack_Picker<Response_PickerLists>(activity, Response_PickerLists.class) {
            @Override
            public void succeed(Response_PickerLists response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("pickerLists failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 获取拣货单里面的商品列表
     */
    public void pickerListsItemDetails(final Activity activity, String typeCode, String orderId, final XResponseListener<Response_PickerLists_ItemDetails> listener) {
        String url = "";
        // Looks up one order's goods lines. Tag 0 hits /api/Pick/Documentlines and tag 2 hits
        // /app/Pick/Order/Detail.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/Documentlines";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/Order/Detail";
        }
        L.sdk("url=" + url);

        // typeCode and orderId are copied into a fresh request object on each call, so nothing
        // carries over from an earlier lookup.
        Request_PickerLists_ItemDetails requestPickerListsItemDetails = new Request_PickerLists_ItemDetails();
        requestPickerListsItemDetails.typeCode = typeCode;
        requestPickerListsItemDetails.orderId = orderId;
        L.sdk("Request_PickerLists_ItemDetails=" + gson.toJson(requestPickerListsItemDetails));

        request_post_json(url, requestPickerListsItemDetails, new HandlerResponse_CallBack_Picker<Response_PickerLists_ItemDetails>(activity, Response_PickerLists_ItemDetails.class) {
            @Override
            public void succeed(Response_PickerLists_ItemDetails response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("pickerListsItemDetails failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 拣货单里面的条码扫描接口
     */
    public void scanGoods(final Activity activity, String typeCode, String orderId, String orderItemId, String barcode, final XResponseListener<Response_PickerLists_ItemDetails_scan_goods> listener) {
        String url = "";
        // Tag 0 posts to /api/Pick/ScanItem and tag 2 to /app/Pick/Order/Scan, one barcode per
        // call.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/ScanItem";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/Order/Scan";
        }
        L.sdk("url=" + url);

        // All four values travel together, so the server receives the barcode along with the type
        // code, the order and the specific order line it was scanned for.
        Request_PickerLists_ItemDetails_scan_goods request = new Request_PickerLists_ItemDetails_scan_goods();
        request.typeCode = typeCode;
        request.orderItemId = orderItemId;
        request.orderId = orderId;
        request.barcode = barcode;
        L.sdk("Request_PickerLists_ItemDetails_scan_goods=" + gson.toJson(request));

        request_post_json(url, request, new HandlerResponse_CallBack_Picker<Response_PickerLists_ItemDetails_scan_goods>(activity, Response_PickerLists_ItemDetails_scan_goods.class) {
            @Override
            public void succeed(Response_PickerLists_ItemDetails_scan_goods response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("scanGoods failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 拣货单里面的仓位扫描接口
     */
    public void scanGoods_kuwei(final Activity activity, String locId, final XResponseListener<Response_PickerLists_ItemDetails_scan_goods_kuwei> listener) {
        String url = "";
        // Only tag 0 has a bin-scan path in this method.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/ScanLoc";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            // 此类型没有仓位扫描地址，url 保持为空
        }
        L.sdk("url=" + url);

        // The request carries only locId; no order, line or type code is sent with a bin scan.
        Request_PickerLists_ItemDetails_scan_goods_kuwei request_pickerLists_itemDetails_scan_goods_kuwei = new Request_PickerLists_ItemDetails_scan_goods_kuwei();
        request_pickerLists_itemDetails_scan_goods_kuwei.locId = locId;
        L.sdk("Request_PickerLists_ItemDetails_scan_goods_kuwei=" + gson.toJson(request_pickerLists_itemDetails_scan_goods_kuwei));

        request_post_json(url, request_pickerLists_itemDetails_scan_goods_kuwei, new HandlerResponse_CallBack_Picker<Response_PickerLists_ItemDetails_scan_goods_kuwei>(activity, Response_PickerLists_ItemDetails_scan_goods_kuwei.class) {
            @Override
            public void succeed(Response_PickerLists_ItemDetails_scan_goods_kuwei response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("scanGoods_kuwei failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 拣货单拣货完成并提交扫描记录接口
     */
    public void sendScan(final Activity activity, String typeCode, String orderId, List<ScanRecords> scanRecords, final XResponseListener<BaseResponse_Reabam> listener) {
        String url = "";
        // Tag 0 uses /api/Pick/SubmitScan and tag 2 uses /app/Pick/Order/SubmitScan.
        if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 0) {
            url = getXHostUrl() + "/api/Pick/SubmitScan";
        } else if (((TalvoniaConfig) xConfig).Tag_API_Url_of_SAP_or_TryShopping == 2) {
            url = getXHostUrl() + "/app/Pick/Order/SubmitScan";
        }
        L.sdk("url=" + url);

        Request_PickerLists_ItemDetails_send_scan request_pickerLists_itemDetails_send_scan = new Request_PickerLists_ItemDetails_send_scan();
        request_pickerLists_itemDetails_send_scan.orderId = orderId;
        request_pickerLists_itemDetails_send_scan.typeCode = typeCode;
        // The list reference is stored directly. Because request_post_json serializes before
        // queuing the call, the records submitted are the ones in the list at the moment sendScan
        // runs.
        request_pickerLists_itemDetails_send_scan.scanRecords = scanRecords;
        L.sdk("Request_PickerLists_ItemDetails_send_scan=" + gson.toJson(request_pickerLists_itemDetails_send_scan));

        // The reply is parsed only as the base response type, so the listener receives a
        // BaseResponse_Reabam and nothing more specific.
        request_post_json(url, request_pickerLists_itemDetails_send_scan, new HandlerResponse_CallBack_Picker(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("sendScan failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 获取高级筛选条件选项
     */
    public void getAdvanceFilterList(final Activity activity, final XResponseListener<Response_Advance_Filter> listener) {
        // Fixed /app path. The request has no fields set, and the filter options come back as a
        // Response_Advance_Filter.
        String url = getXHostUrl() + "/app/Pick/Order/AdvancedFilterList";
        L.sdk("url=" + url);

        Request_Advance_Filter requestAdvanceFilter = new Request_Advance_Filter();
        L.sdk("Request_Advance_Filter=" + gson.toJson(requestAdvanceFilter));

        request_post_json(url, requestAdvanceFilter, new HandlerResponse_CallBack_Picker<Response_Advance_Filter>(activity, Response_Advance_Filter.class) {
            @Override
            public void succeed(Response_Advance_Filter response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("getAdvanceFilterList failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 出库整单扫描商品条码
     */
    public void scanChuKuOrderGoodCode(final Activity activity, String orderId, String sku_barcode, final XResponseListener<Response_Scan_Order_Goods_Code> listener) {
        // Whole-order outbound scanning always uses /app paths with no tag switch, here and in the
        // two methods below.
        String url = getXHostUrl() + "/app/Pick/Order/wholeScan";
        L.sdk("url=" + url);

        Request_Scan_Order_Goods_Code request_scanOrderBarCode = new Request_Scan_Order_Goods_Code();
        request_scanOrderBarCode.orderId = orderId;
        // The sku_barcode argument becomes the skuBarcode field of the request.
        request_scanOrderBarCode.skuBarcode = sku_barcode;
        L.sdk("Request_Scan_Order_Goods_Code=" + gson.toJson(request_scanOrderBarCode));

        request_post_json(url, request_scanOrderBarCode, new HandlerResponse_CallBack_Picker<Response_Scan_Order_Goods_Code>(activity, Response_Scan_Order_Goods_Code.class) {
            @Override
            public void succeed(Response_Scan_Order_Goods_Code response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("scanOrderGoodCode failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 出库整单扫描唯一码
     */
    public void scanChuKuOrderUniqueCode(final Activity activity, String barcode, final XResponseListener<Response_Scan_Order_Unique_Code> listener) {
        // Only the scanned code is sent; unlike scanChuKuOrderGoodCode, no orderId goes with it.
        String url = getXHostUrl() + "/app/Pick/Order/wholeBarcodeo";
        L.sdk("url=" + url);

        Request_Scan_Order_Unique_Code request_scanOrderUniqueCode = new Request_Scan_Order_Unique_Code();
        request_scanOrderUniqueCode.barcode = barcode;
        L.sdk("Request_Scan_Order_Unique_Code=" + gson.toJson(request_scanOrderUniqueCode));

        request_post_json(url, request_scanOrderUniqueCode, new HandlerResponse_CallBack_Picker<Response_Scan_Order_Unique_Code>(activity, Response_Scan_Order_Unique_Code.class) {
            @Override
            public void succeed(Response_Scan_Order_Unique_Code response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("scanOrderUniqueCode failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 出库整单拣货完成并提交扫描记录接口
     */
    public void sendChuKuScanOrder(final Activity activity, String orderId, List<ScanRecords> scanRecords, final XResponseListener<Response_SendScanOrder> listener) {
        // Ends a whole-order pick. As in sendScan, the records are serialized while this method
        // runs. Unlike sendScan, no typeCode is sent and the reply is a typed
        // Response_SendScanOrder rather than the base type.
        String url = getXHostUrl() + "/app/Pick/Order/wholeSubmitScan";
        L.sdk("url=" + url);

        Request_SendScanOrder request_sendScanOrder = new Request_SendScanOrder();
        request_sendScanOrder.orderId = orderId;
        request_sendScanOrder.scanRecords = scanRecords;
        L.sdk("Request_Scan_Order_Unique_Code=" + gson.toJson(request_sendScanOrder));

        request_post_json(url, request_sendScanOrder, new HandlerResponse_CallBack_Picker<Response_SendScanOrder>(activity, Response_SendScanOrder.class) {
            @Override
            public void succeed(Response_SendScanOrder response) {
                // The typed response is passed to the caller unchanged; any checks on its contents
                // are left to the listener.
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String msg) {
                L.sdk("sendScanOrder failed=" + code + "," + msg);
                listener.failed(code, msg);
            }
        });
    }
}
