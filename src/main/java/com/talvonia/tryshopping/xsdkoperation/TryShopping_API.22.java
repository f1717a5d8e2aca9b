package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_UpdateRequestList_shoppingcart_item_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_delAllGoodsToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_delGoodToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateGoodCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateGoodsCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateOrderRemarkForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateShoppingcartPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_delGoodToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateGoodsCountToShoppingcartForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateOrderRemarkForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateShoppingcartPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_req_orderAttrs;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_batch_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_unicode_attr;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Response_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_orderDetail_uniqueCodeAttr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_orderDetail_updateUniqueCodeAttr;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_other;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_orderDetail_uniqueCodeAttr_xdsy;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwuList;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Response_renwuList;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_accept;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_getDinghuoGoodUnitList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_getDinghuoGoodUnitList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every method builds one request bean, posts it as JSON to a path under getXServerUrl2(), and
 * hands the parsed reply or the failure code and description to the caller's listener unchanged.
 * The methods return nothing, so results reach the caller only through the listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
    /**
     * 获取推荐 唯一码 属性
     */
    public void getUniCodeAttr(Activity context, String uniqueCode, String itemId, String specId, XResponseListener2<Response_get_unicode_attr> listener) {
        // Paths are appended directly to getXServerUrl2(), so each one must start with "/".
        String url1 = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/uniqueCodeInfo";
        Request_get_unicode_attr request_get_unicode_attr = new Request_get_unicode_attr();
        request_get_unicode_attr.uniqueCode = uniqueCode;
        request_get_unicode_attr.itemId = itemId;
        request_get_unicode_attr.specId = specId;
        // The handler gets the response class so the JSON reply can be parsed into that type. Both
        // callbacks pass their arguments straight on, with no retry, mapping or extra handling.
        // The same pattern repeats in every method below.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_get_unicode_attr, new HandlerResponse_CallBack_TryShopping2<Response_get_unicode_attr>(context, Response_get_unicode_attr.class) {

            @Override
            public void succeed(Response_get_unicode_attr response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 获取推荐 唯一码 属性 -- 批量
     */
    public void getBatchUniCodeAttr(Activity context, List<String> uniqueCodeSet, String itemId, String specId, XResponseListener2<Response_get_batch_unicode_attr> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/batchUniqueCodeInfo";
        // This uses the same request type as getUniCodeAttr, but the codes go into uniqueCodeSet
        // and uniqueCode stays null. The list is sent as given, with no check here for null, empty
        // or repeated codes. The reply is parsed as Response_get_batch_unicode_attr, not the
        // single-code type.
        Request_get_unicode_attr request_get_unicode_attr = new Request_get_unicode_attr();
        request_get_unicode_attr.uniqueCodeSet = uniqueCodeSet;
        request_get_unicode_attr.itemId = itemId;
        request_get_unicode_attr.specId = specId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request_get_unicode_attr, new HandlerResponse_CallBack_TryShopping2<Response_get_batch_unicode_attr>(context, Response_get_batch_unicode_attr.class) {

            @Override
            public void succeed(Response_get_batch_unicode_attr response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 判断 是否显示 "采购单"(显示报价)
     */
    public void isShowPriceForCaigou(Activity context, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/addPurchase/get";
        // No field is set, so the body holds only what BaseRequest_TokenId_Reabam itself carries.
        // The reply is read as a plain BaseResponse_Reabam, so the caller has to judge the answer
        // from its common fields.
        BaseRequest_TokenId_Reabam request_tokenId = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request_tokenId, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 查询唯一码属性
     *
     * @param context
     * @param docId
     * @param docItemId
     * @param isYT
     * @param listener
     */

    public void orderDetailUniqueCodeAttr(Activity context, String docId, String docItemId, String isYT, XResponseListener2<Response_orderDetail_uniqueCodeAttr_other> listener) {
        String url1 = getXServerUrl2() + "/core/app/Product/doc/barcodes";
        // This lookup is keyed by docId together with docItemId. isYT is a String and is passed
        // through without parsing or validation.
        Request_orderDetail_uniqueCodeAttr request_orderDetail_uniqueCodeAttr = new Request_orderDetail_uniqueCodeAttr();
        request_orderDetail_uniqueCodeAttr.docId = docId;
        request_orderDetail_uniqueCodeAttr.docItemId = docItemId;
        request_orderDetail_uniqueCodeAttr.isYT = isYT;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_orderDetail_uniqueCodeAttr, new HandlerResponse_CallBack_TryShopping2<Response_orderDetail_uniqueCodeAttr_other>(context, Response_orderDetail_uniqueCodeAttr_other.class) {

            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_other response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 显示唯一码属性
     *
     * @param context
     * @param orderItemId
     * @param isYT
     * @param listener
     */
    public void orderDetailUniqueCodeAttr_xdsy(Activity context, String orderItemId, String isYT, XResponseListener2<Response_orderDetail_uniqueCodeAttr_xdsy> listener) {
        String url1 = getXServerUrl2() + "/core/app/Business/order/uniqueCodeAttr";
        // This uses the same request type as orderDetailUniqueCodeAttr, but it is keyed by
        // orderItemId. docId and docItemId stay null, and the reply is parsed as the _xdsy
        // response type.
        Request_orderDetail_uniqueCodeAttr request_orderDetail_uniqueCodeAttr = new Request_orderDetail_uniqueCodeAttr();
        request_orderDetail_uniqueCodeAttr.orderItemId = orderItemId;
        request_orderDetail_uniqueCodeAttr.isYT = isYT;
        // This asks for a page of 9999 rows, so one call covers up to 9999 unique codes of the
        // order item. No further page is ever requested here, so rows past 9999 are not fetched by
        // this method.
        request_orderDetail_uniqueCodeAttr.pageSize = 9999;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_orderDetail_uniqueCodeAttr, new HandlerResponse_CallBack_TryShopping2<Response_orderDetail_uniqueCodeAttr_xdsy>(context, Response_orderDetail_uniqueCodeAttr_xdsy.class) {

            @Override
            public void succeed(Response_orderDetail_uniqueCodeAttr_xdsy response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 更新唯一码属性
     *
     * @param context
     * @param attrs
     * @param listener
     */
    public void orderDetailupdateUniCodeAttrs(Activity context, List<Bean_req_orderAttrs> attrs, XResponseListener2<BaseResponse_Reabam> listener) {
        String url1 = getXServerUrl2() + "/core/app/Business/order/updateUniCodeAttrs";
        Request_orderDetail_updateUniqueCodeAttr request_orderDetail_updateUniqueCodeAttr = new Request_orderDetail_updateUniqueCodeAttr();
        // attrs is sent as given, and a null or empty list is not rejected on this side.
        request_orderDetail_updateUniqueCodeAttr.attrs = attrs;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_orderDetail_updateUniqueCodeAttr, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 任务提醒列表
     */
    public void renwuList(Activity context, int pageIndex, String sword, List<FilterBean> searchBeans, XResponseListener2<Response_renwuList> listener) {
        String url1 = getXServerUrl2() + "/core/app/MsgCenter/TaskRemind/List";
        Request_renwuList request_renwuList = new Request_renwuList();
        // pageIndex, sword and searchBeans are sent unchanged. Which index is the first page is
        // decided by the caller, not here.
        request_renwuList.pageIndex = pageIndex;
        request_renwuList.sword = sword;
        request_renwuList.searchBeans = searchBeans;
        // Unlike every other method in this class, the second argument here is the simple name of
        // the request class, "Request_renwuList", not api.getAndroid_UUID(). Renaming
        // Request_renwuList therefore changes the value sent here.
        requestJsonByOkHttpPost(context, Request_renwuList.class.getSimpleName(), url1, request_renwuList,
                new HandlerResponse_CallBack_TryShopping2<Response_renwuList>(context, Response_renwuList.class) {

                    @Override
                    public void succeed(Response_renwuList response, Map<String, String> extraMap) {
                        listener.succeed(response, extraMap);
                    }

                    @Override
                    public void failed(String code, String desc) {
                        listener.failed(code, desc);
                    }

                });
    }

    /**
     * 订单的优惠类型
     *
     * @param context
     * @param companyId
     * @param listener
     */
    public void orderYouhuiType(Activity context, String companyId, XResponseListener2<Response_hangyouhui_type> listener) {
        // This only forwards to orderYouhuiType_buyNow with the third argument always null. The
        // listener is passed through untouched, so results and failures come from that method.
        orderYouhuiType_buyNow(context, companyId, null, listener);
    }

    /**
     * 接受退货申请
     */
    public void acceptTuihuoShenqin(final Activity context, String tuihuoshenqin_id, String statusCode, String acceptRemark, XResponseListener2<BaseResponse_Reabam> listener) {
        String url1 = getXServerUrl2() + "/retail/app/sales/refund/apply/accept";
        // statusCode and acceptRemark are sent exactly as the caller supplies them. This method
        // does no checking of which status codes are allowed.
        Request_tuihuoshenqin_accept request_tuihuoshenqin_accept = new Request_tuihuoshenqin_accept();
        request_tuihuoshenqin_accept.id = tuihuoshenqin_id;
        request_tuihuoshenqin_accept.statusCode = statusCode;
        request_tuihuoshenqin_accept.acceptRemark = acceptRemark;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_tuihuoshenqin_accept, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 关闭退货申请
     */
    public void closeTuihuoShenqin(final Activity context, String tuihuoshenqin_id, XResponseListener2<BaseResponse_Reabam> listener) {
        String url1 = getXServerUrl2() + "/retail/app/sales/refund/apply/close";
        // This reuses the accept request type but sets only id. statusCode and acceptRemark stay
        // at Java's default of null, unlike in acceptTuihuoShenqin.
        Request_tuihuoshenqin_accept request_tuihuoshenqin_accept = new Request_tuihuoshenqin_accept();
        request_tuihuoshenqin_accept.id = tuihuoshenqin_id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url1, request_tuihuoshenqin_accept, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    //===================================
    //==== 具体业务 start      ===========
    //===================================

    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++++
     * ++++ 采购 / 进货单 / 订货
     * ++++++++++++++++++++++++++++++++++++++++++++++++
     */
    /**
     * 获取采购单所有商品单位列表
     */
    public void getDinghuoGoodUnitList(final Activity context, String itemId, XResponseListener<Response_getDinghuoGoodUnitList> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/ShopCart/getUnits";
        Request_getDinghuoGoodUnitList request = new Request_getDinghuoGoodUnitList();
        request.itemId = itemId;
        // This is the only method that goes through requestForJsonByPost_TryShopping and
        // HandlerResponse_CallBack_TryShopping. Its listener is an XResponseListener, so failures
        // carry an int errorCode and an errorMessage, and success brings no extraMap. Moving it
        // onto requestJsonByOkHttpPost would change the listener type for every caller. Its second
        // argument is the request's simple name, "Request_getDinghuoGoodUnitList".
        requestForJsonByPost_TryShopping(context, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<Response_getDinghuoGoodUnitList>(context, Response_getDinghuoGoodUnitList.class) {
            @Override
            public void succeed(Response_getDinghuoGoodUnitList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 修改 采购 / 进货单 / 订货 商品数量 -- 单个
     */
    public void updateGoodCountToShoppingcartForDinghuo(Activity context, String itemKey, String specId, String itemUnit, double itemQuantity, XResponseListener2<Response_updateGoodCountToShoppingcartForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/updateCartItemQuantity";
        // A single cart line is identified by itemKey together with specId. The same pair
        // identifies the line in delGoodShoppingcartForDinghuo and
        // updateShoppingcartPromotionPlanForDinghuo.
        Request_updateGoodCountToShoppingcartForDinghuo request = new Request_updateGoodCountToShoppingcartForDinghuo();
        request.itemKey = itemKey;
        request.specId = specId;
        request.itemUnit = itemUnit;
        // itemQuantity is a double, so fractional quantities go through as given, counted in the
        // unit named by itemUnit. Zero and negative values are not checked here.
        request.itemQuantity = itemQuantity;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_updateGoodCountToShoppingcartForDinghuo>(context, Response_updateGoodCountToShoppingcartForDinghuo.class) {

            @Override
            public void succeed(Response_updateGoodCountToShoppingcartForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 修改 采购 / 进货单 / 订货 商品数量 -- 多个
     */
    public void updateGoodsCountToShoppingcartForDinghuo(Activity context, List<Bean_UpdateRequestList_shoppingcart_item_dinghuo> updateRequestList, XResponseListener2<Response_updateGoodsCountToShoppingcartForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/commonUpdateItemQuantity";
        // All entries of updateRequestList go in one request, so the caller gets a single success
        // or failure for the whole batch. A null or empty list is not rejected here.
        Request_updateGoodsCountToShoppingcartForDinghuo request = new Request_updateGoodsCountToShoppingcartForDinghuo();
        request.updateRequestList = updateRequestList;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_updateGoodsCountToShoppingcartForDinghuo>(context, Response_updateGoodsCountToShoppingcartForDinghuo.class) {

            @Override
            public void succeed(Response_updateGoodsCountToShoppingcartForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 删除 采购 / 进货单 / 订货 -- 单个
     */
    public void delGoodShoppingcartForDinghuo(Activity context, String itemKey, String specId, XResponseListener2<Response_delGoodToShoppingcartForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/removeShopCartItem";
        Request_delGoodToShoppingcartForDinghuo request = new Request_delGoodToShoppingcartForDinghuo();
        request.itemKey = itemKey;
        request.specId = specId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_delGoodToShoppingcartForDinghuo>(context, Response_delGoodToShoppingcartForDinghuo.class) {

            @Override
            public void succeed(Response_delGoodToShoppingcartForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 删除 采购 / 进货单 / 订货 -- 删除所有
     */
    public void delAllGoodsShoppingcartForDinghuo(Activity context, XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/clearUpShopCartProduct";
        // No field is set here either. The whole cart is cleared, and this client passes no item
        // key or companyId to limit it.
        Request_delAllGoodsToShoppingcartForDinghuo request = new Request_delAllGoodsToShoppingcartForDinghuo();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {

            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 获取 采购 / 进货单 / 订货 - 商品总数 和 金额
     */
    public void getShoppingcartTotalCountForDinghuo(Activity context, String companyId, XResponseListener2<Response_getShoppingcartTotalCountForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/getShopCartSimpleInfo";
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        // companyId is the only filter sent for the cart summary, and it is passed without
        // checking for null or empty.
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShoppingcartTotalCountForDinghuo>(context, Response_getShoppingcartTotalCountForDinghuo.class) {

            @Override
            public void succeed(Response_getShoppingcartTotalCountForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 修改备注 -- for采购
     */
    public void updateOrderRemarkForDinghuo(Activity context, String remark, XResponseListener2<Response_updateOrderRemarkForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/updateRemark";
        Request_updateOrderRemarkForDinghuo request = new Request_updateOrderRemarkForDinghuo();
        // remark is sent without trimming or a length check, and it applies to the cart as a
        // whole, not to one line.
        request.remark = remark;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_updateOrderRemarkForDinghuo>(context, Response_updateOrderRemarkForDinghuo.class) {

            @Override
            public void succeed(Response_updateOrderRemarkForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }

    /**
     * 更新 采购-促销方案-id
     */
    public void updateShoppingcartPromotionPlanForDinghuo(Activity context, String itemKey, String specId, String planId, String projectId, XResponseListener2<Response_updateShoppingcartPromotionPlanForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/updatePromotionPlan";
        // planId and projectId are both sent for the line picked by itemKey and specId. The order
        // in which the fields are set has no effect on the request.
        Request_updateShoppingcartPromotionPlanForDinghuo request = new Request_updateShoppingcartPromotionPlanForDinghuo();
        request.itemKey = itemKey;
        request.specId = specId;
        request.projectId = projectId;
        request.planId = planId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_updateShoppingcartPromotionPlanForDinghuo>(context, Response_updateShoppingcartPromotionPlanForDinghuo.class) {

            @Override
            public void succeed(Response_updateShoppingcartPromotionPlanForDinghuo response, Map<String, String> extraMap) {
                listener.succeed(response, extraMap);
            }

            @Override
            public void failed(String code, String desc) {
                listener.failed(code, desc);
            }
        });
    }
}
