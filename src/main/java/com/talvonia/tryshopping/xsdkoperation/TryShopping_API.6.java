package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.place.GuideListRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.place.GuideListResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Request_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_SelectList;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Request_ZhiXunList;
import com.talvonia.tryshopping.xsdkoperation.entity.index.Response_ZhiXunList;
import com.talvonia.tryshopping.xsdkoperation.entity.jinhuo.Request_jinhuoDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Request_chukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku.Response_chukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaoboDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaobo_dbSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaobo_getCurrentMenDianId;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Request_diaobo_handlerOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_dbSetting;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_getCurrentMenDianId;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo.Response_diaobo_handlerOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Request_needDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.need.Response_needDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Request_rukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku.Response_rukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Request_shouhuo_order_detial;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou.Response_shouhou_order_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Request_addReadCount_mediaPromotion;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Request_getHotTags;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_addReadCount_mediaPromotion;
import com.talvonia.tryshopping.xsdkoperation.entity.media_promotion.Response_getHotTags;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_consume_memberService_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFWRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Request_memberFW_hx;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFWList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFWRecordList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFW_Detail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Response_memberFW_hx;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Request_jifen_goodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.jifen.Response_jifen_goodsList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.mineQRCode.Request_getShareWdQRCode;
import com.talvonia.tryshopping.xsdkoperation.entity.member.mineQRCode.Response_getShareWdQRCode;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import java.util.List;

// Methods that build a request, post it to a server endpoint and pass the parsed
// result or failure to a caller-supplied listener.
public class TryShopping_API extends TalvoniaOperationAPI {


