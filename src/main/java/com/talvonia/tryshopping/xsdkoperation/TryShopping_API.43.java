package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getMallCommonDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Response_getMallGoodDetailDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Request_jiageqingdan_list;
import com.talvonia.tryshopping.xsdkoperation.bean.pick.Request_cancelPick;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoItem_shouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_changeDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_getDingHuoDeliveryDates;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_doOnlyCalculate;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoChangeOrderAccountList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoDeliveryDates;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoInvoiceApplyInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Request_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_paytime.Response_getDingHuoPayTime;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood.Response_getGiftPoolsList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_getReturnTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_getReturnTypeList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawBankCardList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.withdraw.Response_getWithdrawList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Request_getDayStatementCouponList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementCouponList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_getMemberCardGiftInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_getMemberCardGiftInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_getCouponGoodList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_getMemberCustomList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getMemberCustomList;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.custom_group.Request_getCustomPayGroup;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_getRefundGroupPayType;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Typed wrappers for server endpoints. Every method builds the URL from getXServerUrl2() plus a
 * fixed path, fills only the request fields it is given, and posts JSON tagged with the device
 * UUID. The reply is parsed into the class handed to the callback, and succeed or failed goes to
 * the caller's listener unchanged: no retry, no filtering and no extra handling.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    public void getDingHuoChangeOrderTime(final Activity context, String companyId, final XResponseListener2<Response_getDingHuoPayTime> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/orderChange/set/info";
        // Reuses the ordering pay-time request and response types for the order-change settings
        // endpoint; only companyId is sent.
        Request_getDingHuoPayTime request = new Request_getDingHuoPayTime();
        request.companyId = companyId;
        // The response class given here decides how the JSON reply is parsed. It must match the
        // listener's type parameter, or the forwarded object will be the wrong type.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoPayTime>(context, Response_getDingHuoPayTime.class) {
            // The response and the header map are passed on untouched.
            @Override
            public void succeed(Response_getDingHuoPayTime responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            // Error code and message reach the caller unchanged. No fallback or retry happens in
            // this class.
            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getDingHuoChangeOrderAccountList(final Activity context, String id, final XResponseListener2<Response_getDingHuoChangeOrderAccountList> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/sales/order/change/accountList";
        // Reuses the after-sales order-detail request bean because this endpoint only needs an id.
        // getDingHuoInvoiceApplyInfo sends the same shape.
        Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoChangeOrderAccountList>(context, Response_getDingHuoChangeOrderAccountList.class) {
            @Override
            public void succeed(Response_getDingHuoChangeOrderAccountList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Takes the same request type as changeDingHuoOrder, so one filled request can be sent here
     * first and then to changeDingHuoOrder.
     */
    public void doOnlyCalculate(final Activity context, Request_changeDingHuoOrder request, final XResponseListener2<Response_doOnlyCalculate> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/sales/order/change/onlyCalculate";
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_doOnlyCalculate>(context, Response_doOnlyCalculate.class) {
            @Override
            public void succeed(Response_doOnlyCalculate responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Shares Request_changeDingHuoOrder with doOnlyCalculate. The reply is a plain base response
     * with no calculated figures.
     */
    public void changeDingHuoOrder(final Activity context, Request_changeDingHuoOrder request, final XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/sales/order/change";
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getReturnTypeList(final Activity context, String companyId, List<String> itemIds, final XResponseListener2<Response_getReturnTypeList> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/refundTypeConfig/refundList";
        Request_getReturnTypeList request = new Request_getReturnTypeList();
        request.companyId = companyId;
        // The caller's list is assigned as is, not copied here. Changes to it can still affect
        // what gets sent.
        request.itemIds = itemIds;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getReturnTypeList>(context, Response_getReturnTypeList.class) {
            @Override
            public void succeed(Response_getReturnTypeList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * pageIndex is passed straight through, and no pageSize is set here.
     */
    public void getDayStatementCouponList(final Activity context, int pageIndex, String summaryId, final XResponseListener2<Response_getDayStatementCouponList> xResponseListener) {
        String url = getXServerUrl2() + "/hr/statement/coupon/list";
        // couponId is left unset here. Setting it is what getDayStatementCouponDetail does for the
        // detail endpoint.
        Request_getDayStatementCouponList request = new Request_getDayStatementCouponList();
        request.summaryId = summaryId;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDayStatementCouponList>(context, Response_getDayStatementCouponList.class) {
            @Override
            public void succeed(Response_getDayStatementCouponList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getDayStatementCouponDetail(final Activity context, int pageIndex, String summaryId, String couponId, final XResponseListener2<Response_getDayStatementCouponList> xResponseListener) {
        String url = getXServerUrl2() + "/hr/statement/coupon/detail";
        // Reuses the coupon-list request and response types. couponId is the only field that
        // differs from getDayStatementCouponList.
        Request_getDayStatementCouponList request = new Request_getDayStatementCouponList();
        request.summaryId = summaryId;
        request.couponId = couponId;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDayStatementCouponList>(context, Response_getDayStatementCouponList.class) {
            @Override
            public void succeed(Response_getDayStatementCouponList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void doCloseWhsOut(final Activity context, String whsOutId, final XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String url = getXServerUrl2() + "/warehouse/dwhsOut/accepted/close";
        // Reuses the pick-cancel request bean. Only whsOutId is set, so the body carries no item
        // list, unlike doUpdateWhsOutQuantity.
        Request_cancelPick request = new Request_cancelPick();
        request.whsOutId = whsOutId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void doUpdateWhsOutQuantity(final Activity context, String whsOutId, List<Bean_dinghuoItem_shouhuo> outboundOrderItems, final XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String url = getXServerUrl2() + "/warehouse/dwhsOut/accepted/update";
        // Same bean as doCloseWhsOut, with the item list added. Both calls address the outbound
        // order by the same whsOutId.
        Request_cancelPick request = new Request_cancelPick();
        request.whsOutId = whsOutId;
        // The caller's list is assigned as is, not copied here.
        request.outboundOrderItems = outboundOrderItems;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Only cardOrderId is set on the request.
     */
    public void getMemberCardGiftInfo(final Activity context, String cardOrderId, final XResponseListener2<Response_getMemberCardGiftInfo> xResponseListener) {
        String url = getXServerUrl2() + "/retail/app/Business/Member/getDcardAction";
        Request_getMemberCardGiftInfo request = new Request_getMemberCardGiftInfo();
        request.cardOrderId = cardOrderId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMemberCardGiftInfo>(context, Response_getMemberCardGiftInfo.class) {
            @Override
            public void succeed(Response_getMemberCardGiftInfo responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void doMemberCardRefund(final Activity context, String cardOrderId, boolean withdrawGiftFlag, String reason, String staffId, String staffName, final XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String url = getXServerUrl2() + "/retail/app/Business/Member/CardTop/refund";
        // Reuses the gift-info request bean and adds the refund fields. getMemberCardGiftInfo sets
        // only cardOrderId on the same type.
        Request_getMemberCardGiftInfo request = new Request_getMemberCardGiftInfo();
        request.cardOrderId = cardOrderId;
        // A primitive boolean, so it is always sent, as false when the caller passes false.
        request.withdrawGiftFlag = withdrawGiftFlag;
        request.reason = reason;
        request.staffId = staffId;
        request.staffName = staffName;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Paging is fully up to the caller. Both pageIndex and pageSize are sent exactly as given.
     */
    public void getMemberCustomList(final Activity context, String objId, String companyId, String sword, int pageIndex, int pageSize, final XResponseListener2<Response_getMemberCustomList> xResponseListener) {
        String url = getXServerUrl2() + "/config/customize/business/itemList";
        Request_getMemberCustomList request = new Request_getMemberCustomList();
        request.objId = objId;
        request.companyId = companyId;
        request.sword = sword;
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMemberCustomList>(context, Response_getMemberCustomList.class) {
            @Override
            public void succeed(Response_getMemberCustomList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * All three filters are sent as given, null included. This method does no checks or defaults.
     */
    public void getDingHuoDeliveryDates(final Activity context, String companyId, String deliveryType, String orderTypeId, final XResponseListener2<Response_getDingHuoDeliveryDates> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/shopCart/getOfflineDeliveryDates";
        Request_getDingHuoDeliveryDates request = new Request_getDingHuoDeliveryDates();
        request.companyId = companyId;
        request.deliveryType = deliveryType;
        request.orderTypeId = orderTypeId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoDeliveryDates>(context, Response_getDingHuoDeliveryDates.class) {
            @Override
            public void succeed(Response_getDingHuoDeliveryDates responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Every filter and sort argument is sent as given. The searchBeans list is assigned, not
     * copied here.
     */
    public void getCouponGoodList(final Activity context, int pageIndex, String couponId, String filterType, String sword, String orderField, String orderSort, List<FilterBean> searchBeans, final XResponseListener2<Response_getGiftPoolsList> xResponseListener) {
        String url = getXServerUrl2() + "/product-front/coupon/product/list";
        Request_getCouponGoodList request = new Request_getCouponGoodList();
        request.pageIndex = pageIndex;
        request.couponId = couponId;
        request.filterType = filterType;
        request.sword = sword;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = searchBeans;
        // The reply is parsed into the gift-pool list type, so this coupon product list has that
        // class's shape.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getGiftPoolsList>(context, Response_getGiftPoolsList.class) {
            @Override
            public void succeed(Response_getGiftPoolsList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getMallCommonDecoration(final Activity context, String companyId, final XResponseListener2<Response_getMallCommonDecoration> xResponseListener) {
        String url = getXServerUrl2() + "/config/decoration/common/mall/get";
        // Reuses the ordering cart-count request bean because this endpoint needs only companyId.
        // checkInventoryHandover sends the same shape.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getMallCommonDecoration>(context, Response_getMallCommonDecoration.class) {
            @Override
            public void succeed(Response_getMallCommonDecoration responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getMallGoodDetailDecoration(final Activity context, final XResponseListener2<Response_getMallGoodDetailDecoration> xResponseListener) {
        String url = getXServerUrl2() + "/config/mitemSet/get";
        // The endpoint takes no extra parameters, so a bare token request is sent.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getMallGoodDetailDecoration>(context, Response_getMallGoodDetailDecoration.class) {
            @Override
            public void succeed(Response_getMallGoodDetailDecoration responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getDingHuoInvoiceApplyInfo(final Activity context, String id, final XResponseListener2<Response_getDingHuoInvoiceApplyInfo> xResponseListener) {
        String url = getXServerUrl2() + "/hr/invoice/b2b/apply/detail/byOrderId";
        // Same single-id request bean as getDingHuoChangeOrderAccountList; here the id is an order
        // id, going by the path.
        Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoInvoiceApplyInfo>(context, Response_getDingHuoInvoiceApplyInfo.class) {
            @Override
            public void succeed(Response_getDingHuoInvoiceApplyInfo responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Reuses the custom pay-group request bean, with orderId added to cashierGroupId.
     */
    public void getRefundGroupPayType(final Activity context, String cashierGroupId, String orderId, final XResponseListener2<Response_getRefundGroupPayType> xResponseListener) {
        String url = getXServerUrl2() + "/retail/app/Business/Refund/Group/PayType";
        Request_getCustomPayGroup request = new Request_getCustomPayGroup();
        request.cashierGroupId = cashierGroupId;
        request.orderId = orderId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRefundGroupPayType>(context, Response_getRefundGroupPayType.class) {
            @Override
            public void succeed(Response_getRefundGroupPayType responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void checkInventoryHandover(final Activity context, String companyId, final XResponseListener2<BaseResponse_Reabam> xResponseListener) {
        String url = getXServerUrl2() + "/config/checkvouch/set/check/inventory/handover";
        // Same companyId-only request bean as getMallCommonDecoration. The reply is a plain base
        // response, so callers get only the generic result.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    public void getWithdrawList(final Activity context, int pageIndex, String companyId, final XResponseListener2<Response_getWithdrawList> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/Withdraw/detail/all";
        // Same request bean as getWithdrawBankCardList, but here the caller picks the page and
        // pageSize is left at the bean's default.
        Request_jiageqingdan_list request = new Request_jiageqingdan_list();
        request.pageIndex = pageIndex;
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getWithdrawList>(context, Response_getWithdrawList.class) {
            @Override
            public void succeed(Response_getWithdrawList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Reuses the price-list request bean. Only companyId and pageSize are filled; every other
     * field keeps the bean's default.
     */
    public void getWithdrawBankCardList(final Activity context, String companyId, final XResponseListener2<Response_getWithdrawBankCardList> xResponseListener) {
        String url = getXServerUrl2() + "/b2b/Withdraw/bankCardList";
        Request_jiageqingdan_list request = new Request_jiageqingdan_list();
        // Asks for up to 9999 cards in a single page so the whole list comes back in one call;
        // pageIndex is not set here, so the first page depends on the bean's default.
        request.pageSize = 9999;
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getWithdrawBankCardList>(context, Response_getWithdrawBankCardList.class) {
            @Override
            public void succeed(Response_getWithdrawBankCardList responseOverall_Base, Map<String, String> header) {
                xResponseListener.succeed(responseOverall_Base, header);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                xResponseListener.failed(errorCode, errorMsg);
            }
        });
    }
}
