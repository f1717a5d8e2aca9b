package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Request_checkDaKuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.Response_checkDaKuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order_peisong.Request_peisong_qianshou;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_carItem;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_carItemType;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_carList;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_car_add_shopcart;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_good_fix_car;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Request_search_carGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_carItem;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_carItemtype;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_carList;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_good_fix_car;
import com.talvonia.tryshopping.xsdkoperation.bean.superdir.Response_search_carGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_dinghuoOrderAttr;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_changeDeliveryMode;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoReason;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoRequire;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_OutboundOrderItems_chuku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Bean_OutboundOrderItems_submit;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chuku_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chuku_submit;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_newchuku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Bean_ReceiptItems_ruku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Bean_ReceiptItems_submit_ruku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Request_new_ruku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Request_ruku_shouli;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Request_ruku_submit;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Bean_clearHYJOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_clearHYJOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_getClearHYJOrder;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Client for a set of server endpoints. Every method follows one pattern: join a fixed path to
 * getXServerUrl2(), fill a request bean from the arguments, post it as JSON, and hand the typed
 * result to the caller's listener. Nothing is validated, defaulted or retried here. Null, empty or
 * out-of-range arguments go to the server in whatever form the request bean serializes them.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //-----------------------------------------------------------------------
    public void confirmNewRuku(Activity mContext, String whsInTypeCode, String whsId, List<Bean_ReceiptItems_ruku> receiptItems, String remark, List<String> attachmentFileURLList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Creates a warehouse receipt. The path is appended to the server base with no separator
        // added, so it must keep its leading slash.
        String INTERFACE_PATH = "/warehouse/createWarehouseReceipt";
        // getXServerUrl2() is read on every call rather than cached, so the request uses whatever
        // base is in effect at call time.
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_new_ruku request = new Request_new_ruku();
        request.whsInTypeCode = whsInTypeCode;
        request.whsId = whsId;
        // The caller's list object is stored in the request as is; no copy is made here. An empty
        // or null list is not rejected before sending.
        request.receiptItems = receiptItems;
        request.remark = remark;
        request.attachmentFileURLList = attachmentFileURLList;

        // The class token given to the handler must match the listener's type argument. Generics
        // are erased at run time, so this token is the only thing that tells the handler which
        // class to parse the response into. The device id from api.getAndroid_UUID() goes along
        // with every call in this class.
        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            // Forwards the parsed response and the response headers unchanged. The listener is
            // dereferenced without a null check, so callers must always pass one.
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            // Error text and code are passed through untouched. This class adds no mapping,
            // logging or retry, so each failure reaches the listener exactly as the handler
            // reports it.
            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void confirmNewChuku(Activity mContext, String whsOutTypeCode, String whsId, List<Bean_OutboundOrderItems_chuku> outboundOrderItems, String remark, String departmentId, String departmentName, List<String> attachmentFileURLList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Creates an outbound order. Unlike confirmNewRuku it also carries a department id and
        // name. These are independent arguments, and nothing here checks that they belong
        // together.
        String INTERFACE_PATH = "/warehouse/createOutboundOrder";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_newchuku request = new Request_newchuku();
        request.whsOutTypeCode = whsOutTypeCode;
        request.whsId = whsId;
        request.departmentId = departmentId;
        request.departmentName = departmentName;
        // Stored by reference like the other lists in this class; an empty list is sent, not
        // skipped.
        request.outboundOrderItems = outboundOrderItems;
        request.remark = remark;
        request.attachmentFileURLList = attachmentFileURLList;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void rukuShouli(Activity mContext, String whsInId, String status, String acceptRemark, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Sends the accept decision for an existing receipt identified by whsInId. status is a
        // free string forwarded unchecked, so the allowed values are whatever the server accepts.
        String INTERFACE_PATH = "/warehouse/accept/warehouseReceipt";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_ruku_shouli request = new Request_ruku_shouli();
        request.whsInId = whsInId;
        request.status = status;
        request.acceptRemark = acceptRemark;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void chukuShouli(Activity mContext, String whsOutId, String status, String acceptRemark, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Outbound counterpart of rukuShouli, keyed by whsOutId on the accept/outboundOrder path.
        String INTERFACE_PATH = "/warehouse/accept/outboundOrder";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_chuku_shouli request = new Request_chuku_shouli();
        request.whsOutId = whsOutId;
        request.status = status;
        request.acceptRemark = acceptRemark;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void submitRuku(Activity mContext, String whsInId, String whsId, List<Bean_ReceiptItems_submit_ruku> receiptItems, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Posts to the confirm path for a receipt, while rukuShouli uses the accept path. Both
        // name the receipt by whsInId. whsId is sent alongside it and is not checked against the
        // receipt here.
        String INTERFACE_PATH = "/warehouse/confirm/warehouseReceipt";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_ruku_submit request = new Request_ruku_submit();
        request.whsInId = whsInId;
        request.whsId = whsId;
        request.receiptItems = receiptItems;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void submitChuku(Activity mContext, String whsOutId, String whsId, List<Bean_OutboundOrderItems_submit> outboundOrderItems, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Outbound counterpart of submitRuku, keyed by whsOutId on the confirm/outboundOrder path.
        String INTERFACE_PATH = "/warehouse/confirm/outboundOrder";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_chuku_submit request = new Request_chuku_submit();
        request.whsOutId = whsOutId;
        request.whsId = whsId;
        request.outboundOrderItems = outboundOrderItems;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void peisongOrderQianshou(Activity mContext, String orderId, String orderNo, String deliveryId, String deliveryNo, String remark, List<String> imageUrl, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Sends a delivery sign-off carrying both the id and the number of the order and of the
        // delivery. All four are forwarded as given, and nothing here checks that they agree.
        String INTERFACE_PATH = "/retail/app/order/receiptCertificate";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_peisong_qianshou request = new Request_peisong_qianshou();
        request.orderId = orderId;
        request.orderNo = orderNo;
        request.deliveryId = deliveryId;
        request.deliveryNo = deliveryNo;
        request.remark = remark;
        request.imageUrl = imageUrl;
        // isWatermark is fixed to 1 on every call; callers cannot choose it through this method.
        request.isWatermark = 1;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirCarList(Activity mContext, final XResponseListener2<Response_carList> listener) {
        // Loads the top level of the vehicle list. No field of the request is set here, so the
        // body holds only what Request_carList fills in by itself.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/getallautobrand";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_carList request = new Request_carList();

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_carList>(mContext, Response_carList.class) {
            @Override
            public void succeed(Response_carList responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirCarItemList(Activity mContext, String id, final XResponseListener2<Response_carItem> listener) {
        // id is sent as the key for the getautoselectbybrand path. A null or empty id is not
        // caught here.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/getautoselectbybrand";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_carItem request = new Request_carItem();
        request.id = id;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_carItem>(mContext, Response_carItem.class) {
            @Override
            public void succeed(Response_carItem responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirCarItemTypeList(Activity mContext, String id, final XResponseListener2<Response_carItemtype> listener) {
        // Same shape as superDirCarItemList, but the path selects by series instead of by brand.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/getautoselectbyseries";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_carItemType request = new Request_carItemType();
        request.id = id;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_carItemtype>(mContext, Response_carItemtype.class) {
            @Override
            public void succeed(Response_carItemtype responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirSearchCarGoods(Activity mContext, int type, String autoKey, String oemno, String partsno, String vin, String fmsi, String cats, List<FilterBean> searchBeans, final XResponseListener2<Response_search_carGoods> listener) {
        // All search keys are forwarded together with type, and none is required here. Empty
        // strings are sent as empty strings rather than dropped.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/searchpartitems";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_search_carGoods request = new Request_search_carGoods();
        // type is a primitive int, so an unset value arrives as 0, never as null.
        request.type = type;
        request.autoKey = autoKey;
        request.oemno = oemno;
        request.partsno = partsno;
        request.vin = vin;
        request.fmsi = fmsi;
        request.cats = cats;
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_search_carGoods>(mContext, Response_search_carGoods.class) {
            @Override
            public void succeed(Response_search_carGoods responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirAddShopcart(Activity mContext, String itemNo, double quantity, List<String> images, final XResponseListener2<BaseResponse_Reabam> listener) {
        // quantity is a double and is not checked, so zero, negative or fractional values reach
        // the server as given.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/addShopCartItem";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_car_add_shopcart request = new Request_car_add_shopcart();
        request.itemNo = itemNo;
        request.quantity = quantity;
        request.images = images;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void superDirGoodFixCar(Activity mContext, String itemNo, String id, final XResponseListener2<Response_good_fix_car> listener) {
        // Both itemNo and id are sent, and nothing here requires either to be present.
        String INTERFACE_PATH = "/core/app/maipinpei/superdirectory/getitemfitauto";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_good_fix_car request = new Request_good_fix_car();
        request.itemNo = itemNo;
        request.id = id;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_good_fix_car>(mContext, Response_good_fix_car.class) {
            @Override
            public void succeed(Response_good_fix_car responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void checkDaKuanOrder(Activity mContext, double money, final XResponseListener2<Response_checkDaKuanOrder> listener) {
        // money goes out as a double with no rounding. For example, if the caller computes it as
        // 0.1 + 0.2, the double holds 0.30000000000000004, not 0.3.
        String INTERFACE_PATH = "/b2b/billmoney/checkTodayBillMoney";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_checkDaKuanOrder request = new Request_checkDaKuanOrder();
        request.money = money;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_checkDaKuanOrder>(mContext, Response_checkDaKuanOrder.class) {
            @Override
            public void succeed(Response_checkDaKuanOrder responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void changeDeliveryMode(Activity mContext, String deliveryType, String expectedDate, boolean isSplitDelivery, String expectDeliveryDate, String expectLogisticsProviderName, String expectLogisticsProviderCode, boolean isManualSelectDate, final XResponseListener2<BaseResponse_Reabam> listener) {
        // expectedDate and expectDeliveryDate are separate fields and both are sent. Their format
        // and their order relative to each other are not checked here.
        String INTERFACE_PATH = "/b2b/shopping/cart/updateDeliveryType";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_changeDeliveryMode request = new Request_changeDeliveryMode();
        request.deliveryType = deliveryType;
        request.expectedDate = expectedDate;
        // The two booleans are primitives, so they are always sent as true or false and are never
        // absent.
        request.isSplitDelivery = isSplitDelivery;
        request.expectDeliveryDate = expectDeliveryDate;
        request.expectLogisticsProviderName = expectLogisticsProviderName;
        request.expectLogisticsProviderCode = expectLogisticsProviderCode;
        request.isManualSelectDate = isManualSelectDate;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void getReturnGoodsReason(Activity mContext, final XResponseListener2<Response_tuihuoReason> listener) {
        // Uses the bare token base request with no extra fields. A new instance is built on every
        // call.
        String INTERFACE_PATH = "/config/reasoncommon/manage/returnGoodsReasonInfo";
        String url = getXServerUrl2() + INTERFACE_PATH;
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoReason>(mContext, Response_tuihuoReason.class) {
            @Override
            public void succeed(Response_tuihuoReason responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void getTuiHuoRequire(Activity mContext, final XResponseListener2<Response_tuihuoRequire> listener) {
        // Sends the same empty base request as getReturnGoodsReason, here on a config path.
        String INTERFACE_PATH = "/config/b2b/refundReturn/action/getSetting";
        String url = getXServerUrl2() + INTERFACE_PATH;
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoRequire>(mContext, Response_tuihuoRequire.class) {
            @Override
            public void succeed(Response_tuihuoRequire responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void updateAttr(Activity mContext, String attrId, String value, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Changes one cart attribute per call. Several attributes need one call per attrId, and
        // value is forwarded unchecked.
        String INTERFACE_PATH = "/b2b/shopping/cart/updateAttr";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_dinghuoOrderAttr request = new Request_dinghuoOrderAttr();
        request.attrId = attrId;
        request.value = value;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void getClearHYJOrder(Activity mContext, final XResponseListener2<Response_getClearHYJOrder> listener) {
        // Lists the cart items that have a member price. The request carries no filter of its own.
        String INTERFACE_PATH = "/retail-shoppingcart-front/app/shopping/cart/item/findProductsByHasMemberPrice";
        String url = getXServerUrl2() + INTERFACE_PATH;
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getClearHYJOrder>(mContext, Response_getClearHYJOrder.class) {
            @Override
            public void succeed(Response_getClearHYJOrder responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

    //-----------------------------------------------------------------------
    public void clearHYJOrder(Activity mContext, List<Bean_clearHYJOrder> products, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Sends the given products to clearMemberPrice. The list is stored by reference, and an
        // empty list is sent rather than skipped.
        String INTERFACE_PATH = "/retail-shoppingcart-front/app/shopping/cart/item/clearMemberPrice";
        String url = getXServerUrl2() + INTERFACE_PATH;
        Request_clearHYJOrder request = new Request_clearHYJOrder();
        request.products = products;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseObject, Map<String, String> headerMap) {
                listener.succeed(responseObject, headerMap);
            }

            @Override
            public void failed(String error, String errorCode) {
                listener.failed(error,errorCode);
            }
        });
    }

}
