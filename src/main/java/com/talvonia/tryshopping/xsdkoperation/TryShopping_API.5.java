package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartGESRequest;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGESResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_Get_AdvancedFilterList_searchBeans;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_select_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Request_advanceFilter;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Response_advanceFilter;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_cancelDinghuoTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Lines_tuihuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoOrderconfirm;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderconfirm;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Request_cunhuo_item_kuncunInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo.Response_cunhuo_item_kuncunInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_uuid_gwc_good;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_uuid_gwc_good;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_EditTagGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_OrderDetailItemUuids;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_addGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_changeOrderState;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_goodItemTags;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_AddGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_EditTagGoodItemToGWC;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_OrderDetailItemUuids;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_changeOrderState;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_goodItemTags;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Request_ZhuHeTaoZhuangSelect_changeCount;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.Response_ZhuHeTaoZhuangSelect_changeCount;
import com.talvonia.tryshopping.xsdkoperation.entity.login.Request_userInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_chongZhi_giftList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_quanyi_giftList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_chongZhi_giftList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_search.Request_member_search;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_search.Response_member_search;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Request_check_type;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.check_type.Response_check_type;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Thin client for the shop endpoints. Every method fills a request bean from its arguments, posts
 * it as JSON to a fixed path under a base URL, and hands the parsed response or the failure
 * straight to the caller's listener. No argument is checked or changed on the way, so nulls, empty
 * lists and out-of-range values reach the request as given. The listener is only used inside the
 * callbacks, so a null listener does not fail at the call. It throws a NullPointerException later,
 * when the response or failure arrives.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 查询组合套装
     *
     * @param activity    上下文
     * @param shopCartId  购物车id
     * @param planId      组合套装id
     * @param itemId      商品id
     * @param specId      商品规格id
     * @param pid         商品唯一码
     * @param listener    回调请求结果的监听器
     */
    public void selectGuDingTaoZhuangList(Activity activity, String shopCartId,
                                           String planId, String itemId, String specId,String pid,
                                           final XResponseListener<ShopCartGESResponse> listener) {
        // /core/app/Business/ShopCart/Gifts
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/Gifts";
        // All five ids are set as given. pid goes alongside itemId and specId, not in place of
        // them.
        ShopCartGESRequest request = new ShopCartGESRequest();
        request.shopCartId = shopCartId;
        request.planId = planId;
        request.itemId = itemId;
        request.specId = specId;
        request.pid = pid;
        // The second argument is the request class's simple name, here "ShopCartGESRequest".
        // Renaming a request class changes this value for that call.
        requestForJsonByPost_TryShopping(activity,
                request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping<ShopCartGESResponse>(activity, ShopCartGESResponse.class) {

                    // The parsed response is passed on as it is. Nothing here checks its fields,
                    // so an empty or partial body reaches the listener unchanged.
                    @Override
                    public void succeed(ShopCartGESResponse response) {
                        listener.succeed(response);
                    }

                    // The failure code and message are forwarded unchanged. This layer neither
                    // retries nor maps codes, so the listener must handle every failure itself.
                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 组合套装选择结果修改商品数量
     *
     * @param activity    上下文
     * @param shopCartId  购物车id
     * @param bomId       套装标识
     * @param specId      商品规格id
     * @param quantity    商品数量
     * @param barcodes    商品唯一码
     * @param listener    回调请求结果的监听器
     */
    public void changeTaoZhuangItemCount(Activity activity, String shopCartId,String bomId,String specId, String quantity,List<String> barcodes,
                                         final XResponseListener<Response_ZhuHeTaoZhuangSelect_changeCount> listener) {
        // /core/app/Business/ShopCart/AddSuitItem
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/AddSuitItem";
        // quantity is a String here, while the add and modify cart calls take a double, so the
        // caller formats the number. A null or empty barcodes list is set as it is.
        Request_ZhuHeTaoZhuangSelect_changeCount count = new Request_ZhuHeTaoZhuangSelect_changeCount();
        count.specId = specId;
        count.shopCartId = shopCartId;
        count.bomId = bomId;
        count.quantity = quantity;
        count.barcodes = barcodes;

        requestForJsonByPost_TryShopping(activity,
                count.getClass().getSimpleName(), url,count, new HandlerResponse_CallBack_TryShopping<Response_ZhuHeTaoZhuangSelect_changeCount>(activity, Response_ZhuHeTaoZhuangSelect_changeCount.class) {

                    @Override
                    public void succeed(Response_ZhuHeTaoZhuangSelect_changeCount response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 购物车中同一商品的所有唯一码
     *
     * @param activity    上下文
     * @param specId      商品规格id
     * @param shopCartId  购物车id
     * @param listener    回调请求结果的监听器
     */
    public void UUIDsOfGoodInGWC(Activity activity, String specId, String shopCartId,
                                        final XResponseListener<Response_uuid_gwc_good> listener) {
        // /core/app/Business/ShopCart/Barcodes
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/Barcodes";
        // Only specId and shopCartId are sent and no item id, so the lookup is by spec within that
        // cart.
        Request_uuid_gwc_good request_uuid_gwc_good = new Request_uuid_gwc_good();
        request_uuid_gwc_good.specId = specId;
        request_uuid_gwc_good.shopCartId = shopCartId;
        requestForJsonByPost_TryShopping(activity,
                request_uuid_gwc_good.getClass().getSimpleName(), url, request_uuid_gwc_good, new HandlerResponse_CallBack_TryShopping<Response_uuid_gwc_good>(activity, Response_uuid_gwc_good.class) {

                    @Override
                    public void succeed(Response_uuid_gwc_good response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 库存——物品库存列表(高级筛选)
     *
     * @param activity             上下文
     * @param pageIndex            页码
     * @param orderField           排序字段
     * @param orderSort            排序顺序
     * @param filterType           筛选类型
     * @param sword                搜索词
     * @param searchBeans          高级筛选集
     * @param attributesList       商品扩展属性筛选集合
     * @param specAttributesList   规格扩展属性筛选集合
     * @param listener             回调请求结果的监听器
     */
    public void cunhuoList(
            Activity activity,
            int pageIndex, String orderField, String orderSort,
            String filterType, String sword, List<FilterBean> searchBeans,
            List<Bean_select_filter_attributes_info> attributesList,
            List<Bean_select_filter_attributes_info> specAttributesList,
             final XResponseListener<Response_cunhuoList> listener) {
//        /core/app/Product/Inventory/List/adb
        String url = getXServerUrl2() + "/core/app/Product/Inventory/List/adb";
        Request_cunhuoList list = new Request_cunhuoList();
        list.pageIndex = pageIndex;
        // The page size is fixed at 20 and callers cannot set it; they can only move pageIndex.
        // With pages of 20, 45 rows span three pages of 20, 20 and 5.
        list.pageSize = 20;
        list.orderField = orderField;
        list.orderSort = orderSort;
        list.filterType = filterType;
        list.sword = sword;
        list.searchBeans = searchBeans;
        // attributesList and specAttributesList have the same type, so swapping the two arguments
        // still compiles but filters on the wrong level.
        list.attributesList = attributesList;
        list.specAttributesList = specAttributesList;
        requestForJsonByPost_TryShopping(activity,
                list.getClass().getSimpleName(), url,
                list,
                new HandlerResponse_CallBack_TryShopping<Response_cunhuoList>(activity, Response_cunhuoList.class) {

                    @Override
                    public void succeed(Response_cunhuoList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 库存——物品库存详情(高级筛选)
     *
     *
     * @param activity             上下文
     * @param specId               商品规格id
     * @param sword                搜索词
     * @param isRetailOut          调出门店是否包含当前门店
     * @param isRetailIn           调入门店是否包含当前门店
     * @param searchBeans          高级筛选集
     * @param listener             回调请求结果的监听器
     */
    public void cunhuoItemKuCunInfo(
            Activity activity,
            String specId, String sword,
            Boolean isRetailOut,Boolean isRetailIn,
            List<FilterBean> searchBeans,
            final XResponseListener<Response_cunhuo_item_kuncunInfo> listener) {
//        /core/app/Product/Inventory/Company
        String url = getXServerUrl2() + "/core/app/Product/Inventory/Company";
        Request_cunhuo_item_kuncunInfo info = new Request_cunhuo_item_kuncunInfo();
        info.specId = specId;
        info.sword = sword;
        // isRetailOut and isRetailIn are boxed Booleans. Null is accepted and goes into the
        // request unchanged rather than becoming false.
        info.isRetailOut = isRetailOut;
        info.isRetailIn = isRetailIn;
        info.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(activity,
                info.getClass().getSimpleName(), url,
                info,
                new HandlerResponse_CallBack_TryShopping<Response_cunhuo_item_kuncunInfo>(activity, Response_cunhuo_item_kuncunInfo.class) {

                    @Override
                    public void succeed(Response_cunhuo_item_kuncunInfo response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 会员——充值赠品活动列表
     *
     * @param activity            上下文
     * @param coId                会员卡id
     * @param listener            回调请求结果的监听器
     */
    public void chongZhiGiftList(Activity activity,  String coId,
                                 final XResponseListener<Response_chongZhi_giftList> listener) {
        //        /retail/app/Business/Member/CardOptions/GiveItem
        String url = getXServerUrl2() + "/retail/app/Business/Member/CardOptions/GiveItem";
        Request_chongZhi_giftList  list = new Request_chongZhi_giftList();
        // coId is the only field of this request.
        list.coId = coId;
        requestForJsonByPost_TryShopping(activity,
                list.getClass().getSimpleName(), url,list, new HandlerResponse_CallBack_TryShopping<Response_chongZhi_giftList>(activity, Response_chongZhi_giftList.class) {

                    @Override
                    public void succeed(Response_chongZhi_giftList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 会员——权益购买赠品活动列表
     *
     * @param activity        上下文
     * @param oId             权益订单id
     * @param listener        回调请求结果的监听器
     */
    public void quanyiGiftList(Activity activity,  String oId,
                                 final XResponseListener<Response_chongZhi_giftList> listener) {
        //        /retail/app/Business/Member/MemberBenefitBuyGiftItem
        String url = getXServerUrl2() + "/retail/app/Business/Member/MemberBenefitBuyGiftItem";
        // Benefit-purchase gifts come back in the same Response_chongZhi_giftList type as recharge
        // gifts, so a change to that class affects both lists.
        Request_quanyi_giftList  list = new Request_quanyi_giftList();
        list.oId = oId;
        requestForJsonByPost_TryShopping(activity,
                list.getClass().getSimpleName(), url,list,
                new HandlerResponse_CallBack_TryShopping<Response_chongZhi_giftList>(activity, Response_chongZhi_giftList.class) {

                    @Override
                    public void succeed(Response_chongZhi_giftList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 订单--接单，拒单
     *
     * @param activity                上下文
     * @param orderId                 订单id
     * @param optType                 操作类型
     * @param refundApplyReason       退款申请原因
     * @param remark                  备注
     * @param listener      回调请求结果的监听器
     */
    public void changeOrderState(Activity activity,  String orderId, String optType,
                                 String refundApplyReason, String remark,
                                 final XResponseListener<Response_changeOrderState> listener) {
        // Accepting and rejecting go to the same URL, and only optType tells them apart.
        // refundApplyReason and remark are set whatever optType is, so a caller with nothing to
        // give passes null.
        String url = getXServerUrl2() + "/retail/app/Business/Order/Accept";
        Request_changeOrderState state = new Request_changeOrderState();
        state.orderId = orderId;
        state.optType = optType;
        state.refundApplyReason = refundApplyReason;
        state.remark = remark;
        requestForJsonByPost_TryShopping(activity,
                state.getClass().getSimpleName(), url,state,
                new HandlerResponse_CallBack_TryShopping<Response_changeOrderState>(activity, Response_changeOrderState.class) {

                    @Override
                    public void succeed(Response_changeOrderState response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 商品--标签
     *
     * @param activity         上下文
     * @param itemId           商品Id
     * @param listener         回调请求结果的监听器
     */
    public void goodItemTags(Activity activity,  String itemId,
                                 final XResponseListener<Response_goodItemTags> listener) {
        // This path sits under product-front rather than core or retail, but it is still built on
        // the getXServerUrl2 base.
        String url = getXServerUrl2() + "/product-front/app/Product/Labels";
        Request_goodItemTags tags = new Request_goodItemTags();
        tags.itemId = itemId;
        requestForJsonByPost_TryShopping(activity,
                tags.getClass().getSimpleName(), url,
                tags,
                new HandlerResponse_CallBack_TryShopping<Response_goodItemTags>(activity, Response_goodItemTags.class) {

                    @Override
                    public void succeed(Response_goodItemTags response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 订单--唯一码
     *
     * @param activity     上下文
     * @param orderId      订单id
     * @param orderItemId  订单商品id
     * @param listener     回调请求结果的监听器
     */
    public void getOrderDetailItemUuids(Activity activity, String orderId, String orderItemId,
                                             final XResponseListener<Response_OrderDetailItemUuids> listener) {
        String url = getXServerUrl2() + "/core/app/Product/ProductOnlyCodeList";
        // orderId and orderItemId together select the order line whose unique codes are listed.
        Request_OrderDetailItemUuids uuids = new Request_OrderDetailItemUuids();
        uuids.orderId = orderId;
        uuids.orderItemId = orderItemId;
        requestForJsonByPost_TryShopping(activity,
                uuids.getClass().getSimpleName(), url,
                uuids,
                new HandlerResponse_CallBack_TryShopping<Response_OrderDetailItemUuids>(activity, Response_OrderDetailItemUuids.class) {

                    @Override
                    public void succeed(Response_OrderDetailItemUuids response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 购物车--添加商品
     *
     * @param activity        上下文
     * @param itemId          商品Id
     * @param specId          规格Id
     * @param quantity        添加数量
     * @param isSuit          是否是套装
     * @param ptype           商品类型
     * @param planId          组合套装id
     * @param orderDocType    购物车单据类型
     * @param memberId        会员id
     * @param remark          商品备注
     * @param barcodes        商品的唯一码
     * @param labelIds        标签Id
     * @param listener        回调请求结果的监听器
     */
    public void addGoodItemToGWC(Activity activity, String itemId, String specId,
                                               double quantity, String isSuit,
                                              String ptype, String planId, String orderDocType,
                                              String memberId, String remark, List<String> barcodes, List<String> labelIds,
                                               final XResponseListener<Response_AddGoodItemToGWC> listener) {
        // /core/app/Business/ShopCart/Add
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/Add";
        // quantity is a double, so fractional amounts can be sent, and isSuit is a String rather
        // than a boolean. labelIds is a list here, whereas the modify call takes a single labelId.
        Request_addGoodItemToGWC gwc = new Request_addGoodItemToGWC();
        gwc.itemId = itemId;
        gwc.specId = specId;
        gwc.quantity = quantity;
        gwc.isSuit = isSuit;
        gwc.ptype = ptype;
        gwc.planId = planId;
        gwc.orderDocType = orderDocType;
        gwc.memberId = memberId;
        gwc.remark = remark;
        gwc.barcodes = barcodes;
        gwc.labelIds = labelIds;

        requestForJsonByPost_TryShopping(activity,
                gwc.getClass().getSimpleName(), url,
                gwc,
                new HandlerResponse_CallBack_TryShopping<Response_AddGoodItemToGWC>(activity, Response_AddGoodItemToGWC.class) {

                    @Override
                    public void succeed(Response_AddGoodItemToGWC response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 购物车中的货品修改标签、数量、备注、商品的唯一码
     *
     * @param activity              上下文
     * @param shopCartId            购物车id
     * @param quantity              商品数量
     * @param orderDocType          购物车单据类型
     * @param memberId              会员Id
     * @param labelId               标签Id
     * @param barcodes              商品的唯一码
     * @param remark                备注
     * @param listener              回调请求结果的监听器
     */
    public void editTagGoodItemToGWC(Activity activity, String shopCartId,
                                                 double quantity, String orderDocType,
                                                 String memberId, String labelId,
                                                 List<String> barcodes, String remark,
                                                 final XResponseListener<Response_EditTagGoodItemToGWC> listener) {
        // /core/app/Business/ShopCart/Modify
        String url = getXServerUrl2() + "/core/app/Business/ShopCart/Modify";
        // The cart line is named by shopCartId alone and carries one labelId, unlike the list
        // passed when adding. Every field is set on each call, and the only way to leave one empty
        // is to pass null.
        Request_EditTagGoodItemToGWC gwc = new Request_EditTagGoodItemToGWC();
        gwc.shopCartId = shopCartId;
        gwc.quantity = quantity;
        gwc.orderDocType = orderDocType;
        gwc.memberId = memberId;
        gwc.labelId = labelId;
        gwc.barcodes = barcodes;
        gwc.remark = remark;

        requestForJsonByPost_TryShopping(activity,
                gwc.getClass().getSimpleName(), url,
                gwc,
                new HandlerResponse_CallBack_TryShopping<Response_EditTagGoodItemToGWC>(activity, Response_EditTagGoodItemToGWC.class) {

                    @Override
                    public void succeed(Response_EditTagGoodItemToGWC response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 高级筛选条件列表
     *
     * @param activity               上下文
     * @param filterType             筛选类型
     * @param searchBeans            查询条件集
     * @param listener               回调请求结果的监听器(Response_advanceFilter)
     */
    public void advanceFilter(Activity activity, String filterType,
                                      List<Bean_Get_AdvancedFilterList_searchBeans> searchBeans,
                                      final XResponseListener<Response_advanceFilter> listener) {
        // /core/app/Common/AdvancedFilterList
        String url = getXServerUrl2() + "/core/app/Common/AdvancedFilterList";
        // searchBeans here is a list of Bean_Get_AdvancedFilterList_searchBeans, not the
        // FilterBean list taken by the stock list and member search calls.
        Request_advanceFilter filter = new Request_advanceFilter();
        filter.filterType = filterType;
        filter.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(activity,
                filter.getClass().getSimpleName(), url,
                filter,
                new HandlerResponse_CallBack_TryShopping<Response_advanceFilter>(activity, Response_advanceFilter.class) {

                    @Override
                    public void succeed(Response_advanceFilter response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 用户相关
     *
     * @param activity  上下文
     * @param listener  回调请求结果的监听器
     */
    public void getUserAuthStatus(Activity activity, final XResponseListener<LoginInfoResponse> listener) {
        // /app/Common/GetUserAuthStatus
        String url = getXHostUrl() + "/app/Common/GetUserAuthStatus";
        // This is the only call that builds its URL from getXHostUrl rather than getXServerUrl2,
        // and its path has no service prefix. The request bean is sent with no fields set.
        Request_userInfo info = new Request_userInfo();
        requestForJsonByPost_TryShopping(activity,
                info.getClass().getSimpleName(), url,
                info, new HandlerResponse_CallBack_TryShopping<LoginInfoResponse>(activity, LoginInfoResponse.class) {

                    @Override
                    public void succeed(LoginInfoResponse response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 会员--搜索会员
     *
     * @param activity            上下文
     * @param pageIndex           页码
     * @param orderField          排序字段
     * @param searchWord          搜索词
     * @param orderSort           排序顺序
     * @param searchBeans         高级筛选集
     * @param filterType          筛选类型
     * @param entrance            入口
     * @param listener            回调请求结果的监听器
     */
    public void memberSearch(Activity activity,
                             int pageIndex, String orderField, String searchWord,
                             String orderSort, List<FilterBean> searchBeans,
                              String filterType, String entrance,
                             final XResponseListener<Response_member_search> listener) {
        // /retail/app/Business/Member/Search
        String url = getXServerUrl2() + "/retail/app/Business/Member/Search";
        // Unlike cunhuoList, this call sets no page size.
        Request_member_search request_member_search = new Request_member_search();
        request_member_search.pageIndex = pageIndex;//页码
        request_member_search.orderField = orderField;//排序字段
        request_member_search.searchWord = searchWord;//搜索词
        request_member_search.orderSort = orderSort;//排序顺序
        request_member_search.searchBeans = searchBeans;//高级筛选集
        request_member_search.filterType = filterType;//筛选类型
        request_member_search.entrance = entrance;//入口
        requestForJsonByPost_TryShopping(activity,
                request_member_search.getClass().getSimpleName(), url,
                request_member_search,
                new HandlerResponse_CallBack_TryShopping<Response_member_search>(
                        activity, Response_member_search.class) {
                    @Override
                    public void succeed(Response_member_search response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 供货-的订单取消
     *
     * @param activity            上下文
     * @param orderId             订单id
     * @param listener            回调请求结果的监听器
     */
    public void cancelDinghuoOrder(Activity activity, String orderId,
                                   final XResponseListener2<BaseResponse_Reabam> listener) {
        // /core/app/b2b/order/cancel
        String url = getXServerUrl2() + "/core/app/b2b/order/cancel";
        // This uses the same request class as cancelTuihuoOrder; only the URL distinguishes an
        // order cancel from a return cancel.
        Request_cancelDinghuoTuihuoOrder order = new Request_cancelDinghuoTuihuoOrder();
        order.orderId = orderId;
        // This call differs from the rest. It goes through requestJsonByOkHttpPost with the
        // device's Android UUID, its callback also receives the response headers, and its failure
        // code is a String rather than an int. That is why its listener is an XResponseListener2.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, order, new HandlerResponse_CallBack_TryShopping2<GoodsDetailResponse>(activity, GoodsDetailResponse.class) {

            @Override
            public void succeed(GoodsDetailResponse response, Map<String, String> header) {
                 listener.succeed(response,header);
            }

            @Override
            public void failed(String code, String msg) {
                listener.failed(code, msg);
            }
        });

    }

    /**
     * 供货-的退货单取消
     *
     * @param activity               上下文
     * @param orderId                订单id
     * @param listener               回调请求结果的监听器
     */
    public void cancelTuihuoOrder(Activity activity,
                                           String orderId,
                                          final XResponseListener<BaseResponse_Reabam> listener) {
        // /core/app/b2b/refund/cancel
        String url = getXServerUrl2() + "/core/app/b2b/refund/cancel";
        // This uses the same request class as cancelDinghuoOrder but the ordinary JSON post and an
        // int failure code, so its listener is an XResponseListener rather than an
        // XResponseListener2.
        Request_cancelDinghuoTuihuoOrder order = new Request_cancelDinghuoTuihuoOrder();
        order.orderId = orderId;

        requestForJsonByPost_TryShopping(activity,
                order.getClass().getSimpleName(), url,
                order, new HandlerResponse_CallBack_TryShopping<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {

                    @Override
                    public void succeed(BaseResponse_Reabam response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 供货-的退货单退货确认
     *
     * @param activity               上下文
     * @param orderId                订单id
     * @param lines                  退货明细
     * @param logisticsNumber        物流单号
     * @param logistCode             物流公司代号
     * @param logisticsProvider      物流公司名称
     * @param remark                 备注
     * @param listener               回调请求结果的监听器
     */
    public void confirmTuihuoOrder(Activity activity,
                                                         String orderId,
                                                           List<Bean_Lines_tuihuo> lines,
                                                           String logisticsNumber,
                                                           String logistCode,
                                                           String logisticsProvider,
                                                           String remark,
                                                          final XResponseListener<Response_tuihuoOrderconfirm> listener) {
        // /core/app/b2b/refund/confirmReturn
        String url = getXServerUrl2() + "/core/app/b2b/refund/confirmReturn";
        // lines holds the returned items. The logistics number, company code and company name are
        // three separate fields set as given, and none is derived from another.
        Request_tuihuoOrderconfirm orderconfirm = new Request_tuihuoOrderconfirm();
        orderconfirm.orderId = orderId;
        orderconfirm.lines = lines;
        orderconfirm.logisticsNumber = logisticsNumber;
        orderconfirm.logistCode = logistCode;
        orderconfirm.logisticsProvider = logisticsProvider;
        orderconfirm.remark = remark;

        requestForJsonByPost_TryShopping(activity,
                orderconfirm.getClass().getSimpleName(), url,
                orderconfirm, new HandlerResponse_CallBack_TryShopping<Response_tuihuoOrderconfirm>(activity, Response_tuihuoOrderconfirm.class) {

                    @Override
                    public void succeed(Response_tuihuoOrderconfirm response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 收银台--支付方式
     *
     * @param activity          上下文
     * @param shopCartKey       加车成功后返回
     * @param listener          回调请求结果的监听器(response_Check_type)
     */
    public void checkTypeForPay_buyNow(Activity activity,String shopCartKey,
                               final XResponseListener<Response_check_type> listener) {
        //        /retail-pay-front/app/Business/config/cashier/show
        String url = getXServerUrl2() + "/retail-pay-front/app/Business/config/cashier/show";
        // shopCartKey is the key returned after a successful add to cart. It is null when the call
        // comes through checkTypeForPay.
        Request_check_type request_check_type = new Request_check_type();
        request_check_type.shopCartKey = shopCartKey;
        requestForJsonByPost_TryShopping(activity,
                request_check_type.getClass().getSimpleName(), url,
                request_check_type, new HandlerResponse_CallBack_TryShopping<Response_check_type>(activity, Response_check_type.class) {

                    @Override
                    public void succeed(Response_check_type response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 收银台--支付方式(不带购物车)
     *
     * @param activity          上下文
     * @param listener          回调请求结果的监听器(response_Check_type)
     */
    public void checkTypeForPay(Activity activity,
                               final XResponseListener<Response_check_type> listener) {
        // This uses the same endpoint, response type and listener as the buy-now call, with the
        // cart key set to null.
        checkTypeForPay_buyNow(activity,null,listener);
    }



}
