package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.shoppingcart.Bean_Data_shoppingcartDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.renwu.Request_renwuDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_getPurchaseConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_editDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_checkAddDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Request_get_dingHuo_template_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Bean_calculate_freight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Request_calculateFreight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_calculateFreight;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_newOfflineDingHuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_getCreditRecord;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_customizeAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_cancelChuku;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_getTransitQuantity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_getTransitQuantity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_updateOrderItemStaffInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_updateOrderItemAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getOrderStatistics;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Request_getSellOnCreditPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan.Response_getSellOnCreditPayList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_updateItemAmount;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.Request_refreshPayStatus;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.Response_refreshPayStatus;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_shitika_yujisuan;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_shitika_yujisuan;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Request_getAchievementOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAchievementOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager.Response_getAchievementOrderList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method builds a request bean, posts it as JSON to a path under getXServerUrl2(), and hands
 * the parsed response, or the failure code and message, to the caller's listener. The class passed
 * to the callback decides how the response body is parsed.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * The listener must stay final (or effectively final) because the anonymous callback captures
     * it. It is never checked for null: a null listener throws NullPointerException only when
     * succeed or failed is invoked, not when this method is called.
     */
    public void updateOrderItemAmount(Activity context, String orderId, String orderItemId,
                                      double amount,
                                      final XResponseListener2<BaseResponse_Reabam> listener) {
        // The path begins with a slash and is joined to the base URL by plain string
        // concatenation, so the base URL is used exactly as getXServerUrl2() returns it.
        String action = getXServerUrl2() + "/retail-order-front/order/updateOrderItemAmount";
        Request_updateOrderItemAmount request = new Request_updateOrderItemAmount();
        request.orderId = orderId;
        request.orderItemId = orderItemId;
        // The amount is sent exactly as given. This code applies no rounding and no sign or range
        // check.
        request.amount = amount;
        // Success data, headers and failure code/message go to the listener unchanged. No retry,
        // mapping or extra error handling happens in this class.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void removeDingHuoOrder(Activity context, String id,
                                   final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/b2b/order/remove";
        // Request_shouhuo_order_detial is also the body for checkDingHuoChangeOrder. Only id is
        // set, so both endpoints depend on that field keeping its name.
        Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void editDingHuoOrder(Activity context, String orderId, boolean editDraftOrder,
                                 boolean clearGift,
                                 final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/b2b/sales/order/takeById";
        Request_editDingHuoOrder request = new Request_editDingHuoOrder();
        request.orderId = orderId;//订单id
        request.editDraftOrder = editDraftOrder;//是否是编辑草稿单
        request.clearGift = clearGift;//是否清除订单赠品
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //帐户动细：列表记录
    public void getCreditRecord(Activity context, String companyId, int pageIndex,
                                final XResponseListener2<Response_customizeAccount> listener) {
        String action = getXServerUrl2() + "/b2b/funds/custom/account/getCreditRecord";
        Request_getCreditRecord request = new Request_getCreditRecord();
        request.companyId = companyId;
        // pageIndex is forwarded without validation, so the caller decides where paging starts.
        request.pageIndex = pageIndex;
        // Unlike most calls in this class, the second argument here is the request class's simple
        // name ("Request_getCreditRecord"), not the device UUID from api.getAndroid_UUID().
        requestJsonByOkHttpPost(context, request.getClass().getSimpleName(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_customizeAccount>(context, Response_customizeAccount.class) {
            @Override
            public void succeed(Response_customizeAccount data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //出入库记录：冲单
    public void cancelWhsIn(Activity context, String whsInId, String remark,
                            final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/warehouse/cancel/warehouseReceipt";
        Request_cancelChuku request = new Request_cancelChuku();
        request.whsInId = whsInId;
        request.remark = remark;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void getPurchaseConfig(Activity context, String companyId,
                                  final XResponseListener2<Response_getPurchaseConfig> listener) {
        String action = getXServerUrl2() + "/config/purchaseSet/query";
        // This request bean is the one used for the ordering shopping-cart count. Only companyId
        // is set, so its other fields go out with their default values, and changing that class
        // also changes this call's body.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = companyId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getPurchaseConfig>(context, Response_getPurchaseConfig.class) {
            @Override
            public void succeed(Response_getPurchaseConfig data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //赊销结算：收款方式列表
    public void getSellOnCreditPayList(Activity context, String companyId,
                                       final XResponseListener2<Response_getSellOnCreditPayList> listener) {
        String action = getXServerUrl2() + "/retail-pay-manager/creditStatement/payConfig/getList";
        Request_getSellOnCreditPayList request = new Request_getSellOnCreditPayList();
        request.companyId = companyId;
        request.pageIndex = 1;
        // Page 1 with a page size of 9999 fetches the whole list in one call. If the server held
        // more than 9999 payment methods, the rest would not be returned, because no further page
        // is ever requested.
        request.pageSize = 9999;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getSellOnCreditPayList>(context, Response_getSellOnCreditPayList.class) {
            @Override
            public void succeed(Response_getSellOnCreditPayList data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //我的业绩：订单
    public void getAchievementOrderList(Activity context, int pageIndex, String sword, String guideId, String companyId,
                                        String objectiveId, String beginDate, String endDate,
                                        final XResponseListener2<Response_getAchievementOrderList> listener) {
        String action = getXServerUrl2() + "/achievement-front/mission/object/achievement/order";
        Request_getAchievementOrderList request = new Request_getAchievementOrderList();
        request.guideId = guideId;
        request.companyId = companyId;
        request.objectiveId = objectiveId;
        request.sword = sword;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getAchievementOrderList>(context, Response_getAchievementOrderList.class) {
            @Override
            public void succeed(Response_getAchievementOrderList data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //订单明细
    public void getAchievementOrderDetail(Activity context, int pageIndex, String id,
                                          final XResponseListener2<Response_getAchievementOrderDetail> listener) {
        String action = getXServerUrl2() + "/achievement-front/mission/object/achievement/order/detail";
        // Request_renwuDetailGoods is reused as the body here. Only id and pageIndex are set, and
        // any other fields keep their defaults.
        Request_renwuDetailGoods request = new Request_renwuDetailGoods();
        request.id = id;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getAchievementOrderDetail>(context, Response_getAchievementOrderDetail.class) {
            @Override
            public void succeed(Response_getAchievementOrderDetail data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void getOrderStatistics(Activity context,
                                   final XResponseListener2<Response_getOrderStatistics> listener) {
        String action = getXServerUrl2() + "/retail-order-front/order/statistics";
        // No fields are set on the base request, so the body carries only what
        // BaseRequest_TokenId_Reabam holds by default.
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getOrderStatistics>(context, Response_getOrderStatistics.class) {
            @Override
            public void succeed(Response_getOrderStatistics data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void Shitika_yujisuan2(Activity context, String cardNo, String specId,
                                  final XResponseListener2<Response_shitika_yujisuan> listener) {
        String action = getXServerUrl2() + "/retail-pay-front/app/entityCardPay/gift/entityCardPayCalculate";
        Request_shitika_yujisuan request = new Request_shitika_yujisuan();
        request.cardNo = cardNo;//卡号
        request.specId = specId;//商品id
        // Like getCreditRecord, this passes the request class's simple name
        // ("Request_shitika_yujisuan") as the second argument instead of the device UUID used by
        // the other calls.
        requestJsonByOkHttpPost(context, request.getClass().getSimpleName(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_shitika_yujisuan>(context, Response_shitika_yujisuan.class) {
            @Override
            public void succeed(Response_shitika_yujisuan data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void checkAddDingHuoOrder(Activity context, String companyId, String orderTypeId,
                                     final XResponseListener2<Response_checkAddDingHuoOrder> listener) {
        String action = getXServerUrl2() + "/b2b/sales/order/checkAddOrder/V2";
        // Request_hangyouhui_type is reused as the body. Only companyId and orderTypeId are filled
        // in.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId = companyId;
        request.orderTypeId = orderTypeId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_checkAddDingHuoOrder>(context, Response_checkAddDingHuoOrder.class) {
            @Override
            public void succeed(Response_checkAddDingHuoOrder data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void updateItemAmount(Activity context, String itemKey, double dealPriceAmount,
                                 final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/retail-shoppingcart-front/appc/shopping/cart/item/updateItemAmount";
        Request_updateItemAmount request = new Request_updateItemAmount();
        request.itemKey = itemKey;
        // dealPriceAmount is forwarded unchanged, with no rounding or range check in this method.
        request.dealPriceAmount = dealPriceAmount;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //挂单：修改销售员信息
    public void updatePendOrderStaffInfo(Activity context, String orderId, String orderItemId,
                                         List<Bean_Staff> guides,
                                         final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/retail/app/sales/pend/updateGuides";
        Request_updateOrderItemStaffInfo request = new Request_updateOrderItemStaffInfo();
        request.orderId = orderId;
        request.orderItemId = orderItemId;
        // guides is assigned by reference. Changes the caller makes to the list before it is
        // serialized would be reflected in the body.
        request.guides = guides;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //调拔单调货：在途数量
    public void getTransitQuantity(Activity context, String inWhsId, List<String> specIds,
                                   final XResponseListener2<Response_getTransitQuantity> listener) {
        String action = getXServerUrl2() + "/talvonia-product/product/allot/order/transit/search";
        Request_getTransitQuantity request = new Request_getTransitQuantity();
        request.inWhsId = inWhsId;
        // The list is stored by reference, not copied. The caller should not modify it until the
        // request has been sent.
        request.specIds = specIds;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_getTransitQuantity>(context, Response_getTransitQuantity.class) {
            @Override
            public void succeed(Response_getTransitQuantity data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //订单支付：重新刷新支付状态
    public void refreshPayStatus(Activity context, String gatheringId, String groupId,
                                 final XResponseListener2<Response_refreshPayStatus> listener) {
        String action = getXServerUrl2() + "/retail-pay-front/app/pay/gathering/refresh";
        Request_refreshPayStatus request = new Request_refreshPayStatus();
        request.gatheringId = gatheringId;
        request.groupId = groupId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_refreshPayStatus>(context, Response_refreshPayStatus.class) {
            @Override
            public void succeed(Response_refreshPayStatus data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //要货订单，计算运费
    public void calculateFreight(Activity context, String orderTypeId, String addressId,
                                 String companyId, double orderAmount, List<Bean_calculate_freight> items,
                                 final XResponseListener2<Response_calculateFreight> listener) {
        String action = getXServerUrl2() + "/b2b/sales/order/calculateFreight";
        Request_calculateFreight request = new Request_calculateFreight();
        request.orderTypeId = orderTypeId;
        request.addressId = addressId;
        request.companyId = companyId;
        request.orderAmount = orderAmount;
        // orderAmount is sent as passed and not recomputed from items here. The items list is
        // stored by reference, so the two can disagree if the caller supplies mismatched values.
        request.items = items;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_calculateFreight>(context, Response_calculateFreight.class) {
            @Override
            public void succeed(Response_calculateFreight data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //生成离线要货单：离线要货
    public void newOfflineDingHuoOrder(Activity context, Bean_Data_shoppingcartDetail order,
                                       final XResponseListener2<Response_newOfflineDingHuoOrder> listener) {
        String action = getXServerUrl2() + "/b2b/sales/order/offlineOrderAdd";
        // The cart detail bean itself is posted as the JSON body, with no request wrapper. Every
        // field it holds is sent, and the object is passed as is, not copied.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, order, new HandlerResponse_CallBack_TryShopping2<Response_newOfflineDingHuoOrder>(context, Response_newOfflineDingHuoOrder.class) {
            @Override
            public void succeed(Response_newOfflineDingHuoOrder data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void getDingHuoTemplateDetailV2(Activity context, String inventory, String companyId, String orderTypeId, String sword, int pageIndex, int pageSize,
                                           final XResponseListener2<Response_goodPriceTagDetailInfo> listener) {
        String action = getXServerUrl2() + "/product/inventory/orderGoodsTemplateSettingInfo/v2";
        Request_get_dingHuo_template_detail request = new Request_get_dingHuo_template_detail();
        request.inventory = inventory;
        request.companyId = companyId;
        request.orderTypeId = orderTypeId;
        request.sword = sword;
        request.pageIndex = pageIndex;
        // pageIndex and pageSize come from the caller unchanged. Unlike getSellOnCreditPayList,
        // this method fixes no page size.
        request.pageSize = pageSize;
        // The response is parsed into Response_goodPriceTagDetailInfo, not a template-specific
        // type. Any change to that class changes what this listener receives.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<Response_goodPriceTagDetailInfo>(context, Response_goodPriceTagDetailInfo.class) {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //订货订单，变更：变更按钮校验
    public void checkDingHuoChangeOrder(Activity context, String id,
                                        final XResponseListener2<BaseResponse_Reabam> listener) {
        String action = getXServerUrl2() + "/b2b/sales/order/change/check";
        Request_shouhuo_order_detial request = new Request_shouhuo_order_detial();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), action, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

}
