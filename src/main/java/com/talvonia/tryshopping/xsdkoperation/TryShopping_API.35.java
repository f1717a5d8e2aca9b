package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Request_deleteShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Request_getShelvesDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Request_saveShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Request_saveShelvesGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getGoodsCount;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesDetail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesDetailGoods;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_getShelvesList;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves.Response_saveShelves;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Request_quickbiMenuList;
import com.talvonia.tryshopping.xsdkoperation.bean.login.Response_qbi_menu_list;
import com.talvonia.tryshopping.xsdkoperation.bean.order_dakuan.Request_cancelDakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Request_use_duihuanquan;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Bean_dingHuo_template_good_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Request_get_dingHuo_template_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban.Request_save_dingHuo_template;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Bean_class_group_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Request_kaiban;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_goToHD_custom;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_jiaoban_state;
import com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban.Response_kaiban;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.custom_template.Response_getHandoverSetInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Request_getBomStockInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Response_getBomStockInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_submit_produce_order;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_getRiderLocation;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag.Response_goodPriceTagDetailInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Request_check_meituan_coupon;
import com.talvonia.tryshopping.xsdkoperation.entity.pay.meituan_coupon.Response_check_meituan_coupon;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Every method here follows one pattern: build the endpoint URL, fill a request bean, post it as
 * JSON with the device UUID, and pass the reply to the caller's listener without changing it.
 * Callbacks arrive through HandlerResponse_CallBack_TryShopping2, so no method returns a result
 * directly.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
    //执行请求：QuickBI菜单列表
    public void quickbiMenuList(Activity context, int type, final XResponseListener2<Response_qbi_menu_list> listener) {
        String url = getXServerUrl2() + "/quickbi/dataPortal/menu/getMenuPermissionTreeByRole";
        Request_quickbiMenuList request = new Request_quickbiMenuList();
        request.type = type;
        // The Class passed to the handler and its type parameter must name the same response type,
        // because the listener receives the object parsed into that class.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_qbi_menu_list>(context, Response_qbi_menu_list.class) {
            @Override
            public void succeed(Response_qbi_menu_list obj, Map<String, String> headers) {
                // Replies are forwarded without being checked or changed, so the listener must not
                // be null or this callback throws.
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                // Failures pass the server's code and message through as they are, so callers
                // handle every error themselves.
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：QuickBI登录
    public void quickbiLogin(Activity context, final XResponseListener2<BaseResponse_Reabam> listener) {
        // Unlike every other call in this class, this URL is absolute and does not start with
        // getXServerUrl2(), so switching the server base does not redirect QuickBI login.
        String url = "https://zuul.example/api/quickbi/user/prepareQuickBIUser";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：货架列表
    public void getShelvesList(Activity context, int pageIndex, String sword, List<FilterBean> condition, final XResponseListener2<Response_getShelvesList> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/list";
        // Only the filter list goes through the constructor; the other three arguments are null.
        // Paging and the search word are set on the fields afterwards.
        OrderIndexRequest request = new OrderIndexRequest(null, null, condition, null);
        request.pageIndex = pageIndex;
        request.sword = sword;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShelvesList>(context, Response_getShelvesList.class) {
            @Override
            public void succeed(Response_getShelvesList obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：商品数量统计
    public void getGoodsCount(Activity context, final XResponseListener2<Response_getGoodsCount> listener) {
        String url = getXServerUrl2() + "/config/countMitem";
        // A fresh base request with no fields set is sent, so this endpoint gets nothing beyond
        // what that type carries by default.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getGoodsCount>(context, Response_getGoodsCount.class) {
            @Override
            public void succeed(Response_getGoodsCount obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：保存货架信息
    public void saveShelves(Activity context, String shelfId, String name, int isActive, boolean isAllItem, final XResponseListener2<Response_saveShelves> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/add";
        Request_saveShelves request = new Request_saveShelves();
        request.id = shelfId;
        request.name = name;
        request.isActive = isActive;
        request.isAllItem = isAllItem;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_saveShelves>(context, Response_saveShelves.class) {
            @Override
            public void succeed(Response_saveShelves obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：保存货架商品
    public void saveShelvesGoods(Activity context, String shelfId, boolean isAllItem, boolean delAll, List<String> addSpecIds, List<String> delSpecId, List<String> delIds, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/item/edit";
        Request_saveShelvesGoods request = new Request_saveShelvesGoods();
        // The add and delete lists are sent as passed in; this method does not check whether they
        // overlap or are empty, and leaves that to the server.
        request.shelfId = shelfId;
        request.isAllItem = isAllItem;
        request.addSpecIds = addSpecIds;
        // The parameter delSpecId fills the field delSpecIds, so the singular name still holds a
        // list.
        request.delSpecIds = delSpecId;
        request.delIds = delIds;
        // delAll and the individual delete lists go out in the same request; this method does not
        // decide which one wins.
        request.delAll = delAll;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：货架详情
    public void getShelvesDetail(Activity context, String id, final XResponseListener2<Response_getShelvesDetail> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/detail";
        // This request type only carries the shelf id here; no other field of it is set.
        Request_submit_produce_order request = new Request_submit_produce_order();
        request.id = id;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShelvesDetail>(context, Response_getShelvesDetail.class) {
            @Override
            public void succeed(Response_getShelvesDetail obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：货架详情-商品列表
    public void getShelvesDetailGoods(Activity context, String shelfId, int index, int step, final XResponseListener2<Response_getShelvesDetailGoods> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/item/list";
        Request_getShelvesDetailGoods request = new Request_getShelvesDetailGoods();
        // index becomes the page number and step becomes the page size. For example, index 2 with
        // step 20 asks for the second page of 20 items.
        request.pageIndex = index;
        request.pageSize = step;
        request.shelfId = shelfId;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getShelvesDetailGoods>(context, Response_getShelvesDetailGoods.class) {
            @Override
            public void succeed(Response_getShelvesDetailGoods obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：删除货架
    public void deleteShelves(Activity context, List<String> ids, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/config/product/shelf/del";
        Request_deleteShelves request = new Request_deleteShelves();
        // All ids go out in one request, so several shelves are deleted in a single call.
        request.ids = ids;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：扫描兑换券
    public void scanCoupon(Activity context, String couponSku, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail/app/shopping/cart/scan/coupons";
        Request_use_duihuanquan request = new Request_use_duihuanquan();
        // Only the scanned coupon code is sent; the cart is not part of this request.
        request.couponSku = couponSku;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：查询商品的BOM与库存
    public void getBomStockInfo(Activity context, List<String> list, final XResponseListener2<Response_getBomStockInfo> listener) {
        String url = getXServerUrl2() + "/retail/app/Product/getBomStockInfo";
        Request_getBomStockInfo request = new Request_getBomStockInfo();
        // The whole list goes out in one request rather than one call per item.
        request.list = list;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getBomStockInfo>(context, Response_getBomStockInfo.class) {
            @Override
            public void succeed(Response_getBomStockInfo obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：查询骑手定位
    public void getRiderLocation(Activity context, List<String> list, final XResponseListener2<Response_getRiderLocation> listener) {
        String url = getXServerUrl2() + "/talvonia-delivery/third/party/position/batch";
        // The rider lookup reuses the BOM stock request type only for its list field, so both
        // endpoints get the same JSON shape.
        Request_getBomStockInfo request = new Request_getBomStockInfo();
        request.list = list;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_getRiderLocation>(context, Response_getRiderLocation.class) {
            @Override
            public void succeed(Response_getRiderLocation obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：三方配送同步
    public void doThirdDelivery(Activity context, String orderId, String type, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/retail/app/order/thirdparty/delivery/sync";
        // This request type is reused to carry just orderId and type for the delivery sync.
        Request_cancelDakuanOrder request = new Request_cancelDakuanOrder();
        request.orderId = orderId;
        request.type = type;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }


    //执行请求：验证抖音团购券
    public void checkDouYinCoupon(Activity context, String orderId, String coupon, int number, final XResponseListener2<Response_check_meituan_coupon> listener) {
        String url = getXServerUrl2() + "/retail-pay-front/app/pay/douyin/groupon/prepare";
        // The Douyin check shares its request and response types with the Meituan coupon check, so
        // changing those classes affects both calls.
        Request_check_meituan_coupon request = new Request_check_meituan_coupon();
        request.orderId = orderId;
        request.groupCouponSku = coupon;
        // number is the quantity of the coupon to use, sent as groupCouponUseQty.
        request.groupCouponUseQty = number;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_check_meituan_coupon>(context, Response_check_meituan_coupon.class) {
            @Override
            public void succeed(Response_check_meituan_coupon obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：获取交班配置信息
    public void getHandoverSetInfo(Activity context, final XResponseListener2<Response_getHandoverSetInfo> listener) {
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/handoverSetInfo";
        // As with the other no-argument calls, a fresh base request is built each time instead of
        // being shared.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, new BaseRequest_TokenId_Reabam(), new HandlerResponse_CallBack_TryShopping2<Response_getHandoverSetInfo>(context, Response_getHandoverSetInfo.class) {
            @Override
            public void succeed(Response_getHandoverSetInfo obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：订货模板详情
    public void getDingHuoTemplateDetail(Activity context, String inventory, String sword, int pageIndex, int pageSize, final XResponseListener2<Response_goodPriceTagDetailInfo> listener) {
        String url = getXServerUrl2() + "/product/inventory/orderGoodsTemplateSettingInfo";
        Request_get_dingHuo_template_detail request = new Request_get_dingHuo_template_detail();
        request.inventory = inventory;
        request.sword = sword;
        // Paging is passed through unchecked; the caller supplies both the page number and the
        // page size.
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        // The reply is parsed into Response_goodPriceTagDetailInfo, so that class's fields decide
        // what the caller sees from the template detail.
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_goodPriceTagDetailInfo>(context, Response_goodPriceTagDetailInfo.class) {
            @Override
            public void succeed(Response_goodPriceTagDetailInfo obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：保存订货模板
    public void saveDingHuoTemplate(Activity context, String inventory, String name, List<Bean_dingHuo_template_good_info> items, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/inventory/orderGoodsTemplateSetting";
        Request_save_dingHuo_template request = new Request_save_dingHuo_template();
        request.inventory = inventory;
        request.name = name;
        // The items list is put into the request as given, so changes the caller makes to it
        // before sending may appear in the request.
        request.items = items;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：删除订货模板
    public void deleteTemplate(Activity context, String inventory, final XResponseListener2<BaseResponse_Reabam> listener) {
        String url = getXServerUrl2() + "/product/inventory/delete";
        // Deleting reuses the save request with only inventory set; name and items keep whatever
        // defaults that type has.
        Request_save_dingHuo_template request = new Request_save_dingHuo_template();
        request.inventory = inventory;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(context, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }

    //执行请求：交班状态查询
    public void jiaobanState_custom(Activity context, final XResponseListener2<Response_jiaoban_state> listener) {
        // The handover state query takes no parameters, so the server decides which shift the
        // reply describes.
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/getHandoverState";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_jiaoban_state>(context, Response_jiaoban_state.class) {
            @Override
            public void succeed(Response_jiaoban_state obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：开班
    public void kaiBan_custom(
            Activity context,
            String cashierId,
            String cashierName,
            String workTime,
            double standbyMoney,
            String name,
            Bean_class_group_info handoverScheduleClassGroupAddDto,
            final XResponseListener2<Response_kaiban> listener) {
        // Opening a shift and the state, confirm and fetch calls below all use the handover v2
        // path, so they have to move together if that prefix changes.
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/saveHd";
        Request_kaiban request = new Request_kaiban();
        request.cashierId = cashierId;
        request.cashierName = cashierName;
        request.workTime = workTime;
        // standbyMoney is sent as a double, so the server receives it in binary floating-point
        // form, not as an exact decimal.
        request.standbyMoney = standbyMoney;
        request.name = name;
        // The class-group object is attached as passed in; it is not copied or checked here.
        request.handoverScheduleClassGroupAddDto = handoverScheduleClassGroupAddDto;
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_kaiban>(context, Response_kaiban.class) {
            @Override
            public void succeed(Response_kaiban obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：交班确认
    public void confirmJiaoBan_custom(Activity context, final XResponseListener2<Response_goToHD_custom> listener) {
        // Confirming and fetching the current handover data both return Response_goToHD_custom, so
        // one class serves both screens.
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/confirmHd";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_goToHD_custom>(context, Response_goToHD_custom.class) {
            @Override
            public void succeed(Response_goToHD_custom obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }
    //执行请求：交班：获取本轮交班的数据
    public void goToHD_custom(Activity context, final XResponseListener2<Response_goToHD_custom> listener) {
        // This call only reads the current round's handover data; confirming happens in
        // confirmJiaoBan_custom.
        String url = getXServerUrl2() + "/retail-order-front/handover/v2/getToHD";
        BaseRequest_TokenId_Reabam request = new BaseRequest_TokenId_Reabam();
        requestJsonByOkHttpPost(context, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_goToHD_custom>(context, Response_goToHD_custom.class) {
            @Override
            public void succeed(Response_goToHD_custom obj, Map<String, String> headers) {
                listener.succeed(obj, headers);
            }

            @Override
            public void failed(String resultCode, String resultMsg) {
                listener.failed(resultCode, resultMsg);
            }
        });
    }

}
