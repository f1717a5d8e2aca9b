package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_closeCaigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_buy_now;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui.Request_hangyouhui_type;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_freight_coupon;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_select_freight_coupon;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_finishDiaoboShouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuoConfig;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo.Response_YaoHuo_DeliveryType;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_add_smart_replenishment;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_replenishment_goods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Request_replenishment_goods_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_replenishment_goods;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_replenishment_goods_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_detail1;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo.Response_smart_replenishment_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_check_companyStaff;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_deduct_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_choose_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_depositOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_depositOrder_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Request_deposit_refund_type;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_add_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositType;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Request_member_quanyika_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Response_member_quanyika_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Request_shitika;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.shiticard.Response_can_refund_shitikaquan;
import com.talvonia.tryshopping.xsdkoperation.entity.tuikuan.Response_tuiKuanType;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method builds a request body and posts it as JSON, with the device UUID, to a path under
 * getXServerUrl2(). The parsed response, or the error code and message, goes to the caller's
 * listener unchanged. getXServerUrl2() is called on every request. No method checks its arguments,
 * so null ids, keywords or lists go into the request as given.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 获取会员权益卡详情
     */
    public void getMemberQuanYiKaDetailList(Activity activity, int entitlementCardAccountId, int pageIndex, final XResponseListener2<Response_member_quanyika_detail> listener) {
        String url = getXServerUrl2() + "/mem/entitlementcard/recordList";

        Request_member_quanyika_detail request = new Request_member_quanyika_detail();
        // The int account id is sent as cardAccountId.
        request.cardAccountId = entitlementCardAccountId;
        request.pageIndex = pageIndex;
        // The class argument must match the callback's type parameter, because the handler is
        // given it to build the response object. Every method below follows this same pairing.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_member_quanyika_detail>(activity, Response_member_quanyika_detail.class) {
            @Override
            public void succeed(Response_member_quanyika_detail object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            // Errors are relayed as received, with no retry and no mapping of codes.
            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询可退的实体卡券
     */
    public void getCanRefundShiTiKaQuan(Activity activity, String orderId, String proCode, final XResponseListener2<Response_can_refund_shitikaquan> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/Refund/EntityCard/list";

        Request_shitika request = new Request_shitika();
        request.orderId = orderId;
        // proCode is sent in the cardCode field.
        request.cardCode = proCode;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_can_refund_shitikaquan>(activity, Response_can_refund_shitikaquan.class) {
            @Override
            public void succeed(Response_can_refund_shitikaquan object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询储值单列表
     */
    public void getDepositOrderList(Activity activity, int pageIndex, String memberId, String orderStatus, String payStatus, boolean filterBySwitch, final XResponseListener2<Response_depositOrderList> listener) {
        String url = getXServerUrl2() + "/retail/retail/deposit/order/page";

        Request_depositOrderList request = new Request_depositOrderList();
        request.memberId = memberId;
        request.orderStatus = orderStatus;
        request.filterBySwitch = filterBySwitch;
        request.payStatus = payStatus;
        request.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_depositOrderList>(activity, Response_depositOrderList.class) {
            @Override
            public void succeed(Response_depositOrderList object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 充值/退款接口
     */
    public void addOrRefundDepositOrder(Activity activity, String depositType, String memberId, String orderStatus, String payStatus, String depositTypeId, double amount, double giftAmount, String remark,
                                        List<String> payTypeItemsS, String staffId, String cardNo, final XResponseListener2<Response_add_depositOrder> listener) {
        String url = "";
        // depositType must be exactly "add" or "refund". equals is case-sensitive, and a null
        // depositType throws NullPointerException before any request is made. Both endpoints
        // receive the same request body.
        if (depositType.equals("add")) {
            url = getXServerUrl2() + "/retail/retail/deposit/order/add";
        } else if (depositType.equals("refund")) {
            url = getXServerUrl2() + "/retail/retail/deposit/refund/add";
        }

        // The constructor takes its arguments in a different order from this method: depositTypeId
        // comes before payStatus, and cardNo comes before staffId. All four are Strings, so a swap
        // here still compiles and sends the values under the wrong fields.
        Request_add_depositOrder request = new Request_add_depositOrder(memberId, orderStatus, depositTypeId, payStatus, amount, giftAmount, remark, payTypeItemsS, cardNo, staffId);
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_add_depositOrder>(activity, Response_add_depositOrder.class) {
            @Override
            public void succeed(Response_add_depositOrder object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询储值选择的充值/退款方式数据列表
     */
    public void getDepositType(Activity activity, String type, final XResponseListener2<Response_depositType> listener) {
        String url = "";
        // type must be exactly "addDeposit" or "refundDeposit", compared case-sensitively, and a
        // null type throws NullPointerException. These keys differ from the "add" and "refund"
        // keys used by addOrRefundDepositOrder.
        if (type.equals("addDeposit")) {
            url = getXServerUrl2() + "/retail/retail/deposit/order/orderDocType/list";
        } else if (type.equals("refundDeposit")) {
            url = getXServerUrl2() + "/retail/retail/deposit/refund/orderDocType/list";
        }

        // No query fields are sent here. The body is a bare BaseRequest_TokenId_Reabam.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_depositType>(activity, Response_depositType.class) {
            @Override
            public void succeed(Response_depositType object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询储值单详情
     */
    public void getDepositTypeDetail(Activity activity, String billId, final XResponseListener2<Response_depositOrderDetail> listener) {
        String url = getXServerUrl2() + "/retail/retail/deposit/order/detail";

        Request_depositOrder_detail request = new Request_depositOrder_detail();
        // billId is sent as the request's id.
        request.id = billId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_depositOrderDetail>(activity, Response_depositOrderDetail.class) {
            @Override
            public void succeed(Response_depositOrderDetail object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 立即购买
     */
    public void buyNow_GWC(Activity activity, String skuId, double quantity, final XResponseListener2<Response_buy_now> listener) {
        // This cart path uses the appc segment, while the other cart calls in this class use app.
        String url = getXServerUrl2() + "/retail-shoppingcart-front/appc/shopping/cart/item/buyNow";
        Request_add_gwc request = new Request_add_gwc();
        // skuId is sent in the specId field. quantity is a double, so a fractional amount such as
        // 1.5 is passed through unchanged.
        request.specId = skuId;
        request.quantity = quantity;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_buy_now>(activity, Response_buy_now.class) {
            @Override
            public void succeed(Response_buy_now object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 选择储值单
     */
    public void chooseDepositOrder(Activity activity, List<Bean_deduct_depositOrder> deductDepositInputs, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/depositOrderSelection";
        Request_choose_depositOrder request = new Request_choose_depositOrder();
        // The caller's list is assigned, not copied.
        request.list = deductDepositInputs;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询某个储值单的可退款方式
     */
    public void getDepositRefundTypes(Activity activity, String retailDepositOrderId, final XResponseListener2<Response_tuiKuanType> listener) {
        String url = getXServerUrl2() + "/retail/retail/deposit/refund/payType";

        Request_deposit_refund_type request = new Request_deposit_refund_type();
        request.retailDepositOrderId = retailDepositOrderId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_tuiKuanType>(activity, Response_tuiKuanType.class) {
            @Override
            public void succeed(Response_tuiKuanType object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    public void getYaoHuoConfig(Activity activity, String orderTypeId, final XResponseListener2<Response_YaoHuoConfig> listener) {
        String url = getXServerUrl2() + "/config/needSet/list";
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        // companyId is read from LoginManager at call time rather than passed in.
        // Request_hangyouhui_type is reused here only for its companyId and orderTypeId fields.
        request.companyId = LoginManager.getCompanyId();
        request.orderTypeId = orderTypeId;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_YaoHuoConfig>(activity, Response_YaoHuoConfig.class) {
            @Override
            public void succeed(Response_YaoHuoConfig object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    public void getYaoHuoDeliveryType(Activity activity, final XResponseListener2<Response_YaoHuo_DeliveryType> listener) {
        String url = getXServerUrl2() + "/config/orderDeliveryType/page";
        // This uses the same request type as getYaoHuoConfig, with only companyId set and
        // orderTypeId left unset.
        Request_hangyouhui_type request = new Request_hangyouhui_type();
        request.companyId = LoginManager.getCompanyId();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_YaoHuo_DeliveryType>(activity, Response_YaoHuo_DeliveryType.class) {
            @Override
            public void succeed(Response_YaoHuo_DeliveryType object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询智能补货配置列表
     */
    public void getSmartReplenishmentList(Activity activity, int pageIndex, String companyId, String orderType, List<FilterBean> list, String keyword, final XResponseListener2<Response_smart_replenishment_list> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/list";

        // Unlike the other company-scoped calls in this class, companyId comes from the caller
        // here, not from LoginManager. The fourth constructor argument is always null in this
        // call. pageIndex and sword are set after construction.
        OrderIndexRequest request = new OrderIndexRequest(companyId, orderType,list, null);
        request.pageIndex = pageIndex;
        request.sword = keyword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_smart_replenishment_list>(activity, Response_smart_replenishment_list.class) {
            @Override
            public void succeed(Response_smart_replenishment_list object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询智能补货配置详情
     */
    public void getSmartReplenishmentDetail(Activity activity, String id, final XResponseListener2<Response_smart_replenishment_detail> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/get";

        // Request_closeCaigoutuihuo is reused here, and only its id is set.
        Request_closeCaigoutuihuo request = new Request_closeCaigoutuihuo();
        request.id = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_smart_replenishment_detail>(activity, Response_smart_replenishment_detail.class) {
            @Override
            public void succeed(Response_smart_replenishment_detail object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }


    /**
     * 查询补货商品列表
     */
    public void getReplenishmentGoodsList(Activity activity, int pageIndex, List<FilterBean> searchBeans, int replenishmentType, final XResponseListener2<Response_replenishment_goods> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/preview/guide";

        Request_replenishment_goods request = new Request_replenishment_goods();
        request.pageIndex = pageIndex;
        request.searchBeans = searchBeans;
        request.replenishmentType = replenishmentType;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_replenishment_goods>(activity, Response_replenishment_goods.class) {
            @Override
            public void succeed(Response_replenishment_goods object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }


    /**
     * 验证店员是否存在
     */
    public void checkCompanyStaff(Activity activity, String staffId, final XResponseListener2<Response_check_companyStaff> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/checkCompanyStaff";
        Request_check_companyStaff request = new Request_check_companyStaff();
        request.staffId = staffId;
        // The staff id is checked against the company held by LoginManager, not one supplied by
        // the caller.
        request.companyId = LoginManager.getCompanyId();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_check_companyStaff>(activity, Response_check_companyStaff.class) {
            @Override
            public void succeed(Response_check_companyStaff object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 新增智能补货配置
     */
    public void addSmartReplenishment(Activity activity, Request_add_smart_replenishment request, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/add";
        // The caller builds the whole request, and it is posted without changes.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询智能补货关联的商品信息
     */
    public void getSmartReplenishmentGoodsDetail(Activity activity, String id, String keyword, final XResponseListener2<Response_replenishment_goods_detail> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/list/item";

        Request_replenishment_goods_detail request = new Request_replenishment_goods_detail();
        request.id = id;
        // keyword is sent in the sword field.
        request.sword = keyword;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_replenishment_goods_detail>(activity, Response_replenishment_goods_detail.class) {
            @Override
            public void succeed(Response_replenishment_goods_detail object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 查询智能补货关联详情
     */
    public void getSmartReplenishmentGuanlianDetail(Activity activity, String id, final XResponseListener2<Response_smart_replenishment_detail1> listener) {
        String url = getXServerUrl2() + "/product/smartReplenishment/list/detail";

        // This uses the same request type as getSmartReplenishmentGoodsDetail, with only id set
        // and sword left unset.
        Request_replenishment_goods_detail request = new Request_replenishment_goods_detail();
        request.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_smart_replenishment_detail1>(activity, Response_smart_replenishment_detail1.class) {
            @Override
            public void succeed(Response_smart_replenishment_detail1 object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 调拨单发货完成
     */
    public void finishDiaoboFahuoOrder(Activity activity, String id, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/allot/order/whsOut/finish";
        // The whsOut finish call reuses Request_finishDiaoboShouhuo. The id parameter goes into
        // its orderId field.
        Request_finishDiaoboShouhuo request = new Request_finishDiaoboShouhuo();
        request.orderId = id;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }

    /**
     * 选择运费券
     */
    public void selectFreightCoupon(Activity activity, List<Bean_freight_coupon> list, String expressCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/expressFeeCouponSelection";
        Request_select_freight_coupon request = new Request_select_freight_coupon();
        // The caller's coupon list is assigned, not copied.
        request.expressFeeCoupon = list;
        // expressCartKey is sent in the shopCartKey field.
        request.shopCartKey = expressCartKey;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam object, Map<String, String> header_map) {
                listener.succeed(object, header_map);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                listener.failed(errorCode, errorMessage);
            }
        });
    }
}
