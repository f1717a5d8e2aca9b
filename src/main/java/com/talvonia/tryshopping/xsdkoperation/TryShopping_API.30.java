package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.caigou.Request_closeCaigoutuihuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.BeanOrderItem;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Request_ChangeMemberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Request_memberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Response_ChangeMemberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.bean.member.fuwu.Response_memberFWBomList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_OrderType;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_OrderType;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_fashouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_update_customizeAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_update_customizeAccount_shaohou;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_wuliushang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart.Response_OverBook_Products;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Request_customizeAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_customizeAccount;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chuku_bumen;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chuku_bumenList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaobo_cangkuzhuanyun;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaobo_caseCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_input_goods_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_scanCaseCode;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_CaseCode;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Request_member_quanyika;
import com.talvonia.tryshopping.xsdkoperation.entity.member.quanyika.Response_member_quanyika;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every method here follows one pattern. It fills a request bean, posts it as JSON to a path under
 * getXServerUrl2(), and passes the callback's succeed or failed result to listener2 unchanged. The
 * callback gets the response class, so each reply reaches the caller already typed.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //产品服务单服务内容查询列表，用于换项
    public void getChangeMemberFWBomList(Activity mContext, int pageIndex, String sword, String billmaterialsItemId, final XResponseListener2<Response_ChangeMemberFWBomList> listener2) {
        // pageIndex and sword go to the server as given, and billmaterialsItemId names the service
        // item to be replaced.
        String url = getXServerUrl2() + "/b2b/billmaterials/item/replace/list";
        Request_ChangeMemberFWBomList data = new Request_ChangeMemberFWBomList();
        data.pageIndex = pageIndex;// 页码
        data.sword = sword;// 搜索关键字
        data.billmaterialsItemId = billmaterialsItemId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_ChangeMemberFWBomList>(mContext, Response_ChangeMemberFWBomList.class) {
            @Override
            public void succeed(Response_ChangeMemberFWBomList res, Map<String, String> headers) {
                // The response is forwarded without inspection, so checks on its content are left
                // to the caller.
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }


    /**
     * 关闭采购退货单
     */
    public void closeCaigouTuihuo(Activity mContext, String id, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/b2b/purchaseReturn/close";
        Request_closeCaigoutuihuo data = new Request_closeCaigoutuihuo();
        data.id = id;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //销售订单超限商品列表
    public void getOverBookProducts(Activity mContext, String orderId, final XResponseListener2<Response_OverBook_Products> listener2) {
        String url = getXServerUrl2() + "/b2b/sales/order/limit/product/list";
        // Request_fashouhuoList is reused here only to carry orderId.
        Request_fashouhuoList data = new Request_fashouhuoList();
        data.orderId = orderId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_OverBook_Products>(mContext, Response_OverBook_Products.class) {
            @Override
            public void succeed(Response_OverBook_Products res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //物流商
    public void getLogisticsProvider(Activity mContext, String companyId, final XResponseListener2<Response_wuliushang> listener2) {
        String url = getXServerUrl2() + "/b2b/logistics/provider/action/page";
        Request_wuliushang data = new Request_wuliushang();
        data.companyId = companyId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_wuliushang>(mContext, Response_wuliushang.class) {
            @Override
            public void succeed(Response_wuliushang res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //订单类型(带状态)
    public void getOrderTypeWithStatus(Activity mContext, String optionName, final XResponseListener2<Response_OrderType> listener2) {
        String url = getXServerUrl2() + "/config/orderType/itemStatus/list";
        Request_OrderType data = new Request_OrderType();
        // companyId comes from the logged-in session, not from the caller. clearCustomizeAccount
        // and updateCustomizeAccount take it as an argument instead.
        data.companyId = LoginManager.getCompanyId();
        data.optionName = optionName;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_OrderType>(mContext, Response_OrderType.class) {
            @Override
            public void succeed(Response_OrderType res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Lists the case codes linked to orderId.
     */
    public void getCaseCodeList(Activity mContext, String orderId, final XResponseListener2<Response_diaobo_CaseCode> listener2) {
        String url = getXServerUrl2() + "/warehouse/logiWhsCaseCode/relateOrder/caseCode/list";
        Request_diaobo_caseCode data = new Request_diaobo_caseCode();
        data.orderId = orderId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_diaobo_CaseCode>(mContext, Response_diaobo_CaseCode.class) {
            @Override
            public void succeed(Response_diaobo_CaseCode res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Reports one scanned caseCode against orderId. Neither value is checked before sending.
     */
    public void scanCaseCode(Activity mContext, String orderId, String caseCode, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/warehouse/logiWhsCaseCode/scanCaseCode";
        Request_scanCaseCode data = new Request_scanCaseCode();
        data.orderId = orderId;
        data.caseCode = caseCode;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //设置-系统设置  -- 获取该公司保存的部门id
    //调拨-获取出库部门
    public void getInventorySetInfo(Activity mContext, final XResponseListener2<Response_chuku_bumen> listener2) {
        String url = getXServerUrl2() + "/config/inventorySet/get";
        // A bare base request with no fields set. The server receives only what
        // BaseRequest_TokenId_Reabam itself holds.
        BaseRequest_TokenId_Reabam data = new BaseRequest_TokenId_Reabam();

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_chuku_bumen>(mContext, Response_chuku_bumen.class) {
            @Override
            public void succeed(Response_chuku_bumen res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //设置-系统设置(通用) -- 所有部门
    public void getDepartmentList(Activity mContext, final XResponseListener2<Response_chuku_bumenList> listener2) {
        String url = getXServerUrl2() + "/config/department/tree/list";
        Request_chuku_bumenList data = new Request_chuku_bumenList();
        // Only page 1 is requested, with a size of 1000, and no further pages are fetched. The
        // caller therefore sees at most 1000 departments.
        data.pageIndex = 1;
        data.pageSize = 1000;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_chuku_bumenList>(mContext, Response_chuku_bumenList.class) {
            @Override
            public void succeed(Response_chuku_bumenList res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //调拨指定公司部门列表
    public void getCompanyDepartmentList(Activity mContext, String companyId, int status, final XResponseListener2<Response_chuku_bumenList> listener2) {
        String url = getXServerUrl2() + "/config/company/department/tree/list";
        Request_chuku_bumenList data = new Request_chuku_bumenList();
        // Same single-page limit as getDepartmentList: at most 1000 departments of companyId,
        // filtered by status as given.
        data.pageIndex = 1;
        data.pageSize = 1000;
        data.companyId = companyId;
        data.status = status;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_chuku_bumenList>(mContext, Response_chuku_bumenList.class) {
            @Override
            public void succeed(Response_chuku_bumenList res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 调拨-保存发货人信息或收货人信息
     */
    public void saveInputGoodsInfo(Activity mContext, String orderId, String type, String deliveryMan, String deliveryDate, String deliveryRemark,
                                   final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/product/allot/order/append/info";
        Request_input_goods_info data = new Request_input_goods_info();
        data.orderId = orderId;
        data.type = type;
        // type must not be null, because equals is called on it. "delivery" fills the delivery
        // fields. "receiving" puts the same three arguments into the receiving fields. Any other
        // value sends only orderId and type.
        if (type.equals("delivery")) {
            data.deliveryMan = deliveryMan;
            data.deliveryDate = deliveryDate;
            data.deliveryRemark = deliveryRemark;
        } else if (type.equals("receiving")) {
            // In this branch the deliveryMan, deliveryDate and deliveryRemark parameters carry the
            // receiver's values, so callers pass receiver data through the delivery-named
            // arguments.
            data.receivingMan = deliveryMan;
            data.receivingDate = deliveryDate;
            data.receivingRemark = deliveryRemark;
        }

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////zijin
    //获取自定义账户
    public void getCustomizeAccount(Activity mContext, int pageIndex, String accountId, final XResponseListener2<Response_customizeAccount> listener2) {
        String url = getXServerUrl2() + "/b2b/funds/custom/account/records";
        Request_customizeAccount data = new Request_customizeAccount();
        // companyId is taken from the session here too. Only accountId and pageIndex come from the
        // caller.
        data.companyId = LoginManager.getCompanyId();
        data.accountId = accountId;
        data.pageIndex = pageIndex;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_customizeAccount>(mContext, Response_customizeAccount.class) {
            @Override
            public void succeed(Response_customizeAccount res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Sets the amount of custom account accountId used by the cart shopCartKey. combinationPayment
     * is the mixed-payment switch, as in updateCustomizeAccount_shaohou. useAmount is sent as a
     * double with no rounding or range check.
     */
    public void updateCustomizeAccount(Activity mContext, double useAmount, String accountId, boolean combinationPayment, String shopCartKey, String companyId, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/custom/account/update";
        Request_update_customizeAccount data = new Request_update_customizeAccount();
        data.useAmount = useAmount;
        data.accountId = accountId;
        data.combinationPayment = combinationPayment;
        data.shopCartKey = shopCartKey;
        data.companyId = companyId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Uses the same request bean as updateCustomizeAccount but a pay-later path. It adds orderId
     * and b2BOrderPayLaterShopCartId and does not set companyId.
     */
    public void updateCustomizeAccount_shaohou(Activity mContext, String orderId, double useAmount, String accountId, String shopCartKey, String b2BOrderPayLaterShopCartId, boolean combinationPayment, final XResponseListener2<Response_update_customizeAccount_shaohou> listener2) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/pay/later/custom/account/update";
        Request_update_customizeAccount data = new Request_update_customizeAccount();
        data.useAmount = useAmount;
        data.accountId = accountId;
        data.shopCartKey = shopCartKey;

        data.orderId = orderId;
        data.b2BOrderPayLaterShopCartId = b2BOrderPayLaterShopCartId;

        data.combinationPayment = combinationPayment; //混合支付开关（true表示开启，false表示关闭）

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_update_customizeAccount_shaohou>(mContext, Response_update_customizeAccount_shaohou.class) {
            @Override
            public void succeed(Response_update_customizeAccount_shaohou res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //清空自定义账户使用金额
    public void clearCustomizeAccount(Activity mContext, String companyId, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/custom/account/remove";
        // This bean is reused only to carry companyId. No other field of it is set.
        Request_getShoppingcartTotalCountForDinghuo data = new Request_getShoppingcartTotalCountForDinghuo();
        data.companyId = companyId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    //刷新稍后支付的订单
    public void refreshCustomizeAccount_shaohou(Activity mContext, String orderId, String b2BOrderPayLaterShopCartId, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/pay/later/order/update";
        // The request bean is shared with the custom-account updates, but only orderId and
        // b2BOrderPayLaterShopCartId are set. Every other field stays as the bean initializes it.
        Request_update_customizeAccount data = new Request_update_customizeAccount();

        data.orderId = orderId;
        data.b2BOrderPayLaterShopCartId = b2BOrderPayLaterShopCartId;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }


    ////////////////////////////////////////////////////调拨基本代码

    /**
     * 仓库间转运(指定订单)
     */
    public void doWarehouseTransshipment(Activity mContext, String orderId, final XResponseListener2<BaseResponse_Reabam> listener2) {
        String url = getXServerUrl2() + "/warehouse/logiWhsStockShipment/transport";
        Request_diaobo_cangkuzhuanyun data = new Request_diaobo_cangkuzhuanyun();
        data.orderId = orderId;
        // orderType is fixed, so this call only ever sends "DallotOrder" orders, whatever orderId
        // refers to.
        data.orderType = "DallotOrder";

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(mContext, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 查询会员权益卡
     */
    public void getMemberQuanYiKaList(Activity mContext, String memberId, int type, int pageIndex, final XResponseListener2<Response_member_quanyika> listener2) {
        String url = getXServerUrl2() + "/retail/app/memberEntitleCard/buyCardList";
        Request_member_quanyika data = new Request_member_quanyika();
        data.memberId = memberId;
        // type is passed through as an int with no range check.
        data.type = type;
        data.pageIndex = pageIndex;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_member_quanyika>(mContext, Response_member_quanyika.class) {
            @Override
            public void succeed(Response_member_quanyika res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }//end of getMemberQuanYiKaList

    // 可购买的权益卡商品列表
    public void getMemberQuanYiKaList_canBuy(Activity mContext, String memberId, int pageIndex, final XResponseListener2<Response_member_quanyika> listener2) {
        String url = getXServerUrl2() + "/product-front/app/Product/getEntitlementCardProductList";
        Request_member_quanyika data = new Request_member_quanyika();
        data.memberId = memberId;
        // isShopCart and orderField are fixed here, not chosen by the caller. The reply is parsed
        // into the same Response_member_quanyika type used by getMemberQuanYiKaList.
        data.isShopCart = "Y";
        data.orderField = "date";
        data.pageIndex = pageIndex;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_member_quanyika>(mContext, Response_member_quanyika.class) {
            @Override
            public void succeed(Response_member_quanyika res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }//end of getMemberQuanYiKaList_canBuy


    /**
     * 获取产品服务单服务内容
     *
     * @param sourceType 提交BOM单的渠道
     * @param typeCode   数据来源
     * @param items      多个产品信息
     */
    public void getMemberFWBomList(Activity mContext, String sourceType, int typeCode, List<BeanOrderItem> items, final XResponseListener2<Response_memberFWBomList> listener2) {
        // items is assigned as given, so a null or empty list goes to the server without any check
        // here.
        String url = getXServerUrl2() + "/product/item/getBmItems";
        Request_memberFWBomList data = new Request_memberFWBomList();
        data.sourceType = sourceType;
        data.typeCode = typeCode;
        data.items = items;

        requestJsonByOkHttpPost(mContext, api.getAndroid_UUID(), url, data, new HandlerResponse_CallBack_TryShopping2<Response_memberFWBomList>(mContext, Response_memberFWBomList.class) {
            @Override
            public void succeed(Response_memberFWBomList res, Map<String, String> headers) {
                listener2.succeed(res, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener2.failed(errorCode, errorMsg);
            }
        });
    }//end of getMemberFWBomList
}
