package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_additionalItem_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectCombination_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_ProductList_selectGift_shoppingcart_dinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listOrderGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listShoppingcartAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listShoppingcartGiftForDinghuo_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listShoppingcartItemPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_listShoppingcartOrderPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_selectOrderAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_selectOrderGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_selectShoppingcartAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_selectShoppingcartCombinationForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_selectShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_updateOrderPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listOrderGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartAdditionalItemForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo_jieti;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartGiftForDinghuo_p007;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartItemPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartOrderPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_selectShoppingcartGiftForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_get_gwc_zhuhe_goodsItemList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_zhuhe_goodsItemList;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Calls for the ordering (订货) cart. Each method fills a request bean, posts it as JSON to a path
 * under getXServerUrl2(), and forwards the decoded reply or the error to the caller's listener.
 * Paths under /b2b/shopping/cart/item/ act on one cart line and always send itemKey. The other
 * /b2b/shopping/cart/ paths act on the whole order list and never send itemKey.
 */
public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * 订货-购物车明细,查询促销活动计划
     */
    public void listShoppingcartItemPromotionPlanForDinghuo(final Activity activity, String itemKey, String specId, final XResponseListener2<Response_listShoppingcartItemPromotionPlanForDinghuo> listener) {
        // The path is appended directly to getXServerUrl2(), so the base value decides which
        // server every call in this class reaches.
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/findProductPromotionPlan";
        Request_listShoppingcartItemPromotionPlanForDinghuo request = new Request_listShoppingcartItemPromotionPlanForDinghuo();
        {
            request.itemKey = itemKey;
            request.specId = specId;
        }
        // The callback is built with the response class to decode into. Both succeed and failed
        // pass their arguments through unchanged, so the listener sees exactly the data, headers,
        // error and code produced here. listener is declared final because the anonymous class
        // captures it.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartItemPromotionPlanForDinghuo>(activity, Response_listShoppingcartItemPromotionPlanForDinghuo.class) {
            @Override
            public void succeed(Response_listShoppingcartItemPromotionPlanForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,保存已选的赠品
     */
    public void selectShoppingcartGiftForDinghuo(final Activity activity, String itemKey, String levelId, List<Bean_ProductList_selectGift_shoppingcart_dinghuo> productList, final XResponseListener2<Response_selectShoppingcartGiftForDinghuo> listener) {
        // The gift selection for a cart line is saved with its own response type, unlike the
        // add-on and combination saves below.
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/giftSelection";
        Request_selectShoppingcartGiftForDinghuo request = new Request_selectShoppingcartGiftForDinghuo();
        {
            request.itemKey = itemKey;
            // levelId is sent alongside the chosen products; the gift list queries use the same
            // field name.
            request.levelId = levelId;
            // The product list is assigned by reference, not copied, and a null or empty list is
            // not rejected here.
            request.productList = productList;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_selectShoppingcartGiftForDinghuo>(activity, Response_selectShoppingcartGiftForDinghuo.class) {
            @Override
            public void succeed(Response_selectShoppingcartGiftForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,查询赠品
     */
    public void listShoppingcartGiftForDinghuo(final Activity activity, int pageIndex, String itemKey, String sword, String id, final XResponseListener2<Response_listShoppingcartGiftForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/giftList";
        Request_listShoppingcartGiftForDinghuo request = new Request_listShoppingcartGiftForDinghuo();
        {
            // pageIndex is passed through with no range check, so the caller owns paging and
            // decides whether it starts at 0 or 1.
            request.page = pageIndex;
            request.itemKey = itemKey;
            // sword is sent as given; a null or empty value is not filtered out here.
            request.sword = sword;
            // The caller's id goes out as levelId. The jieti variant sends several ids through
            // levelIds instead.
            request.levelId = id;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo>(activity, Response_listShoppingcartGiftForDinghuo.class) {
            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,按多个档位查询赠品
     */
    public void listShoppingcartGiftForDinghuo_jieti(final Activity activity, int pageIndex, String itemKey, String sword, List<String> ids, final XResponseListener2<Response_listShoppingcartGiftForDinghuo_jieti> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/gift/bom/action/list";
        // This reuses the single-level request class, but only levelIds is filled and levelId
        // stays unset. The path differs from giftList.
        Request_listShoppingcartGiftForDinghuo request = new Request_listShoppingcartGiftForDinghuo();
        {
            request.page = pageIndex;
            request.itemKey = itemKey;
            request.sword = sword;
            // The tier ids are sent as a list. An empty or null list is not checked here, and the
            // list is assigned as given rather than copied.
            request.levelIds = ids;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo_jieti>(activity, Response_listShoppingcartGiftForDinghuo_jieti.class) {
            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo_jieti data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }


    /**
     * 订货-购物车明细,查询赠品, P007
     */
    public void listShoppingcartGiftForDinghuo_P007(final Activity activity, String itemKey, final XResponseListener2<Response_listShoppingcartGiftForDinghuo_p007> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/plan/child/gift/action/list";
        // Only itemKey is sent; this query takes no page, search word or level.
        Request_listShoppingcartGiftForDinghuo_p007 request = new Request_listShoppingcartGiftForDinghuo_p007();
        {
            request.itemKey = itemKey;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo_p007>(activity, Response_listShoppingcartGiftForDinghuo_p007.class) {
            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo_p007 data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,查询赠品
     */
    public void listShoppingcartGiftForDinghuo_jieti_p008(final Activity activity, int pageIndex, String itemKey, String sword, final XResponseListener2<Response_listShoppingcartGiftForDinghuo_jieti> listener) {
        // This posts to the same giftList path as listShoppingcartGiftForDinghuo but decodes the
        // reply into the jieti response type. Only page, itemKey and sword are assigned; neither
        // levelId nor levelIds is set.
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/giftList";
        Request_listShoppingcartGiftForDinghuo request = new Request_listShoppingcartGiftForDinghuo();
        {
            request.page = pageIndex;
            request.itemKey = itemKey;
            request.sword = sword;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo_jieti>(activity, Response_listShoppingcartGiftForDinghuo_jieti.class) {

            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo_jieti data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,保存已选的增值产品
     */
    public void selectShoppingcartAdditionalItemForDinghuo(final Activity activity, String itemKey, List<Bean_ProductList_additionalItem_shoppingcart_dinghuo> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/additionalItemSelection";
        Request_selectShoppingcartAdditionalItemForDinghuo request = new Request_selectShoppingcartAdditionalItemForDinghuo();
        {
            request.itemKey = itemKey;
            // The chosen add-on products go out as given; no check is made for an empty or null
            // list.
            request.productList = productList;
        }
        // Saving add-on items for a cart line decodes the reply into the plain base response.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,查询增值产品
     */
    public void listShoppingcartAdditionalItemForDinghuo(final Activity activity, int pageIndex, String itemKey, String sword, final XResponseListener2<Response_listShoppingcartAdditionalItemForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/additionalItemList";
        Request_listShoppingcartAdditionalItemForDinghuo request = new Request_listShoppingcartAdditionalItemForDinghuo();
        {
            // Paging and search follow the same pattern as the gift list: page, itemKey and sword,
            // with no level field.
            request.page = pageIndex;
            request.itemKey = itemKey;
            request.sword = sword;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartAdditionalItemForDinghuo>(activity, Response_listShoppingcartAdditionalItemForDinghuo.class) {
            @Override
            public void succeed(Response_listShoppingcartAdditionalItemForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,保存已选的组合
     */
    public void selectShoppingcartCombinationForDinghuo(final Activity activity, String itemKey, List<Bean_ProductList_selectCombination_shoppingcart_dinghuo> productList, final XResponseListener2<BaseResponse_Page_Reabam> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/combination/add";
        Request_selectShoppingcartCombinationForDinghuo request = new Request_selectShoppingcartCombinationForDinghuo();
        {
            // Field order in this block has no effect; both assignments complete before the post.
            request.productList = productList;
            request.itemKey = itemKey;
        }
        // Saving a combination decodes the reply into the paged base response type, not the plain
        // one.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Page_Reabam>(activity, BaseResponse_Page_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Page_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车明细,查询组合列表
     */
    public void listShoppingcartCombinationForDinghuo(final Activity activity, int pageIndex, String itemKey, String sword, final XResponseListener2<Response_get_gwc_zhuhe_goodsItemList> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/item/combination/product";
        Request_get_gwc_zhuhe_goodsItemList request = new Request_get_gwc_zhuhe_goodsItemList();
        {
            // The combination list uses the request bean from the gwc package rather than a
            // dinghuo one.
            request.itemKey = itemKey;
            request.sword = sword;
            request.page = pageIndex;
        }
        // Unlike every other call in this class, the second argument here is the request's simple
        // class name, not api.getAndroid_UUID(). Aligning it with the others changes what this
        // call passes in that position.
        requestJsonByOkHttpPost(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_get_gwc_zhuhe_goodsItemList>(activity, Response_get_gwc_zhuhe_goodsItemList.class) {
            @Override
            public void succeed(Response_get_gwc_zhuhe_goodsItemList data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }


    /**
     * 订货-购物车,更新所选的促销活动计划
     */
    public void updateOrderPromotionPlanForDinghuo(final Activity activity, String planId, String projectId, final XResponseListener2<BaseResponse_Page_Reabam> listener) {
        // This path acts on the whole cart, so no itemKey is sent.
        String url = getXServerUrl2() + "/b2b/shopping/cart/updateShopCartPromotionPlan";
        Request_updateOrderPromotionPlanForDinghuo request = new Request_updateOrderPromotionPlanForDinghuo();
        {
            // planId and projectId are sent unchecked; a null value is passed through as is.
            request.planId = planId;
            request.projectId = projectId;
        }
        // The update replies with the paged base response, the same type as the combination save.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Page_Reabam>(activity, BaseResponse_Page_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Page_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-购物车,查询已选的和可选的订单级别的促销活动计划
     */
    public void listOrderPromotionPlanForDinghuo(final Activity activity, final XResponseListener2<Response_listShoppingcartOrderPromotionPlanForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/findOrderPromotionPlan";
        // The request carries no fields, so nothing from the caller narrows this query.
        Request_listShoppingcartOrderPromotionPlanForDinghuo request = new Request_listShoppingcartOrderPromotionPlanForDinghuo();
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartOrderPromotionPlanForDinghuo>(activity, Response_listShoppingcartOrderPromotionPlanForDinghuo.class) {
            @Override
            public void succeed(Response_listShoppingcartOrderPromotionPlanForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-订货清单,保存已选的赠品
     */
    public void selectOrderGiftForDinghuo(final Activity activity, String id, List<Bean_ProductList_selectGift_shoppingcart_dinghuo> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // The order-level gift save sends no itemKey, only the tier and the chosen products.
        String url = getXServerUrl2() + "/b2b/shopping/cart/shopCartGiftSelection";
        Request_selectOrderGiftForDinghuo request = new Request_selectOrderGiftForDinghuo();
        {
            request.productList = productList;
            // The caller's id is sent as levelId, matching the order-level gift list query below.
            request.levelId = id;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-订货清单,查询赠品
     */
    public void listOrderGiftForDinghuo(final Activity activity, int pageIndex, String sword, String id, final XResponseListener2<Response_listOrderGiftForDinghuo> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/shopCartGiftList";
        Request_listOrderGiftForDinghuo request = new Request_listOrderGiftForDinghuo();
        {
            request.page = pageIndex;
            request.sword = sword;
            // The caller's id is sent as levelId, as in the cart-line gift list.
            request.levelId = id;
        }
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listOrderGiftForDinghuo>(activity, Response_listOrderGiftForDinghuo.class) {
            @Override
            public void succeed(Response_listOrderGiftForDinghuo data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-订货清单,按多个档位查询赠品
     */
    public void listOrderGiftForDinghuo_jieti(final Activity activity, int pageIndex, String sword, List<String> ids, final XResponseListener2<Response_listShoppingcartGiftForDinghuo_jieti> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/gift/bom/action/list";
        // The order-level tier query reuses Request_listOrderGiftForDinghuo, filling levelIds
        // instead of levelId.
        Request_listOrderGiftForDinghuo request = new Request_listOrderGiftForDinghuo();
        {
            request.page = pageIndex;
            request.sword = sword;
            // The ids list is sent as given; an empty or null list is not checked here.
            request.levelIds = ids;
        }
        // The reply is decoded as the cart-line jieti response type, so both tier queries share
        // one result shape.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo_jieti>(activity, Response_listShoppingcartGiftForDinghuo_jieti.class) {
            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo_jieti data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-订货清单,查询赠品, P007
     */
    public void listOrderGiftForDinghuo_P008(final Activity activity, final XResponseListener2<Response_listShoppingcartGiftForDinghuo_p007> listener) {
        String url = getXServerUrl2() + "/b2b/shopping/cart/plan/child/gift/action/list";
        // The order-list request is sent with none of its fields set (no page, sword, levelId or
        // levelIds). The reply is decoded as the P007 response type.
        Request_listOrderGiftForDinghuo request = new Request_listOrderGiftForDinghuo();
        // The P007 response type is shared with the cart-line child-gift query.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_listShoppingcartGiftForDinghuo_p007>(activity, Response_listShoppingcartGiftForDinghuo_p007.class) {
            @Override
            public void succeed(Response_listShoppingcartGiftForDinghuo_p007 data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

    /**
     * 订货-订货清单,保存已选的增值产品
     */
    public void selectOrderAdditionalItemForDinghuo(final Activity activity, List<Bean_ProductList_additionalItem_shoppingcart_dinghuo> productList, final XResponseListener2<BaseResponse_Reabam> listener) {
        // The order-level add-on save sends only the product list and no itemKey.
        String url = getXServerUrl2() + "/b2b/shopping/cart/shopCartAdditionalItemSelection";
        Request_selectOrderAdditionalItemForDinghuo request = new Request_selectOrderAdditionalItemForDinghuo();
        {
            // The list is assigned as given, not copied; null or empty input is not rejected here.
            request.productList = productList;
        }
        // The reply is decoded into the plain base response, as with the cart-line add-on save.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam data, Map<String, String> headers) {
                listener.succeed(data, headers);
            }

            @Override
            public void failed(String error, String code) {
                listener.failed(error, code);
            }
        });
    }

}