    /**
     * 营销中心 - 积分 - 物品兑换-列表
     */
    public void getJFGoodsList(Activity activity, int pageIndex, String memberId, final XResponseListener<Response_jifen_goodsList> xResponseListener) {
        // Every path here starts with "/", so the base from getXServerUrl2() must not end in a
        // slash, or the URL gets a double slash.
        String url = getXServerUrl2() + "/retail/app/gift/list";

        // A new request object per call means concurrent calls never share or overwrite each
        // other's fields.
        Request_jifen_goodsList object = new Request_jifen_goodsList();
        object.pageIndex = pageIndex;
        object.memberId = memberId;


        // The second argument is the request's simple class name, so renaming
        // Request_jifen_goodsList changes the value passed. The Class token is needed because the
        // generic type is erased at runtime, and it is the type the callback parses into.
        requestForJsonByPost_TryShopping(activity, object.getClass().getSimpleName(), url, object, new HandlerResponse_CallBack_TryShopping<Response_jifen_goodsList>(activity, Response_jifen_goodsList.class) {

            @Override
            public void succeed(Response_jifen_goodsList response_jifen_goodsList) {
                // The result is forwarded unchanged. A null listener is not caught at call time;
                // it fails with a NullPointerException only when this callback runs.
                xResponseListener.succeed(response_jifen_goodsList);
            }

            @Override
            public void failed(int errorCode, String message) {
                // The error code and message go through as received. There is no retry or fallback
                // at this level.
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 订单详情
     */
    public void orderDetail(Activity activity, String orderId, final XResponseListener<OrderDetailResponse> xResponseListener) {
        String url = getXServerUrl2() + "/retail/app/Business/Order/Detail";

        OrderDetailRequest obj = new OrderDetailRequest();
        obj.orderId = orderId;

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<OrderDetailResponse>(activity, OrderDetailResponse.class) {
            @Override
            public void succeed(OrderDetailResponse response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }

    /**
     * Fetches one record by id. Unlike the other calls here, its path is under /product rather
     * than /core or /retail.
     */
    public void shouhouOrderDetail(Activity activity, String id, final XResponseListener<Response_shouhou_order_detail> xResponseListener) {
        String url = getXServerUrl2() + "/product/aftersale/get";

        Request_shouhuo_order_detial obj = new Request_shouhuo_order_detial();
        obj.id = id;

        // The request's simple class name is the second argument, the same as getJFGoodsList and
        // orderDetail.
        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_shouhou_order_detail>(activity, Response_shouhou_order_detail.class) {

            @Override
            public void succeed(Response_shouhou_order_detail response_shouhou_order_detail) {
                xResponseListener.succeed(response_shouhou_order_detail);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 我 - 获取微店二维码
     */
    public void getShareWdQRCode(Activity activity, final XResponseListener<Response_getShareWdQRCode> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Company/getPermanentURL";

        // No fields are set, so the default-constructed request is what gets posted.
        Request_getShareWdQRCode obj = new Request_getShareWdQRCode();

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_getShareWdQRCode>(activity, Response_getShareWdQRCode.class) {
            @Override
            public void succeed(Response_getShareWdQRCode response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 我 - 商品列表页 - 列表筛选项
     */
    public void selectList(Activity activity, String optionName, final XResponseListener<Response_SelectList> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/System/AppCodes";

        Request_SelectList obj = new Request_SelectList();
        obj.optionName = optionName;

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_SelectList>(activity, Response_SelectList.class) {
            @Override
            public void succeed(Response_SelectList response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 仓库-调拨-调拨设置
     */
    public void getDiaoBoSetting(Activity activity, final XResponseListener<Response_diaobo_dbSetting> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Allot/order/getAllotType";

        // This request is also posted with no fields set.
        Request_diaobo_dbSetting obj = new Request_diaobo_dbSetting();

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_diaobo_dbSetting>(activity, Response_diaobo_dbSetting.class) {
            @Override
            public void succeed(Response_diaobo_dbSetting response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }

    /**
     * 仓库-调拨-当前门店ID
     */
    public void getCurrentMenDianId(Activity activity, final XResponseListener<Response_diaobo_getCurrentMenDianId> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Allot/Whs/List";

        // No fields are set. Any store context has to come from the request's own defaults or the
        // shared request handling.
        Request_diaobo_getCurrentMenDianId obj = new Request_diaobo_getCurrentMenDianId();

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_diaobo_getCurrentMenDianId>(activity, Response_diaobo_getCurrentMenDianId.class) {
            @Override
            public void succeed(Response_diaobo_getCurrentMenDianId response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }

    /**
     * 资讯列表
     */
    public void zhiXunList(Activity activity, int pageIndex, String dhTypeCode,
                           String keyword, String[] tagIds, final XResponseListener<Response_ZhiXunList> xResponseListener) {

        String url = getXServerUrl2() + "/core/app/Discover/Household/List";

        Request_ZhiXunList obj = new Request_ZhiXunList();
        obj.pageIndex = pageIndex;
        obj.dhTypeCode = dhTypeCode;
        obj.keyword = keyword;
        // The caller's array itself is stored, not a copy. A null tagIds is passed through as is.
        obj.tagIds = tagIds;

        // From here through jinhuoDetail and diaoboDetail, the second argument is
        // api.getAndroid_UUID() rather than the request class name. So all these calls pass the
        // same value regardless of request type.
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_ZhiXunList>(activity, Response_ZhiXunList.class) {
            @Override
            public void succeed(Response_ZhiXunList response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 会员 大众点评 引导者列表
     */
    public void daogouList(Activity activity, int pageIndex, String filterType,
                           String sword, String companyId, final XResponseListener<GuideListResponse> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/Guide/List";

        GuideListRequest obj = new GuideListRequest();
        obj.filterType = filterType;
        obj.sword = sword;
        // pageIndex is not range-checked here. Zero or negative values are sent as given.
        obj.pageIndex = pageIndex;
        obj.companyId = companyId;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<GuideListResponse>(activity, GuideListResponse.class) {
            @Override
            public void succeed(GuideListResponse response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 会员 大众点评 会员服务列表
     */
    public void memberFWList(Activity activity, int pageIndex, String memberId, String sword, List<FilterBean> searchBeans
            , final XResponseListener<Response_memberFWList> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/member/findMemberServiceBuyList";

        Request_memberFWList obj = new Request_memberFWList();
        obj.pageIndex = pageIndex;
        obj.memberId = memberId;
        obj.sword = sword;
        // searchBeans is the caller's list, not a copy. Null or an empty list are both passed
        // through unchanged.
        obj.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_memberFWList>(activity, Response_memberFWList.class) {
            @Override
            public void succeed(Response_memberFWList response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }

    /**
     * 会员 大众点评 会员服务记录
     */
    public void memberFWRecordList(Activity activity, int pageIndex, String memberId
            , final XResponseListener<Response_memberFWRecordList> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/member/findMemberServiceUseRecord";

        Request_memberFWRecordList obj = new Request_memberFWRecordList();
        obj.pageIndex = pageIndex;
        obj.memberId = memberId;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_memberFWRecordList>(activity, Response_memberFWRecordList.class) {
            @Override
            public void succeed(Response_memberFWRecordList response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 会员 大众点评 会员服务核销
     */
    public void hxMemberFW(Activity activity, String memberId, String msgCode, String pwdType, String pwd
            , List<Bean_consume_memberService_info> memberServiceBuyConsumes, final XResponseListener<Response_memberFW_hx> xResponseListener) {
        // This posts a use of member services. Nothing here guards against a second call with the
        // same arguments, so calling twice sends the request twice.
        String url = getXServerUrl2() + "/core/app/Business/member/useMemberService";

        Request_memberFW_hx obj = new Request_memberFW_hx();
        obj.memberId = memberId;
        obj.msgCode = msgCode;
        obj.pwdType = pwdType;
        obj.pwd = pwd;
        // The list is the caller's own instance. Changing it after this call may change what is
        // posted, depending on when the request is serialized.
        obj.memberServiceBuyConsumes = memberServiceBuyConsumes;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_memberFW_hx>(activity, Response_memberFW_hx.class) {
            @Override
            public void succeed(Response_memberFW_hx response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 会员 大众点评 查询会员服务记录详情
     */
    public void hxMemberFWDetail(Activity activity, List<String> ids, final XResponseListener<Response_memberFW_Detail> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/member/getMemberServiceUseRecord";

        Request_memberFW_Detail obj = new Request_memberFW_Detail();
        // ids goes into the request by reference. An empty list is sent as is.
        obj.ids = ids;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_memberFW_Detail>(activity, Response_memberFW_Detail.class) {
            @Override
            public void succeed(Response_memberFW_Detail response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 仓库-入库记录-入库单详情
     */
    public void rukuDetail(Activity activity, int pageIndex, String whsInId, String sword, final XResponseListener<Response_rukuDetail> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/WhsIn/Detail";

        Request_rukuDetail obj = new Request_rukuDetail();
        obj.pageIndex = pageIndex;
        obj.whsInId = whsInId;
        obj.sword = sword;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_rukuDetail>(activity, Response_rukuDetail.class) {
            @Override
            public void succeed(Response_rukuDetail response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }

    /**
     * 仓库-出库记录-出库单详情
     */
    public void chukuDetail(Activity activity, int pageIndex, String whsOutId, String sword, final XResponseListener<Response_chukuDetail> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/WhsOut/Detail";

        Request_chukuDetail obj = new Request_chukuDetail();
        obj.pageIndex = pageIndex;
        obj.whsOutId = whsOutId;
        obj.sword = sword;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_chukuDetail>(activity, Response_chukuDetail.class) {
            @Override
            public void succeed(Response_chukuDetail response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }

    /**
     * 仓库-需求单列表-需求单详情
     */
    public void needDetail(Activity activity, int pageIndex, int pageSize, String needId, String sword, final XResponseListener<Response_needDetail> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Business/NeedOrder/Detail";

        Request_needDetail obj = new Request_needDetail();
        obj.pageIndex = pageIndex;
        // Only needDetail, jinhuoDetail and diaoboDetail set pageSize. The other paged calls leave
        // it to whatever the request class holds.
        obj.pageSize = pageSize;
        obj.needId = needId;
        obj.sword = sword;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_needDetail>(activity, Response_needDetail.class) {
            @Override
            public void succeed(Response_needDetail response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }

        });
    }


    /**
     * 仓库-进货单-详情
     */
    public void jinhuoDetail(Activity activity, int pageIndex, int pageSize, String orderId,
                             String sword, final XResponseListener<GoodsInOrderDetailResponse> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/GoodsIn/Order/Detail";

        Request_jinhuoDetail obj = new Request_jinhuoDetail();
        obj.pageIndex = pageIndex;
        obj.pageSize = pageSize;
        obj.orderId = orderId;
        obj.sword = sword;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<GoodsInOrderDetailResponse>(activity, GoodsInOrderDetailResponse.class) {
            @Override
            public void succeed(GoodsInOrderDetailResponse response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 仓库-调拨列表-调拨单详情
     */
    public void diaoboDetail(Activity activity, int pageIndex, int pageSize, String orderId
            , String sword, String orderSort, String orderField, final XResponseListener<AllotOrderDetailResponse> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Allot/Order/Detail";

        Request_diaoboDetail obj = new Request_diaoboDetail();
        obj.pageIndex = pageIndex;
        obj.pageSize = pageSize;
        obj.orderId = orderId;
        // orderSort and orderField are free strings passed through without validation.
        obj.orderSort = orderSort;
        obj.orderField = orderField;
        obj.sword = sword;

        // This is the only call that uses the three-argument callback constructor, passing false.
        // Every other call uses the two-argument form, so removing this argument changes behavior
        // only for this endpoint.
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, obj, new HandlerResponse_CallBack_TryShopping<AllotOrderDetailResponse>(activity, AllotOrderDetailResponse.class, false) {
            @Override
            public void succeed(AllotOrderDetailResponse response) {
                xResponseListener.succeed(response);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 推荐好物轮播图点击接口
     * @param srId     推荐好物id
     */
    public void addReadCountForMediaPromotion(Activity activity, String srId, String contextId, String userIp, String userId
            , String typeCode, final XResponseListener<Response_addReadCount_mediaPromotion> xResponseListener) {
        // Each call posts one read; nothing here stops repeated clicks from posting repeated
        // reads.
        String url = getXServerUrl2() + "/core/app/MediaPromotion/popularize/add";

        Request_addReadCount_mediaPromotion obj = new Request_addReadCount_mediaPromotion();
        obj.srId = srId;
        obj.contextId = contextId;
        obj.userIp = userIp;
        obj.userId = userId;
        obj.typeCode = typeCode;

        // This returns to passing the request's simple class name as the second argument.
        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_addReadCount_mediaPromotion>(activity, Response_addReadCount_mediaPromotion.class) {
            @Override
            public void succeed(Response_addReadCount_mediaPromotion response_addReadCount_mediaPromotion) {
                xResponseListener.succeed(response_addReadCount_mediaPromotion);

            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 根据类型，查询所有标签值
     * @param tagsType 标签类型
     */
    public void getHotTags(Activity activity, String tagsType, final XResponseListener<Response_getHotTags> xResponseListener) {
        String url = getXServerUrl2() + "/core/app/Discover/getHotTags";

        Request_getHotTags obj = new Request_getHotTags();
        // tagsType is sent unchecked. Null is passed through.
        obj.tagsType = tagsType;

        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_getHotTags>(activity, Response_getHotTags.class) {
            @Override
            public void succeed(Response_getHotTags response_getHotTags) {
                xResponseListener.succeed(response_getHotTags);

            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }


    /**
     * 调拨处理接口
     */
    public void handlerDiaoBoOrder(Activity activity, String optType, String orderId, String remark
            , final XResponseListener<Response_diaobo_handlerOrder> xResponseListener) {
        // optType is an unchecked string. Whatever values the server accepts, this method forwards
        // any value the caller gives.
        String url = getXServerUrl2() + "/core/app/Allot/Order/Dispose";

        Request_diaobo_handlerOrder obj = new Request_diaobo_handlerOrder();
        obj.optType = optType;
        obj.orderId = orderId;
        obj.remark = remark;

        // Like the other write operations here, failure is only reported through the listener and
        // the call is not retried.
        requestForJsonByPost_TryShopping(activity, obj.getClass().getSimpleName(), url, obj, new HandlerResponse_CallBack_TryShopping<Response_diaobo_handlerOrder>(activity, Response_diaobo_handlerOrder.class) {
            @Override
            public void succeed(Response_diaobo_handlerOrder response_diaobo_handlerOrder) {
                xResponseListener.succeed(response_diaobo_handlerOrder);
            }

            @Override
            public void failed(int errorCode, String message) {
                xResponseListener.failed(errorCode, message);
            }
        });
    }

}
