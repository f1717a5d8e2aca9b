package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_UpdateRequestList_changeGWCMoreItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_change_gwc_moreItem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Request_select_gwc_moreitem;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_add_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_change_gwc;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_select_gwc_moreitem;
import com.talvonia.tryshopping.xsdkoperation.bean.order.Bean_Items_detail_uniqueCode;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Request_pandian_muban;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_muban;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.bb.Bean_DataJson_member_bb;
import com.talvonia.tryshopping.xsdkoperation.entity.member.bb.Request_member_bb;
import com.talvonia.tryshopping.xsdkoperation.entity.member.bb.Response_member_bb;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderAccept;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderHandle;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Request_bookOrderSend;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderAccept;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderHandle;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.member.booking.Response_bookOrderSend;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Request_memberBindCard;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Request_memberCardBag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Request_memberCardBagDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberBindCard;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_memberCardBagDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Request_memberCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Request_memberGK;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Request_memberQY;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberGK;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberQY;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.Map;

/**
 * Each method fills a request bean, posts it to getXServerUrl2() plus a fixed path, and forwards
 * the result to the caller's listener. The listener is only dereferenced inside the callbacks, so
 * a null listener fails when the response arrives, not when the method is called.
 */
public class TryShopping_API extends TalvoniaOperationAPI {
    /**
     * memberGK, memberCZ and memberQY build the same request fields and differ only in endpoint
     * and bean types. A change to one of them usually has to be repeated in the other two.
     */
    public void memberGK(final Activity activity, final int pageIndex, final String beginDate, final String endDate, final String orderSort, final String orderField, final List<FilterBean> searchBeans, final XResponseListener<Response_memberGK> listener) {
        String url = getXServerUrl2() + "/core/app/report/member/analysis/detail";
        Request_memberGK request = new Request_memberGK();
        // pageIndex, the dates and the sort fields are forwarded without checks. Empty or null
        // values and out-of-range pages are left to the server.
        request.pageIndex = pageIndex;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = searchBeans;
        // The class token passed to the handler has to match its type argument, because succeed is
        // declared with that type. Keep the two in step when changing the response type.
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberGK>(activity, Response_memberGK.class) {
            @Override
            public void succeed(Response_memberGK response) {
                // The success and failure callbacks only forward what they receive, so any error
                // display or retry belongs to the caller's listener.
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void memberCZ(final Activity activity, final int pageIndex, final String beginDate, final String endDate, final String orderSort, final String orderField, final List<FilterBean> searchBeans, final XResponseListener<Response_memberCZ> listener) {
        String url = getXServerUrl2() + "/core/app/report/member/card_record/detail";
        Request_memberCZ request = new Request_memberCZ();
        request.pageIndex = pageIndex;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = searchBeans;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberCZ>(activity, Response_memberCZ.class) {
            @Override
            public void succeed(Response_memberCZ response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void memberQY(final Activity activity, final int pageIndex, final String beginDate, final String endDate, final String orderSort, final String orderField, final List<FilterBean> searchBeans, final XResponseListener<Response_memberQY> listener) {
        String url = getXServerUrl2() + "/core/app/report/member/benefit/detail";
        Request_memberQY request = new Request_memberQY();
        request.pageIndex = pageIndex;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderSort = orderSort;
        request.orderField = orderField;
        request.searchBeans = searchBeans;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberQY>(activity, Response_memberQY.class) {
            @Override
            public void succeed(Response_memberQY response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    public void pandianMuban(final Activity activity, final int pageIndex, final XResponseListener<Response_pandian_muban> listener) {
        String url = getXServerUrl2() + "/core/app/Business/inventory/list";
        Request_pandian_muban request = new Request_pandian_muban();
        // taskType is fixed to "PD", so this method can only list that task type. Other task types
        // need a separate request.
        request.taskType = "PD";
        request.pageIndex = pageIndex;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_pandian_muban>(activity, Response_pandian_muban.class) {
            @Override
            public void succeed(Response_pandian_muban response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 新增|编辑成员宝贝
     */
    public void memberBBEdit(final Activity activity, final List<Bean_DataJson_member_bb> dataJson, final XResponseListener<Response_member_bb> listener) {
        // One list carries both new and edited entries in one request, following the comment
        // above. Nothing here checks whether the list is empty.
        String url = getXServerUrl2() + "/core/app/Business/member/baby/edit";
        Request_member_bb request = new Request_member_bb();
        request.dataJson = dataJson;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_member_bb>(activity, Response_member_bb.class) {
            @Override
            public void succeed(Response_member_bb response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 预约单列表
     */
    public void bookingOrderList(final Activity activity, final int pageIndex, final String memberId, final List<FilterBean> searchBeans, final XResponseListener<Response_bookOrderList> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/booking/list";
        Request_bookOrderList request = new Request_bookOrderList();
        request.pageIndex = pageIndex;
        request.memberId = memberId;
        request.searchBeans = searchBeans;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderList>(activity, Response_bookOrderList.class) {
            @Override
            public void succeed(Response_bookOrderList response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 成员预约单详情
     */
    public void bookingOrderDetail(final Activity activity, final String orderId, final XResponseListener<Response_bookOrderDetail> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/booking/detail";
        Request_bookOrderDetail request = new Request_bookOrderDetail();
        request.orderId = orderId;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderDetail>(activity, Response_bookOrderDetail.class) {
            @Override
            public void succeed(Response_bookOrderDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 预约单催单||接单
     */
    public void bookingOrderAccept(final Activity activity, final int type, final String orderId, final String remark, final XResponseListener<Response_bookOrderAccept> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/booking/accept";
        Request_bookOrderAccept request = new Request_bookOrderAccept();
        // type is forwarded unchanged. Which action it selects is decided by the server, not by
        // this method.
        request.type = type;
        request.orderId = orderId;
        request.remark = remark;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderAccept>(activity, Response_bookOrderAccept.class) {
            @Override
            public void succeed(Response_bookOrderAccept response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 新增预约单
     */
    public void bookingOrderAdd(final Activity activity, final int bookingType, final String phone, final String name, final String address, final String remark, final String date, final String time, final String bookingItem, final XResponseListener<Response_bookOrderAdd> listener) {
        // This path uses /core/appc/ where the other booking calls use /core/app/. Keep the prefix
        // as it is when editing the shared base.
        String url = getXServerUrl2() + "/core/appc/Member/booking/add";
        Request_bookOrderAdd request = new Request_bookOrderAdd();
        request.bookingType = bookingType;
        request.phone = phone;
        request.name = name;
        request.address = address;
        request.remark = remark;
        request.date = date;
        request.time = time;
        request.bookingItem = bookingItem;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderAdd>(activity, Response_bookOrderAdd.class) {
            @Override
            public void succeed(Response_bookOrderAdd response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 预约单差遣[派单]
     */
    public void bookingOrderSend(final Activity activity, final String orderId, final String companyId, final XResponseListener<Response_bookOrderSend> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/booking/assign";
        Request_bookOrderSend request = new Request_bookOrderSend();
        request.orderId = orderId;
        request.companyId = companyId;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderSend>(activity, Response_bookOrderSend.class) {
            @Override
            public void succeed(Response_bookOrderSend response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 预约单-处理
     */
    public void bookingOrderHandle(final Activity activity, final int type, final String orderId, final XResponseListener<Response_bookOrderHandle> listener) {
        // The endpoint path is kept exactly as the server defines it. Correcting its spelling here
        // would point the request at a different URL.
        String url = getXServerUrl2() + "/core/app/Business/member/booking/colse";
        Request_bookOrderHandle request = new Request_bookOrderHandle();
        request.type = type;
        request.orderId = orderId;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_bookOrderHandle>(activity, Response_bookOrderHandle.class) {
            @Override
            public void succeed(Response_bookOrderHandle response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 卡券绑定
     */
    public void memberBindCard(final Activity activity, final String memberId, final String cardNo, final String password, final XResponseListener<Response_memberBindCard> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/card_bag_bind";
        Request_memberBindCard request = new Request_memberBindCard();
        request.memberId = memberId;
        request.cardNo = cardNo;
        request.password = password;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberBindCard>(activity, Response_memberBindCard.class) {
            @Override
            public void succeed(Response_memberBindCard response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /*
     * 卡券包(卡券模式列表)
     */
    public void memberCardBag(final Activity activity, final int pageIndex, final int pageSize, final int status, final String memberId, final String type, final XResponseListener<Response_memberCardBag> listener) {
        // This endpoint sits under /retail/app/ while the other member calls use /core/app/. Both
        // are appended to the same getXServerUrl2() base.
        String url = getXServerUrl2() + "/retail/app/Business/member/card_bag";
        Request_memberCardBag request = new Request_memberCardBag();
        request.pageIndex = pageIndex;
        // pageSize and status are sent as given. This method does not limit or validate them.
        request.pageSize = pageSize;
        request.status = status;
        request.memberId = memberId;
        request.type = type;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberCardBag>(activity, Response_memberCardBag.class) {
            @Override
            public void succeed(Response_memberCardBag response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * 卡券包(卡券模式详情)
     */
    public void memberCardBagDetail(final Activity activity, final int pageIndex, final String fId, final XResponseListener<Response_memberCardBagDetail> listener) {
        String url = getXServerUrl2() + "/core/app/Business/member/entitycard/sDetail";
        Request_memberCardBagDetail request = new Request_memberCardBagDetail();
        request.pageIndex = pageIndex;
        // pageIndex pages through the detail for the single record identified by fId.
        request.fId = fId;
        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping<Response_memberCardBagDetail>(activity, Response_memberCardBagDetail.class) {
            @Override
            public void succeed(Response_memberCardBagDetail response) {
                listener.succeed(response);
            }

            @Override
            public void failed(int code, String message) {
                listener.failed(code, message);
            }
        });
    }

    /**
     * The quantity is a double, so fractional amounts pass through unchanged. There is no range
     * check here: zero or negative values, and empty or null lists, reach the server as given.
     */
    public void addGWC_item(Activity activity, String specId, double quantity, String itemUnit, List<Bean_labels_info> labels, List<String> uniqueCodeSet, List<Bean_Items_detail_uniqueCode> barcodeList, List<BeanPdaPici> batchList, final XResponseListener2<Response_add_gwc> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/addShopCartItem";

        Request_add_gwc request_add_gwc = new Request_add_gwc();
        request_add_gwc.specId = specId;
        request_add_gwc.quantity = quantity;
        request_add_gwc.labels = labels;
        request_add_gwc.uniqueCodeSet = uniqueCodeSet;
        request_add_gwc.barcodeList = barcodeList;
        request_add_gwc.itemUnit = itemUnit;

        request_add_gwc.batchList = batchList;

        // The cart calls go through requestJsonByOkHttpPost, which takes the request class's
        // simple name where the other methods pass the device UUID. Their listener is an
        // XResponseListener2, which gets the response headers on success and a String status, not
        // an int code, on failure.
        requestJsonByOkHttpPost(activity, request_add_gwc.getClass().getSimpleName(), url, request_add_gwc, new HandlerResponse_CallBack_TryShopping2<Response_add_gwc>(activity, Response_add_gwc.class) {
            @Override
            public void succeed(Response_add_gwc response_add_gwc, Map<String, String> responseHeadMap) {
                // The response header map is passed on unchanged so that callers can read headers
                // from the cart service.
                listener.succeed(response_add_gwc, responseHeadMap);
            }

            @Override
            public void failed(String responsestatus, String message) {
                // The failure status here is a String. It is not comparable to the int codes used
                // by the non-cart calls.
                listener.failed(responsestatus, message);
            }
        });
    }

    public void addGWC_item(Activity activity, String specId, double quantity, String itemUnit, List<String> uniqueCodeSet, List<Bean_Items_detail_uniqueCode> barcodeList, List<BeanPdaPici> batchList, final XResponseListener2<Response_add_gwc> listener2) {
        // This overload sends labels as null. Callers that need labels must use the overload that
        // takes a List of Bean_labels_info.
        addGWC_item(activity, specId, quantity, itemUnit, null, uniqueCodeSet, barcodeList, batchList, listener2);
    }

    public void changeGWC(Activity activity, Request_change_gwc request_change_gwc, final XResponseListener2<Response_change_gwc> listener) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/updateCartItemQuantity";
        requestJsonByOkHttpPost(activity, request_change_gwc.getClass().getSimpleName(), url, request_change_gwc, new HandlerResponse_CallBack_TryShopping2<Response_change_gwc>(activity, Response_change_gwc.class) {
            @Override
            public void succeed(Response_change_gwc response_change_gwc, Map<String, String> responseHeadMap) {
                listener.succeed(response_change_gwc, responseHeadMap);
            }

            @Override
            public void failed(String responsestatus, String message) {
                listener.failed(responsestatus, message);
            }
        });
    }

    /**
     * Copies each argument into a new Request_change_gwc field by field. A field added to the
     * request bean stays unset unless it is also assigned here.
     */
    public void changeGWC(Activity activity, String itemKey, String specId, List<String> labelSet, List<String> uniqueCodeSet, List<Bean_Items_detail_uniqueCode> barcodeList, double quantity, String itemUnit, String labelGroupTmpId, List<BeanPdaPici> batchList, final XResponseListener2<Response_change_gwc> listener) {
        Request_change_gwc request_change_gwc = new Request_change_gwc();
        request_change_gwc.itemKey = itemKey;
        request_change_gwc.specId = specId;
        request_change_gwc.labelSet = labelSet;
        request_change_gwc.uniqueCodeSet = uniqueCodeSet;
        request_change_gwc.quantity = quantity;
        request_change_gwc.itemUnit = itemUnit;
        request_change_gwc.barcodeList = barcodeList;
        request_change_gwc.labelGroupTmpId = labelGroupTmpId;
        request_change_gwc.batchList = batchList;

        // Both changeGWC overloads end here, so they share one endpoint and one callback path.
        // Changing the URL or the forwarding in the other overload affects both.
        changeGWC(activity, request_change_gwc, listener);
    }

    /**
     * All entries in updateRequestList go in a single request, so one failure callback covers the
     * whole batch.
     */
    public void changeGWC_moreItem(Activity activity, List<Bean_UpdateRequestList_changeGWCMoreItem> updateRequestList, final XResponseListener2<Response_change_gwc> listener2) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/commonUpdateItemQuantity";
        Request_change_gwc_moreItem request = new Request_change_gwc_moreItem();
        request.updateRequestList = updateRequestList;
        requestJsonByOkHttpPost(activity, request.getClass().getSimpleName(), url, request, new HandlerResponse_CallBack_TryShopping2<Response_change_gwc>(activity, Response_change_gwc.class) {
            @Override
            public void succeed(Response_change_gwc response_change_gwc, Map<String, String> responseHeadMap) {
                listener2.succeed(response_change_gwc, responseHeadMap);
            }

            @Override
            public void failed(String responsestatus, String message) {
                listener2.failed(responsestatus, message);
            }
        });
    }

    /**
     * The keys and selectedStatus are sent together in one request. An empty itemKeys list is
     * still posted.
     */
    public void selectGWCMoreItem(Activity activity, List<String> itemKeys, int selectedStatus, final XResponseListener2<Response_select_gwc_moreitem> listener2) {
        String url = getXServerUrl2() + "/retail-shoppingcart-front/app/shopping/cart/item/batchRemoveShopCartItems";

        Request_select_gwc_moreitem request_select_gwc_moreitem = new Request_select_gwc_moreitem();
        request_select_gwc_moreitem.itemKeys = itemKeys;
        request_select_gwc_moreitem.selectedStatus = selectedStatus;
        requestJsonByOkHttpPost(activity, request_select_gwc_moreitem.getClass().getSimpleName(), url, request_select_gwc_moreitem, new HandlerResponse_CallBack_TryShopping2<Response_select_gwc_moreitem>(activity, Response_select_gwc_moreitem.class) {
            @Override
            public void succeed(Response_select_gwc_moreitem response_select_gwc_moreitem, Map<String, String> responseHeadMap) {
                listener2.succeed(response_select_gwc_moreitem, responseHeadMap);
            }

            @Override
            public void failed(String responsestatus, String message) {
                listener2.failed(responsestatus, message);
            }
        });
    }
}
