package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Items_CustomDiscount;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_bomItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_gwc_gift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_ProductPromotionPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_TakeTypes;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_giftList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_huangouList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_CustomDiscount;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_bomItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_gift;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_userYouhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_set_gwc_CustomYouhuiquan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_ItemRebatesReward;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_TakeCardNo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_TakeTypes;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_update_gwc_remark;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_ProductPromotionPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_TakeTypes;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_giftList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_huangouList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Bean_select_coupons;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.youhuiquan.Response_gwc_youhuiquan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_reset_gwc_bomItem;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method posts one JSON request to a path under getXServerUrl2(). Methods return nothing, so
 * the caller's listener is the only way to learn the result. Every method follows the same shape:
 * build the path, pick a tag, fill a request bean, wrap the listener and post.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 更改购物车商品的优惠券id
     */
    public void update_gwc_ItemRebatesReward(Activity activity, String itemKey, String rebatesRewardId, final XResponseListener2<Response_gwc_youhuiquan> listener) {

        // The base URL is fetched on every call rather than cached in this class, so each request
        // uses whatever getXServerUrl2() returns at that moment.
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updateItemRebatesReward";
        // The tag is the request bean's class name written as a string. Several methods below
        // share one tag, so a tag does not single out one endpoint.
        String tag = "Request_update_gwc_ItemRebatesReward";
        Request_update_gwc_ItemRebatesReward request = new Request_update_gwc_ItemRebatesReward();
        request.itemKey = itemKey;
        request.rebatesRewardId = rebatesRewardId;
        // The class literal must match the handler's generic type, because succeed hands the
        // parsed object straight to a listener of that same type. listener has to be final because
        // this anonymous handler captures it.
        HandlerResponse_CallBack_TryShopping2<Response_gwc_youhuiquan> handler = new HandlerResponse_CallBack_TryShopping2<Response_gwc_youhuiquan>(activity, Response_gwc_youhuiquan.class) {
            @Override
            public void succeed(Response_gwc_youhuiquan response_gwc_youhuiquan, Map<String, String> errorParams) {
                // errorParams is forwarded untouched. This wrapper adds no handling of its own on
                // either the success or the failure path.
                listener.succeed(response_gwc_youhuiquan, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                // The failure code and message reach the caller exactly as the handler reports
                // them.
                listener.failed(code, msg);
            }
        };
        // TryShopping_API.this here is the same as this, because the call sits outside the
        // anonymous handler.
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }


    /**商品购买立即购买附加备注(文本)
     * 加shopCartKey（立即购买所用）
     */
    public void update_gwc_remark_buyNow(Activity activity, String remark, String shopCartKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateRemark";
        String tag = "Request_update_gwc_remark";
        Request_update_gwc_remark request = new Request_update_gwc_remark();
        request.remark = remark;
        request.shopCartKey = shopCartKey;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);

    }

    //商品购买流程-附加备注(文本)
    public void update_gwc_remark(Activity activity, String remark, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Passing null as shopCartKey turns the buy-now call into the plain cart call. Both use
        // the same updateRemark path, so the only difference in the request is whether shopCartKey
        // is filled.
        update_gwc_remark_buyNow(activity, remark, null, listener);
    }

    //更改购物车指定商品的备注
    public void update_gwc_itemremark(Activity activity, String remark, String itemKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updateItemRemark";

        // This reuses the cart-level remark bean and its tag, but sets itemKey instead of
        // shopCartKey. The item path and the filled key are what set this call apart from
        // update_gwc_remark_buyNow.
        String tag = "Request_update_gwc_remark";
        Request_update_gwc_remark request = new Request_update_gwc_remark();
        request.remark = remark;
        request.itemKey = itemKey;

        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    /**
     * 取餐号
     */
    public void update_gwc_TakeCardNo(Activity activity, String takeCardNo, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateTakeCardNo";

        String tag = "Request_update_gwc_TakeCardNo";
        Request_update_gwc_TakeCardNo e = new Request_update_gwc_TakeCardNo();
        e.takeCardNo = takeCardNo;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, e, handler);
    }


    //校验取餐号
    public void checkTakeCardNo(Activity activity, String takeCardNo, final XResponseListener2<Response_get_gwc_TakeTypes> listener) {
        // This sends the same bean and tag as update_gwc_TakeCardNo but to a different service
        // path. The reply is read as Response_get_gwc_TakeTypes rather than a bare base response.
        String url = getXServerUrl2() + "/retail/app/PendOrder/getVerifyTakeCard";

        String tag = "Request_update_gwc_TakeCardNo";
        Request_update_gwc_TakeCardNo e = new Request_update_gwc_TakeCardNo();
        e.takeCardNo = takeCardNo;
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes>(activity, Response_get_gwc_TakeTypes.class) {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, e, handler);
    }

    public void getGlueSetInfo(Activity activity, String operation, final XResponseListener2<Response_get_gwc_TakeTypes> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/getGlueSetInfo";

        String tag = "Request_update_gwc_TakeCardNo";
        // Only operation is set here, and takeCardNo stays at the bean's default. The tag and
        // reply type are shared with the take-card calls, so changing either one affects those
        // calls too.
        Request_update_gwc_TakeCardNo e = new Request_update_gwc_TakeCardNo();
        e.operation = operation;
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes>(activity, Response_get_gwc_TakeTypes.class) {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, e, handler);
    }

    /**
     * 查询取餐方式
     */
    public void getTakeTypes(Activity activity, String shoppingCartK, final XResponseListener2<Response_get_gwc_TakeTypes> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/findTakeTypes";

        String tag = "Request_get_gwc_TakeTypes";
        Request_get_gwc_TakeTypes e = new Request_get_gwc_TakeTypes();
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_TakeTypes>(activity, Response_get_gwc_TakeTypes.class) {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, e, handler);
    }

    //更改取餐方式
    public void changeTakeTypes(final Activity activity, String takeType, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateTakeType";

        String tag = "Request_update_gwc_TakeTypes";
        Request_update_gwc_TakeTypes e = new Request_update_gwc_TakeTypes();
        e.takeType = takeType;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, e, handler);

    }



    /**选择优惠券
     */
    public void selectGWCUseryouhuiquan(Activity activity, List<Bean_select_coupons> cartOrderCoupons, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/couponSelection";
        String tag = "Request_select_gwc_userYouhuiquan";
        Request_select_gwc_userYouhuiquan request = new Request_select_gwc_userYouhuiquan();
        // The bean holds the caller's list object itself, not a copy.
        request.cartOrderCoupons = cartOrderCoupons;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }


    /**设置购物车订单的自定义优惠
     */
    public void setGWCCustomYouhuiquan_buyNow(Activity activity, int customDiscountType, double discountVal, String fastWayDiscountCode, String shopCartKey, Integer useQty, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateShopCartCustomDiscount";
        String tag = "Request_set_gwc_CustomYouhuiquan";
        Request_set_gwc_CustomYouhuiquan request = new Request_set_gwc_CustomYouhuiquan();
        request.customDiscountType = customDiscountType;
        request.discountVal = discountVal;
        request.fastWayDiscountCode = fastWayDiscountCode;
        request.shopCartKey = shopCartKey;
        // useQty is a boxed Integer and may reach the bean as null. customDiscountType and
        // discountVal are primitives, so they always carry a value, which is 0 or 0.0 if the
        // caller passes that.
        request.useQty = useQty;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //修改购物车商品的促销方案
    public void change_GWC_Cuxiao(Activity activity, String planId, String projectId, String itemKey, String specId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updatePromotionPlan";
        String tag = "Request_change_gwc_cuxiao";
        Request_change_gwc_cuxiao req = new Request_change_gwc_cuxiao();
        req.planId = planId;
        req.projectId = projectId;
        req.itemKey = itemKey;
        req.specId = specId;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, req, handler);
    }

    //查询购物车商品的促销方案
    public void get_GWC_ProductPromotionPlan(Activity activity, String itemKey, String specId, final XResponseListener2<Response_get_gwc_ProductPromotionPlan> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/findProductPromotionPlan";
        String tag = "Request_get_gwc_ProductPromotionPlan";
        Request_get_gwc_ProductPromotionPlan request = new Request_get_gwc_ProductPromotionPlan();
        request.itemKey = itemKey;
        request.specId = specId;
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_ProductPromotionPlan> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_ProductPromotionPlan>(activity, Response_get_gwc_ProductPromotionPlan.class) {
            @Override
            public void succeed(Response_get_gwc_ProductPromotionPlan response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //选择购物车商品自定义折扣
    public void select_GWC_CustomDiscount(Activity activity, String itemKey, List<Bean_Items_CustomDiscount> items, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updateCustomDiscount";
        String tag = "Request_select_gwc_CustomDiscount";
        Request_select_gwc_CustomDiscount request = new Request_select_gwc_CustomDiscount();
        request.itemKey = itemKey;
        // The bean holds the caller's items list itself, not a copy.
        request.items = items;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //回传选择赠品,立即购买加shopCartKey
    public void select_GWC_gift_buyNow(Activity activity, String itemKey, List<Bean_ProductList_gwc_gift> productList, String shopCartKey, String levelId, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/giftSelection";
        String tag = "Request_select_gwc_gift";
        Request_select_gwc_gift request = new Request_select_gwc_gift();
        request.itemKey = itemKey;
        request.shopCartKey = shopCartKey;//立即购买加shopCartKey
        request.productList = productList;
        request.levelId = levelId;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //回传选择赠品--购物车流程
    public void select_GWC_gift(Activity activity, String itemKey, List<Bean_ProductList_gwc_gift> productList, String levelId, final XResponseListener2<BaseResponse_Reabam> listener) {
        // This uses the same pattern as the remark call. A null shopCartKey selects the cart flow
        // and a non-null one selects buy-now, both over the same giftSelection path.
        select_GWC_gift_buyNow(activity, itemKey, productList, null, levelId, listener);
    }


    //查询购物车-赠品列表
    public void get_GWC_giftList(Activity activity, int page, String itemKey, String sword, String levelId, final XResponseListener2<Response_get_gwc_giftList> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/giftList";
        String tag = "Request_get_gwc_giftList";
        Request_get_gwc_giftList request = new Request_get_gwc_giftList();
        request.itemKey = itemKey;
        // page is passed straight through without a bounds check, so the caller decides which page
        // number comes first.
        request.page = page;
        request.sword = sword;
        request.levelId = levelId;
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_giftList> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_giftList>(activity, Response_get_gwc_giftList.class) {
            @Override
            public void succeed(Response_get_gwc_giftList response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //回传选择购物车商品的附属商品
    public void select_GWC_huangouItem(Activity activity, String itemKey, List<Bean_ProductList_huangouItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/additionalItemSelection";
        String tag = "Request_select_gwc_huangouItem";
        Request_select_gwc_huangouItem request = new Request_select_gwc_huangouItem();
        request.itemKey = itemKey;
        request.productList = productList;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //查询购物车商品的附属商品
    public void get_GWC_huangouItemList(Activity activity, int page, String itemKey, String sword, final XResponseListener2<Response_get_gwc_huangouList> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/additionalItemList";
        String tag = "Request_get_gwc_huangouList";
        Request_get_gwc_huangouList request = new Request_get_gwc_huangouList();
        request.itemKey = itemKey;
        // As with the gift list, page and sword are copied as given. An empty or null sword
        // reaches the server unchanged.
        request.page = page;
        request.sword = sword;
        HandlerResponse_CallBack_TryShopping2<Response_get_gwc_huangouList> handler = new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_huangouList>(activity, Response_get_gwc_huangouList.class) {
            @Override
            public void succeed(Response_get_gwc_huangouList response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //回传选择购物车商品固定套餐
    public void select_GWC_gudingTaocan(Activity activity, String itemKey, double quantity, List<Bean_ProductList_bomItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/fixedPackage/selection";
        String tag = "Request_select_gwc_bomItem";
        Request_select_gwc_bomItem request = new Request_select_gwc_bomItem();
        request.itemKey = itemKey;
        // quantity is a double, so a fractional package count is passed on unchanged. No check on
        // its range is made here.
        request.quantity = quantity;
        request.productList = productList;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    //回传选择购物车商品固定套餐(订货工作台)
    public void select_GWC_gudingTaocan_dinghuo(Activity activity, String itemKey, double quantity, List<Bean_ProductList_bomItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // The bean, tag and fields are the same as in select_GWC_gudingTaocan. Only the prefix
        // differs: /b2b here, /retail-shoppingcart-front there. A change to
        // Request_select_gwc_bomItem therefore changes what both flows send.
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/fixedPackage/selection";
        String tag = "Request_select_gwc_bomItem";
        Request_select_gwc_bomItem request = new Request_select_gwc_bomItem();
        request.itemKey = itemKey;
        request.quantity = quantity;
        request.productList = productList;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

    /**
     * 订货工作台——调整套餐内商品
     */
    public void reset_gudingTaocan_dinghuo(Activity activity, String itemKey, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/package/strippingPackage";
        String tag = "Request_reset_gwc_bomItem";
        // This bean comes from the dinghuo entity package rather than the gwc bean package the
        // other calls use. Only itemKey is set.
        Request_reset_gwc_bomItem request = new Request_reset_gwc_bomItem();
        request.itemKey = itemKey;
        HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam> handler = new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam response, Map<String, String> errorParams) {
                listener.succeed(response, errorParams);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        };
        TryShopping_API.this.requestJsonByOkHttpPost(activity, tag, url, request, handler);
    }

}
