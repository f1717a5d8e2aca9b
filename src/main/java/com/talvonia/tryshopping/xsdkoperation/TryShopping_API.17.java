package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.jifen.Request_dinghuo_jifen_dikou;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_order_cuxiao_huangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zhuheItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zhuhe_cuxiao_item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_ProductList_zpItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_order_guadan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc_order_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_gudingTaocanList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_order_cuxiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_order_cuxiao_huangouItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_order_zpItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_zhuhe_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_zhuhe_cuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_zhuhe_goodsItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_order_cuxiaohuangouItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_order_zpItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_zhuheItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_zhuhe_cuxiao_Item;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_bomItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_cuxiaoList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_cuxiao_huangouItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_zpItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_chuxiao_itemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_cuxiao;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_goodsItemList;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_addPendOrder;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Thin client for the shopping cart endpoints. Each method fills one request model, posts it as
 * JSON to getXServerUrl2() plus a fixed path, and hands the outcome to the listener. Methods
 * ending in _dinghuo and the deduct call use /b2b paths. The others use retail paths.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    //修改订货购物车抵扣金额
    public void updateDinghuoShopCartDeductAmount(Activity activity, double deductAmount, boolean checkPointsBalances, final XResponseListener2<BaseResponse_Reabam> listener) {
        // deductAmount goes out as a raw double with no rounding or range check in this method.
        // Zero or negative values reach the server exactly as given, and so does
        // checkPointsBalances.
        String xurl = this.getXServerUrl2() + "/b2b/shopping/cart/updateShopCartDeductAmount";
        Request_dinghuo_jifen_dikou model = new Request_dinghuo_jifen_dikou();
        model.deductAmount = deductAmount;
        model.checkPointsBalances = checkPointsBalances;
        // The second argument is the request class's simple name. Every call that reuses a request
        // class, such as the retail and order-goods pairs, passes the same value here. The class
        // handed to the handler must match the listener's type parameter, because succeed passes
        // the parsed result straight through.
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                // Result and offset map reach the caller untouched. The listener is never checked
                // for null, so a null listener fails only when a callback runs, not when this
                // method is called.
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Error code and message pass through unchanged. Nothing is retried or translated
                // here.
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取固定套餐BOM物料列表(零售)
    public void get_GWC_gudingTaocanList(Activity activity, String itemKey, String specId, String projectId, String planId, final XResponseListener2<Response_get_gwc_bomItemList> listener) {
        // Retail cart prefix. The order-goods twin below differs in its /b2b path and in setting
        // itemKey alone.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/fixedPackage/product";
        Request_get_gwc_gudingTaocanList model = new Request_get_gwc_gudingTaocanList();
        model.itemKey = itemKey;
        model.specId = specId;
        model.projectId = projectId;
        model.planId = planId;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_bomItemList>(activity, Response_get_gwc_bomItemList.class) {
            @Override
            public void succeed(Response_get_gwc_bomItemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取固定套餐BOM物料列表(订货)
    public void get_GWC_gudingTaocanList_dinghuo(Activity activity, String itemKey, final XResponseListener2<Response_get_gwc_bomItemList> listener) {
        String xurl = this.getXServerUrl2() + "/b2b/shopping/cart/item/fixedPackage/product";
        // Only itemKey is set here. specId, projectId and planId stay at the request class's
        // defaults, unlike the retail variant above, which fills all four from its arguments.
        Request_get_gwc_gudingTaocanList model = new Request_get_gwc_gudingTaocanList();
        model.itemKey = itemKey;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_bomItemList>(activity, Response_get_gwc_bomItemList.class) {
            @Override
            public void succeed(Response_get_gwc_bomItemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //选择组合套餐物料(零售)
    public void select_GWC_zhuheItem(Activity activity, String itemKey, double quantity, double customSuitPrice, List<Bean_ProductList_zhuheItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/combinationPackage/selection";
        Request_select_gwc_zhuheItem model = new Request_select_gwc_zhuheItem();
        model.itemKey = itemKey;
        model.quantity = quantity;
        model.customSuitPrice = customSuitPrice;
        // The caller's list is stored by reference. This method makes no copy and does not check
        // it for null or empty.
        model.productList = productList;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //选择组合套餐物料(订货)
    public void select_GWC_zhuheItem_dinghuo(Activity activity, String itemKey, double quantity, double customSuitPrice, List<Bean_ProductList_zhuheItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Same request class and fields as the retail call. Only the path prefix differs, so any
        // field added to one should be weighed for the other.
        String xurl = this.getXServerUrl2() + "/b2b/shopping/cart/item/combinationPackage/selection";
        Request_select_gwc_zhuheItem model = new Request_select_gwc_zhuheItem();
        model.itemKey = itemKey;
        model.quantity = quantity;
        model.customSuitPrice = customSuitPrice;
        model.productList = productList;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取可选BOM物料列表(零售)
    public void get_GWC_zhuhe_chuxiao(Activity activity, String itemKey, final XResponseListener2<Response_get_gwc_zhuhe_cuxiao> listener) {
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/combinationPackage/bom";
        Request_get_gwc_zhuhe_cuxiao model = new Request_get_gwc_zhuhe_cuxiao();
        model.itemKey = itemKey;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_cuxiao>(activity, Response_get_gwc_zhuhe_cuxiao.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_cuxiao result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取可选BOM物料列表(订货)
    public void get_GWC_zhuhe_chuxiao_dinghuo(Activity activity, String itemKey, final XResponseListener2<Response_get_gwc_zhuhe_cuxiao> listener) {
        // Same request and response classes as the retail call; only the /b2b path differs.
        String xurl = this.getXServerUrl2() + "/b2b/shopping/cart/item/combinationPackage/bom";
        Request_get_gwc_zhuhe_cuxiao model = new Request_get_gwc_zhuhe_cuxiao();
        model.itemKey = itemKey;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_cuxiao>(activity, Response_get_gwc_zhuhe_cuxiao.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_cuxiao result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取可选BOM物料列表选择物料(零售)
    public void get_GWC_zhuhe_chuxiaoItemList(Activity activity, int page, String itemKey, String bomId, String sWord, final XResponseListener2<Response_get_gwc_zhuhe_chuxiao_itemList> listener) {
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/combinationPackage/bom/product";
        // The search word goes into sWord on this request class, while the other list requests in
        // this file name it sword. Each value must go into the field its own request class
        // declares.
        Request_get_gwc_zhuhe_cuxiao_itemList model = new Request_get_gwc_zhuhe_cuxiao_itemList();
        model.itemKey = itemKey;
        model.bomId = bomId;
        // page is passed on without any bounds check. Which number counts as the first page is not
        // decided here.
        model.page = page;
        model.sWord = sWord;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_chuxiao_itemList>(activity, Response_get_gwc_zhuhe_chuxiao_itemList.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_chuxiao_itemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取可选BOM物料列表选择物料(订货)
    public void get_GWC_zhuhe_chuxiaoItemList_dinghuo(Activity activity, int page, String itemKey, String bomId, String sWord, final XResponseListener2<Response_get_gwc_zhuhe_chuxiao_itemList> listener) {
        String xurl = this.getXServerUrl2() + "/b2b/shopping/cart/item/combinationPackage/bom/product";
        // Same request class as the retail call, so the search word again goes into sWord, not
        // sword.
        Request_get_gwc_zhuhe_cuxiao_itemList model = new Request_get_gwc_zhuhe_cuxiao_itemList();
        model.itemKey = itemKey;
        model.bomId = bomId;
        model.page = page;
        model.sWord = sWord;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_chuxiao_itemList>(activity, Response_get_gwc_zhuhe_chuxiao_itemList.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_chuxiao_itemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //选择可选BOM物料
    public void select_GWC_zhuhe_chuxiaoItem(Activity activity, String itemKey, List<Bean_ProductList_zhuhe_cuxiao_item> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // This selection has only a retail path. No b2b counterpart is defined in this class,
        // unlike the neighbouring combination calls.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/combination/add";
        Request_select_gwc_zhuhe_cuxiao_Item model = new Request_select_gwc_zhuhe_cuxiao_Item();
        model.itemKey = itemKey;
        model.productList = productList;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取组合中物料列表(零售)
    public void get_GWC_zhuhe_goodsItemList(Activity activity, int page, String itemKey, String sword, final XResponseListener2<Response_get_gwc_zhuhe_goodsItemList> listener) {
        // The search word goes into sword here, and page is sent unchecked.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/combination/product";
        Request_get_gwc_zhuhe_goodsItemList model = new Request_get_gwc_zhuhe_goodsItemList();
        model.itemKey = itemKey;
        model.sword = sword;
        model.page = page;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_goodsItemList>(activity, Response_get_gwc_zhuhe_goodsItemList.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_goodsItemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //更新（修改）订单促销方案
    public void change_GWC_order_cuxiao(Activity activity, String planId, String projectId, final XResponseListener2<BaseResponse_Reabam> listener) {
        // planId and projectId are sent as given, null included. No check pairs them here.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/updateShopCartPromotionPlan";
        Request_change_gwc_order_cuxiao model = new Request_change_gwc_order_cuxiao();
        model.planId = planId;
        model.projectId = projectId;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取订单促销列表
    public void get_GWC_order_cuxiaoList(Activity activity, final XResponseListener2<Response_get_gwc_order_cuxiaoList> listener) {
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/findOrderPromotionPlan";
        Request_get_gwc_order_cuxiaoList model = new Request_get_gwc_order_cuxiaoList();
        // No fields are set, so the body is just the serialized empty request. The call names no
        // cart.
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_order_cuxiaoList>(activity, Response_get_gwc_order_cuxiaoList.class) {
            @Override
            public void succeed(Response_get_gwc_order_cuxiaoList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //选择订单赠品列表
    public void select_GWC_order_zpItem_buyNow(Activity activity, List<Bean_ProductList_zpItem> productList, String shopCartKey, String levelId, final XResponseListener2<BaseResponse_Reabam> listener) {
        // shopCartKey may be null, which is how select_GWC_order_zpItem calls this. levelId is
        // sent unchecked.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/shopCartGiftSelection";
        Request_select_gwc_order_zpItem model = new Request_select_gwc_order_zpItem();
        model.productList = productList;
        model.shopCartKey = shopCartKey;
        model.levelId = levelId;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }
    /**
     * Same endpoint and request class as the buyNow variant, with shopCartKey left null. The gift
     * selection therefore goes out without naming a specific cart.
     */
    public void select_GWC_order_zpItem(Activity activity, List<Bean_ProductList_zpItem> productList, String levelId, final XResponseListener2<BaseResponse_Reabam> listener) {
        select_GWC_order_zpItem_buyNow(activity, productList, null, levelId, listener);
    }

    //获取订单赠品列表
    public void get_GWC_order_zpItem(Activity activity, int page, String sword, String levelId, final XResponseListener2<Response_get_gwc_order_zpItemList> listener) {
        // page, sword and levelId go out as given. The list call carries no cart key, unlike the
        // buyNow selection.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/shopCartGiftList";
        Request_get_gwc_order_zpItemList model = new Request_get_gwc_order_zpItemList();
        model.page = page;
        model.sword = sword;
        model.levelId = levelId;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_order_zpItemList>(activity, Response_get_gwc_order_zpItemList.class) {
            @Override
            public void succeed(Response_get_gwc_order_zpItemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //订单加购商品选择
    public void select_GWC_order_cuxiao_huangouItem(Activity activity, List<Bean_ProductList_order_cuxiao_huangouItem> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Only the product list is sent. No cart key or level is attached to this selection.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/shopCartAdditionalItemSelection";
        Request_select_gwc_order_cuxiaohuangouItem model = new Request_select_gwc_order_cuxiaohuangouItem();
        model.productList = productList;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //获取订单加购商品列表
    public void get_GWC_order_cuxiao_huangouItemList(Activity activity, int page, String sword, final XResponseListener2<Response_get_gwc_order_cuxiao_huangouItemList> listener) {
        // page and sword go out unchecked. The field is spelled sword on this request class.
        String xurl = this.getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/shopCartAdditionalItemList";
        Request_get_gwc_order_cuxiao_huangouItemList model = new Request_get_gwc_order_cuxiao_huangouItemList();
        model.page = page;
        model.sword = sword;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_order_cuxiao_huangouItemList>(activity, Response_get_gwc_order_cuxiao_huangouItemList.class) {
            @Override
            public void succeed(Response_get_gwc_order_cuxiao_huangouItemList result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    //(零售)进行订单挂单
    public void addOrder_guadan_buyNow(Activity activity, String shopCartKey, final XResponseListener2<Response_addPendOrder> listener) {
        // The path uses /retail/app/sales rather than the shopping cart prefix the other retail
        // calls use. shopCartKey may be null, as addOrder_guadan passes.
        String xurl = this.getXServerUrl2() + "/retail/app/sales/pend/add";
        Request_add_order_guadan model = new Request_add_order_guadan();
        model.shopCartKey = shopCartKey;
        this.requestJsonByOkHttpPost(activity, model.getClass().getSimpleName(), xurl, model, new HandlerResponse_CallBack_TryShopping2<Response_addPendOrder>(activity, Response_addPendOrder.class) {
            @Override
            public void succeed(Response_addPendOrder result, Map<String, String> offset) {
                listener.succeed(result, offset);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }
    /**
     * Delegates with a null shopCartKey, so the pend request carries no cart key of its own.
     */
    public void addOrder_guadan(Activity activity, final XResponseListener2<Response_addPendOrder> listener) {
        addOrder_guadan_buyNow(activity, null, listener);
    }
}
