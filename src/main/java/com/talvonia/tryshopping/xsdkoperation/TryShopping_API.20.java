package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.delivery.DeliveryListRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeIndexRequest;
import com.talvonia.tryshopping.entity.request.goodsin.GoodsInOrderListRequest;
import com.talvonia.tryshopping.entity.request.need.NeedListRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckDetailListRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckListDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckListRequest;
import com.talvonia.tryshopping.entity.request.stock.OutStorageRequest;
import com.talvonia.tryshopping.entity.request.stock.StorageRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.check.CheckDetailListResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryListResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeIndexResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderListResponse;
import com.talvonia.tryshopping.entity.response.need.NeedListResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckListDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckListResponse;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
import com.talvonia.tryshopping.entity.response.stock.StorageResponse;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Request_chuku_note;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Response_chuku_note;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Request_reOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Response_reOrder;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Request_tuihuoshenqin_detail_goods_list;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.tuihuoshenqing.Response_tuihuoshenqin_detail_goods_list;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_Type5;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type5;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Request_order_mingxi;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_order_mingxi;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Bean_OrderItems_shangpin_daifa;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Request_shangpinDaifa;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Request_set_member_grade;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * 类的描述：本类用于 描述 XSDK操作 的 TryShopping 类型
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    // 进销存明细
    public void orderMingxiList(final Activity activity, int pageIndex, String orderField, String orderSort, String itemId, String specId, String Typecode, String taskType, String type, List<FilterBean> searchBeans, String beginDate, String endDate,
                                final XResponseListener2<Response_order_mingxi> comResponseListener) {
        // Every argument is copied one-to-one onto a fresh request. Null strings or a null
        // searchBeans list are sent as they are, because nothing here substitutes defaults.
        String url = getXServerUrl2() + "/report/guide/itemsales/detail";
        Request_order_mingxi request = new Request_order_mingxi();
        request.pageIndex = pageIndex;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.itemId = itemId;
        request.specId = specId;
        // Typecode, taskType and type are three separate String fields with similar names. A
        // swapped assignment still compiles, so check that each field gets its like-named
        // argument.
        request.Typecode = Typecode;
        request.taskType = taskType;
        request.type = type;
        request.searchBeans = searchBeans;
        // EndDate is written before BeginDate. The order has no effect, since both are plain field
        // writes on a request not yet sent.
        request.EndDate = endDate;
        request.BeginDate = beginDate;

        // Keep the Class argument and the generic type argument naming the same response type.
        // Generic type arguments are erased at run time, so the Class object is the only runtime
        // record of the target type.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_order_mingxi>(activity, Response_order_mingxi.class) {
            @Override
            public void succeed(Response_order_mingxi response, Map<String, String> headers) {
                // comResponseListener is used without a null check in both callbacks, so a null
                // listener throws NullPointerException when either one fires. It is declared final
                // because the anonymous callback captures it.
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                // status and msg reach the caller exactly as received. No retry, fallback or
                // message rewriting happens anywhere in this class.
                comResponseListener.failed(status, msg);
            }
        });
    }


    // 商品管理 - 根据条码获取出库记录
    public void chukuNoteList(final Activity activity, String barCode, final XResponseListener2<Response_chuku_note> comResponseListener) {
        // Outbound records are looked up by bar code alone. barCode is sent as given, with no
        // trimming or null check here.
        String url = getXServerUrl2() + "/product/barcode/whsout/record";
        Request_chuku_note request = new Request_chuku_note();
        request.barCode = barCode;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_chuku_note>(activity, Response_chuku_note.class) {
            @Override
            public void succeed(Response_chuku_note response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 订单列表
    public void orderSelectList(final Activity activity, final int pageIndex, String queryKey, String queryValue, String sword, List<FilterBean> filterBeans,
                                final XResponseListener2<OrderIndexResponse> comResponseListener) {
        String url = getXServerUrl2() + "/retail-order-front/app/Business/Order/List";
        // OrderIndexRequest takes sword as its fourth constructor argument, after filterBeans.
        // This method takes sword before filterBeans, so keep the two orders straight when editing
        // either signature.
        OrderIndexRequest request = new OrderIndexRequest(queryKey, queryValue, filterBeans, sword);
        // pageIndex is assigned after the constructor runs, so this value replaces anything the
        // constructor may have put there. The same holds in every list method below.
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<OrderIndexResponse>(activity, OrderIndexResponse.class) {
            @Override
            public void succeed(OrderIndexResponse response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 退单列表
    public void rOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans,
                           final XResponseListener2<ExchangeIndexResponse> comResponseListener) {
        // All paths are appended to getXServerUrl2(). Nothing checks a path here, so a mistyped
        // path is only noticed when the request is made.
        String url = getXServerUrl2() + "/retail/app/Business/newRefund/List";
        ExchangeIndexRequest request = new ExchangeIndexRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<ExchangeIndexResponse>(activity, ExchangeIndexResponse.class) {
            @Override
            public void succeed(ExchangeIndexResponse response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 挂单列表
    public void pOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans,
                           final XResponseListener2<PendOrderIndexResponse> comResponseListener) {
        String url = getXServerUrl2() + "/retail/app/PendOrder/List";
        // This list has no sword parameter. Searching is limited to queryKey, queryValue and
        // filterBeans, as in the refund and delivery lists.
        PendOrderIndexRequest request = new PendOrderIndexRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<PendOrderIndexResponse>(activity, PendOrderIndexResponse.class) {
            @Override
            public void succeed(PendOrderIndexResponse response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 发货单列表
    public void tOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans,
                           final XResponseListener2<DeliveryListResponse> comResponseListener) {
        String url = getXServerUrl2() + "/retail/app/Business/Order/DeliveryList";
        DeliveryListRequest request = new DeliveryListRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<DeliveryListResponse>(activity, DeliveryListResponse.class) {
            @Override
            public void succeed(DeliveryListResponse response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 库存管理 - 进货单/入库单列表
    public void rukuOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, String sword, List<FilterBean> filterBeans,
                              final XResponseListener2<StorageResponse> comResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/WhsIn/List";
        // sword is set as a field below because the three-argument constructor used here does not
        // take it.
        StorageRequest request = new StorageRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;
        request.sword = sword;
        // The request must be fully filled before this call. The method does nothing further with
        // it once it is handed over.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<StorageResponse>(activity, StorageResponse.class) {
            @Override
            public void succeed(StorageResponse storageResponse, Map<String, String> headers) {
                comResponseListener.succeed(storageResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 库存管理 - 出库单列表
    public void chukuOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, String sword, List<FilterBean> filterBeans,
                               final XResponseListener2<OutStorageResponse> comResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/WhsOut/List";
        // Same shape as rukuOrderList: sword comes before filterBeans in the parameters and is
        // assigned after construction.
        OutStorageRequest request = new OutStorageRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;
        request.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<OutStorageResponse>(activity, OutStorageResponse.class) {
            @Override
            public void succeed(OutStorageResponse outStorageResponse, Map<String, String> headers) {
                comResponseListener.succeed(outStorageResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 系统设置 - 获取Type5的配置项
    public void getConfigType5(final Activity activity, int pageIndex, String optionName, final XResponseListener2<Response_Type5> comResponseListener) {
        // Request_Type5 is built with its no-argument constructor, so only optionName and
        // pageIndex are set here. Any other field keeps its declared default.
        String url = getXServerUrl2() + "/config/appcode/list";

        Request_Type5 request_Type5 = new Request_Type5();
        request_Type5.optionName = optionName;
        request_Type5.pageIndex = pageIndex;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_Type5, new HandlerResponse_CallBack_TryShopping2<Response_Type5>(activity, Response_Type5.class) {
            @Override
            public void succeed(Response_Type5 response_Type5, Map<String, String> headers) {
                comResponseListener.succeed(response_Type5, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 会员模块 - 指定会员等级
    public void setMemberGrade(final Activity activity, String gradeId, String memberId, final XResponseListener2<BaseResponse_Reabam> comResponseListener) {
        // The reply is parsed as the generic BaseResponse_Reabam, so no endpoint-specific payload
        // class is involved.
        String url = getXServerUrl2() + "/mem/grade/specified";
        Request_set_member_grade request_set_member_grade = new Request_set_member_grade();
        request_set_member_grade.gradeId = gradeId;
        // gradeId and memberId are both Strings. Passing them in the wrong order compiles without
        // error.
        request_set_member_grade.memberId = memberId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_set_member_grade, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam baseResponse_talvonia, Map<String, String> headers) {
                comResponseListener.succeed(baseResponse_talvonia, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 库存管理 - 调拨单列表
    public void diaoboOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans, String sword,
                                final XResponseListener2<AllotOrderIndexResponse> comResponseListener) {
        // sword comes after filterBeans here, as in needOrderList and caigouOrderList.
        // rukuOrderList and chukuOrderList use the opposite order.
        String url = getXServerUrl2() + "/core/app/Allot/Order/List";
        // queryKey and queryValue are both Strings. A swap between them compiles silently in every
        // list method.
        AllotOrderIndexRequest request = new AllotOrderIndexRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;
        request.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<AllotOrderIndexResponse>(activity, AllotOrderIndexResponse.class) {
            @Override
            public void succeed(AllotOrderIndexResponse allotOrderIndexResponse, Map<String, String> headers) {
                comResponseListener.succeed(allotOrderIndexResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }


    // 库存管理 - 要货单列表
    public void needOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans, String sword,
                              final XResponseListener2<NeedListResponse> comResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/NeedOrder/List";
        // NeedListRequest receives sword through its constructor. AllotOrderIndexRequest,
        // StorageRequest, OutStorageRequest and GoodsInOrderListRequest instead get sword as a
        // field after construction.
        NeedListRequest request = new NeedListRequest(queryKey, queryValue, filterBeans, sword);
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<NeedListResponse>(activity, NeedListResponse.class) {
            @Override
            public void succeed(NeedListResponse needListResponse, Map<String, String> headers) {
                comResponseListener.succeed(needListResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }

    // 库存管理 - 盘点记录列表
    public void pandianOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans,
                                 final XResponseListener2<CheckListResponse> comResponseListener) {
        // The stock-check list takes no sword. Paging and filterBeans are its only narrowing
        // inputs besides queryKey and queryValue.
        String url = getXServerUrl2() + "/inventory/check/checkvouch/app/list";
        CheckListRequest request = new CheckListRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<CheckListResponse>(activity, CheckListResponse.class) {
            @Override
            public void succeed(CheckListResponse checkListResponse, Map<String, String> headers) {
                comResponseListener.succeed(checkListResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 采购订单列表
    public void caigouOrderList(final Activity activity, final int pageIndex, String queryKey, String queryValue, List<FilterBean> filterBeans, String sword,
                                final XResponseListener2<GoodsInOrderListResponse> comResponseListener) {
        String url = getXServerUrl2() + "/core/app/GoodsIn/Order/List";
        // GoodsInOrderListRequest takes the same three constructor arguments as the other list
        // requests. pageIndex and sword are set afterwards.
        GoodsInOrderListRequest request = new GoodsInOrderListRequest(queryKey, queryValue, filterBeans);
        request.pageIndex = pageIndex;
        request.sword = sword;
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<GoodsInOrderListResponse>(activity, GoodsInOrderListResponse.class) {
            @Override
            public void succeed(GoodsInOrderListResponse goodsInOrderListResponse, Map<String, String> headers) {
                comResponseListener.succeed(goodsInOrderListResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }


    //  根据订单Id重新开单
    public void reOrder_xdsy(final Activity activity, String orderId, final XResponseListener2<Response_reOrder> comResponseListener) {
        // Reopening needs only orderId. The result arrives as Response_reOrder, with no other
        // input from the caller.
        String url = getXServerUrl2() + "/retail/app/sales/order/takeById";
        Request_reOrder reOrder = new Request_reOrder();
        reOrder.orderId = orderId;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, reOrder, new HandlerResponse_CallBack_TryShopping2<Response_reOrder>(activity, Response_reOrder.class) {
            @Override
            public void succeed(Response_reOrder response, Map<String, String> headers) {
                comResponseListener.succeed(response, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }


    // 库存管理 - 盘点单详情
    public void getCheckDetail(final Activity activity, String checkvouchId, final XResponseListener2<CheckListDetailResponse> comResponseListener) {

        // A single record is fetched by checkvouchId through the constructor. There is no
        // pageIndex because this is not a list.
        String url = getXServerUrl2() + "/inventory/check/checkvouch/app/detail";
        CheckListDetailRequest request = new CheckListDetailRequest(checkvouchId);

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<CheckListDetailResponse>(activity, CheckListDetailResponse.class) {
            @Override
            public void succeed(CheckListDetailResponse checkListDetailResponse, Map<String, String> headers) {
                comResponseListener.succeed(checkListDetailResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });

    }


    // 库存管理 - 盘点单详情的商品列表
    public void checkDetailGoodsList(final Activity activity, int pageIndex, String ckvId,
                                     String keyword, String subTypeCode, List<FilterBean> searchBeans,
                                     final XResponseListener2<CheckDetailListResponse> comResponseListener) {

        String url = getXServerUrl2() + "/inventory/check/checkvouch/app/itemList";
        // The no-argument constructor is used and fields are assigned one by one. Any field not
        // set below keeps the default declared in CheckDetailListRequest.
        CheckDetailListRequest request = new CheckDetailListRequest();
        request.pageIndex = pageIndex;

        request.ckvId = ckvId;
        request.keyword = keyword;
        request.subTypeCode = subTypeCode;

        // searchBeans is stored as the caller's own list object, not a copy.
        request.searchBeans = searchBeans;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<CheckDetailListResponse>(activity, CheckDetailListResponse.class) {
            @Override
            public void succeed(CheckDetailListResponse checkDetailListResponse, Map<String, String> headers) {
                comResponseListener.succeed(checkDetailListResponse, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }


    // 零售订单 - 代发货物
    public void shangpinDaifa(final Activity activity, String orderId, String remark, List<Bean_OrderItems_shangpin_daifa> orderItems, int supplyingWay,
                              String supplyingCompanyId, String supplyingCompanyCode, String supplyingCompanyName,
                              final XResponseListener2<BaseResponse_Reabam> comResponseListener) {
        String url = getXServerUrl2() + "/retail/app/sales/order/proxy/delivery";
        // Every field is copied from the arguments. Nothing is validated or defaulted before
        // sending.
        Request_shangpinDaifa request = new Request_shangpinDaifa();
        request.orderId = orderId;
        request.remark = remark;
        // The request keeps a reference to the caller's list rather than a copy. The caller should
        // leave that list unchanged until the call completes.
        request.orderItems = orderItems;
        // supplyingWay is a plain int and goes out as given, with no range check here. The three
        // supplyingCompany strings are likewise sent without validation.
        request.supplyingWay = supplyingWay;
        request.supplyingCompanyId = supplyingCompanyId;
        request.supplyingCompanyCode = supplyingCompanyCode;
        request.supplyingCompanyName = supplyingCompanyName;


        // The reply is parsed as BaseResponse_Reabam, the same generic type used by
        // setMemberGrade.
        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<BaseResponse_Reabam>(activity, BaseResponse_Reabam.class) {
            @Override
            public void succeed(BaseResponse_Reabam t, Map<String, String> headers) {
                comResponseListener.succeed(t, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);

            }
        });
    }


    // 退货申请 - 根据退货申请Id查询退货申请的商品列表
    public void tuihuoshenqingDetailGoodsList(final Activity activity, int pageIndex, String id, String sword, List<FilterBean> searchBeans, final XResponseListener2<Response_tuihuoshenqin_detail_goods_list> comResponseListener) {
        // The goods list for one refund application is paged by pageIndex and narrowed by sword
        // and searchBeans. id selects the application.
        String url = getXServerUrl2() + "/retail/app/sales/refund/apply/detail/items";
        Request_tuihuoshenqin_detail_goods_list request_tuihuoshenqin_detail_goods_list = new Request_tuihuoshenqin_detail_goods_list();
        request_tuihuoshenqin_detail_goods_list.pageIndex = pageIndex;
        request_tuihuoshenqin_detail_goods_list.id = id;
        request_tuihuoshenqin_detail_goods_list.sword = sword;
        request_tuihuoshenqin_detail_goods_list.searchBeans = searchBeans;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_tuihuoshenqin_detail_goods_list, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoshenqin_detail_goods_list>(activity, Response_tuihuoshenqin_detail_goods_list.class) {
            @Override
            public void succeed(Response_tuihuoshenqin_detail_goods_list response_tuihuoshenqin_detail_goods_list, Map<String, String> headers) {
                comResponseListener.succeed(response_tuihuoshenqin_detail_goods_list, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }

    // 退货申请 - 根据退货申请Id查询退货申请明细
    public void tuihuoshenqinDetail(final Activity activity, String id, final XResponseListener2<Response_tuihuoshenqin_detail> comResponseListener) {
        // The detail is fetched by id only. Its goods are loaded separately and paged through
        // tuihuoshenqingDetailGoodsList.
        String url = getXServerUrl2() + "/retail/app/sales/refund/apply/detail";
        Request_tuihuoshenqin_detail request_tuihuoshenqin_detail = new Request_tuihuoshenqin_detail();
        request_tuihuoshenqin_detail.id = id;

        requestJsonByOkHttpPost(activity, api.getAndroid_UUID(), url, request_tuihuoshenqin_detail, new HandlerResponse_CallBack_TryShopping2<Response_tuihuoshenqin_detail>(activity, Response_tuihuoshenqin_detail.class) {
            @Override
            public void succeed(Response_tuihuoshenqin_detail response_tuihuoshenqin_detail, Map<String, String> headers) {
                comResponseListener.succeed(response_tuihuoshenqin_detail, headers);
            }

            @Override
            public void failed(String status, String msg) {
                comResponseListener.failed(status, msg);
            }
        });
    }


}
