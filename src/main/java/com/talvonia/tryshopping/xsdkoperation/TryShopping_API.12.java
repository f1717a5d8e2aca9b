package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_Items_addBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_addBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_baojiaOrderDetial;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_baojiaOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_cancelBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Request_copyBaojiaOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_addBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_baojiaOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_baojiaOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_cancelBaojiaOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_copyBaojiaOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_getGYSInfo;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_Items_CaigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_CaigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_addCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_cancelCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Request_gysList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_addCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_caigouRuku;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_cancelCaigouOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Response_gysList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList_tuihuoOfCaigoushouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_addCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Request_tuihuoOfCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_addCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_caigouShouhuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Response_tuihuoOfCaigouShouhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Request_addCaigouTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Request_caigouTuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Request_caigouTuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Request_cancelOfCaigouTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_addCaigouTuihuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_caigouTuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo.Response_cancelOfCaigouTuiuhuoOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Request_memberCardDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Response_memberCardDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import java.util.List;

/**
 * Thin client for the purchasing, supplier-return, member-card and quote endpoints. Every method
 * has the same shape. It takes the base URL from getXServerUrl2() and adds a fixed path. It fills
 * a request object field by field from the arguments and sends it as a JSON POST through
 * requestForJsonByPost_TryShopping. A callback then hands the response, or the failure, to the
 * caller's listener unchanged. Arguments are copied into the request without checks, so nulls,
 * empty lists and any page numbers reach the server as given.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 采购-收货单-提交
     *
     * @param activity actv
     * @param supplierId       供应商id
     * @param remark           备注
     * @param itemList         商品列表
     * @param purchaseId       原采购订单id
     * @param listener 返回结果集
     */
    public void addCaigouShouHuoOrder(Activity activity, String supplierId, String remark, String purchaseType
            , List<Bean_ItemList> itemList, String saveType, String purchaseId, List<String> attachmentIds
            , XResponseListener<Response_addCaigouShouhuoOrder> listener) {
        // The path already begins with a slash and is appended to the base as is. The lists passed
        // in (itemList, attachmentIds) are assigned by reference, not copied. Changing them before
        // the request is serialized therefore changes what is sent.
        String url = getXServerUrl2() + "/core/app/b2b/purchase/add";
        Request_addCaigouShouhuoOrder request = new Request_addCaigouShouhuoOrder();
        request.supplierId = supplierId;
        request.remark = remark;
        request.purchaseType = purchaseType;
        request.itemList = itemList;
        request.saveType = saveType;
        request.purchaseId = purchaseId;
        request.attachmentIds = attachmentIds;

        // The response class given to the handler must match the listener's type parameter, so
        // change both together when swapping the response type. The listener must not be null.
        // Both callbacks call it without a check, so a null listener fails with a
        // NullPointerException only when the result arrives, not at this call.
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_addCaigouShouhuoOrder>(activity, Response_addCaigouShouhuoOrder.class) {
                    @Override
                    public void succeed(Response_addCaigouShouhuoOrder response) {
                        // The response is passed straight through and is not inspected here.
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        // The code and message are forwarded as received, with no retry and no
                        // mapping to local errors.
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-入库详情
     *
     * @param activity actv
     * @param pageIndex  页码
     * @param pageSize   每页个数
     * @param purchaseId 采购订单id
     * @param sword      搜索关键字
     * @param listener 返回结果集
     */
    public void caigouShouHuoOrderDetail(Activity activity, int pageIndex, int pageSize, String purchaseId, String sword
            , XResponseListener<Response_caigouShouhuoOrderDetail> listener) {
        // pageIndex and pageSize page the item lines of one purchase order, and sword narrows them
        // by keyword.
        String url = getXServerUrl2() + "/core/app/b2b/purchase/detail";
        Request_caigouShouhuoOrderDetail request = new Request_caigouShouhuoOrderDetail();
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.purchaseId = purchaseId;
        request.sword = sword;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_caigouShouhuoOrderDetail>(activity, Response_caigouShouhuoOrderDetail.class) {
                    @Override
                    public void succeed(Response_caigouShouhuoOrderDetail response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-收货单退货
     *
     * @param activity actv
     * @param purchaseId         采购订单id
     * @param remark     备注
     * @param purchaseReturnType 退货类型
     * @param orderDeatils       退货商品列表
     * @param listener 返回结果集
     */
    public void tuihuoOfCaigouShouHuoOrder(Activity activity, String purchaseId, String remark, String purchaseReturnType
            , List<Bean_ItemList_tuihuoOfCaigoushouhuoOrder> orderDeatils
            , XResponseListener<Response_tuihuoOfCaigouShouhuoOrder> listener) {
        // The goods being returned arrive as orderDeatils and are sent in the request's itemList
        // field.
        String url = getXServerUrl2() + "/core/app/b2b/purchase/refund";
        Request_tuihuoOfCaigouShouhuoOrder request = new Request_tuihuoOfCaigouShouhuoOrder();
        request.purchaseId = purchaseId;
        request.remark = remark;
        request.purchaseReturnType = purchaseReturnType;
        request.itemList = orderDeatils;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_tuihuoOfCaigouShouhuoOrder>(activity, Response_tuihuoOfCaigouShouhuoOrder.class) {
                    @Override
                    public void succeed(Response_tuihuoOfCaigouShouhuoOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-供应商退货-列表
     *
     * @param activity     actv
     * @param pageIndex    页码
     * @param sword        搜索关键字
     * @param orderSort    排序类型
     * @param orderField   排序字段
     * @param searchBeans  其它搜索条件
     * @param listener     返回结果集
     */
    public void caigouTuiHuoList(Activity activity, int pageIndex, String sword, String orderSort, String orderField
            , List<FilterBean> searchBeans, XResponseListener<Response_caigouTuihuoList> listener) {
        // Unlike the detail calls, this list call sets no page size. The page length is whatever
        // the request object or the server uses.
        String url = getXServerUrl2() + "/core/app/b2b/purchaseReturn/list";
        Request_caigouTuihuoList request = new Request_caigouTuihuoList();
        request.pageIndex = pageIndex;
        request.sword = sword;
        request.orderSort = orderSort;
        request.orderField = orderField;
        // searchBeans carries filters beyond sword and is sent as given, so null and an empty list
        // are both passed through.
        request.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(activity,  request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_caigouTuihuoList>(activity, Response_caigouTuihuoList.class) {
                    @Override
                    public void succeed(Response_caigouTuihuoList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-供应商退货-详情
     *
     * @param pageIndex        页码
     * @param pageSize         每页个数
     * @param purchaseReturnId 退货订单ID
     * @param sword            搜索关键字
     * @param listener 返回结果集
     */
    public void caigouTuiHuoOrderDetail(Activity activity, int pageIndex, int pageSize, String purchaseReturnId, String sword
            , XResponseListener<Response_caigouTuihuoOrderDetail> listener) {
        // Takes the same paging and keyword parameters as the purchase detail call, but is keyed
        // by purchaseReturnId.
        String url = getXServerUrl2() + "/core/app/b2b/purchaseReturn/detail";
        Request_caigouTuihuoOrderDetail request = new Request_caigouTuihuoOrderDetail();
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.purchaseReturnId = purchaseReturnId;
        request.sword = sword;

        requestForJsonByPost_TryShopping(activity, api.getAndroid_UUID(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_caigouTuihuoOrderDetail>(activity, Response_caigouTuihuoOrderDetail.class) {
                    @Override
                    public void succeed(Response_caigouTuihuoOrderDetail response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-供应商退货-提交
     *
     * @param supplierId       供应商id
     * @param remark           备注
     * @param itemList         商品列表
     * @param purchaseReturnId 采购退回单id
     * @param listener 返回结果集
     */
    public void addCaigouTuiHuoOrder(Activity activity, String supplierId, String remark, String purchaseReturnType
            , List<Bean_ItemList> itemList, String saveType, String purchaseReturnId
            , XResponseListener<Response_addCaigouTuihuoOrder> listener) {
        // Mirrors addCaigouShouHuoOrder for returns. purchaseReturnType and purchaseReturnId take
        // the place of purchaseType and purchaseId, and no attachment ids are sent.
        String url = getXServerUrl2() + "/core/app/b2b/purchaseReturn/add";
        Request_addCaigouTuihuoOrder request = new Request_addCaigouTuihuoOrder();
        request.supplierId = supplierId;
        request.remark = remark;
        request.purchaseReturnType = purchaseReturnType;
        request.itemList = itemList;
        request.saveType = saveType;
        request.purchaseReturnId = purchaseReturnId;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_addCaigouTuihuoOrder>(activity, Response_addCaigouTuihuoOrder.class) {
                    @Override
                    public void succeed(Response_addCaigouTuihuoOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购-供应商退货-取消
     *
     * @param purchaseReturnId 采购退货单id
     * @param remark           备注
     * @param listener 返回结果集
     */
    public void cancelOfCaigouTuiHuoOrder(Activity activity, String purchaseReturnId, String remark
            , XResponseListener<Response_cancelOfCaigouTuiuhuoOrder> listener) {
        // The remark is sent alongside the id, and nothing here requires it to be non-empty.
        String url = getXServerUrl2() + "/core/app/b2b/purchaseReturn/cancel";
        Request_cancelOfCaigouTuihuoOrder request = new Request_cancelOfCaigouTuihuoOrder();
        request.purchaseReturnId = purchaseReturnId;
        request.remark = remark;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_cancelOfCaigouTuiuhuoOrder>(activity, Response_cancelOfCaigouTuiuhuoOrder.class) {
                    @Override
                    public void succeed(Response_cancelOfCaigouTuiuhuoOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购，供应商列表
     * @param activity
     * @param pageIndex 页码
     * @param keyWord 搜索关键字
     * @param listener 返回结果集
     */
    public void gysList(Activity activity, int pageIndex, String keyWord, XResponseListener<Response_gysList> listener) {
        // This endpoint takes the search text as keyWord, where the purchasing endpoints use
        // sword. It also sits outside the b2b path.
        String url = getXServerUrl2() + "/core/app/Business/Supplier/SupplierList";
        Request_gysList request = new Request_gysList();
        request.pageIndex = pageIndex;
        request.keyWord = keyWord;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_gysList>(activity, Response_gysList.class) {
                    @Override
                    public void succeed(Response_gysList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购：入库-添加采购入库单
     *
     * @param activity
     * @param supplierId         供应商id
     * @param remark             备注
     * @param goodsInOrderType   入库单类型
     * @param items              商品列表
     * @param orderId            原采购单订单id
     * @param arrivalDate        到货日期
     * @param wxAddressId        送货地址id
     * @param wxProvinceName     省份名称
     * @param wxCityName         城市名称
     * @param wxCountyName       区域名称
     * @param wxDetailedInfo     详细地址
     * @param wxUserName         联系人
     * @param wxTelNumber        电话号码
     * @param listener 返回结果集
     */
    public void addCaigouOrder(Activity activity, String supplierId, String remark, String goodsInOrderType
            , List<Bean_ItemList> items, String saveType
            , String orderId
            , String arrivalDate
            , String wxAddressId, String wxProvinceName, String wxCityName, String wxCountyName, String wxDetailedInfo, String wxUserName, String wxTelNumber
            , XResponseListener<Response_addCaigouOrder> listener
    ) {
        String url = getXServerUrl2() + "/core/app/GoodsIn/Order/add";
        Request_addCaigouOrder request = new Request_addCaigouOrder();
        request.supplierId = supplierId;
        request.remark = remark;
        request.goodsInOrderType = goodsInOrderType;
        request.items = items;
        request.saveType = saveType;
        request.orderId = orderId;
        // arrivalDate is a String sent as given, and no date format is checked or applied here.
        request.arrivalDate = arrivalDate;

        // The wx-prefixed address parameters land in differently named request fields.
        // wxCountyName becomes regionName, wxDetailedInfo becomes conAddress, wxUserName becomes
        // consignee and wxTelNumber becomes consiPhone. Keep this mapping when renaming either
        // side.
        request.addressId = wxAddressId;
        request.provinceName = wxProvinceName;
        request.cityName = wxCityName;
        request.regionName = wxCountyName;
        request.conAddress = wxDetailedInfo;
        request.consignee = wxUserName;
        request.consiPhone = wxTelNumber;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_addCaigouOrder>(activity, Response_addCaigouOrder.class) {
                    @Override
                    public void succeed(Response_addCaigouOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购：入库为采购入库单
     *
     * @param activity
     * @param orderId           采购订单ID
     * @param remark            备注
     * @param items             商品列表
     * @param wxGysAttachmentId 附件id列表
     * @param listener 返回结果集
     */
    public void caigouRukuForCaigouOrderDetail(Activity activity, String orderId, String remark, List<Bean_Items_CaigouRuku> items
            , List<String> wxGysAttachmentId
            , XResponseListener<Response_caigouRuku> listener
    ) {
        // Books goods in against an existing purchase order identified by orderId. Its items use
        // Bean_Items_CaigouRuku rather than the Bean_ItemList used when creating orders.
        String url = getXServerUrl2() + "/core/app/GoodsIn/Order/WhsIn";
        Request_CaigouRuku request = new Request_CaigouRuku();
        request.orderId = orderId;
        request.remark = remark;
        request.items = items;
        // The attachment ids arrive as wxGysAttachmentId and are sent as attachmentIds.
        request.attachmentIds = wxGysAttachmentId;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_caigouRuku>(activity, Response_caigouRuku.class) {
                    @Override
                    public void succeed(Response_caigouRuku response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 采购：取消采购订单
     *
     * @param activity
     * @param orderId            采购订单ID
     * @param remark             备注
     * @param listener 返回结果集
     */
    public void cancelCaigouOrder(Activity activity, String orderId, String remark
            , XResponseListener<Response_cancelCaigouOrder> listener
    ) {
        String url = getXServerUrl2() + "/core/app/GoodsIn/Order/Cancel";
        Request_cancelCaigouOrder request = new Request_cancelCaigouOrder();
        request.orderId = orderId;
        request.remark = remark;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_cancelCaigouOrder>(activity, Response_cancelCaigouOrder.class) {
                    @Override
                    public void succeed(Response_cancelCaigouOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 会员卡---会员卡详情
     *
     * @param activity actv
     * @param memberId 会员id
     * @param listener 返
     */
    public void memberCardDetail(Activity activity, String memberId, XResponseListener<Response_memberCardDetail> listener) {
        // This path sits under /retail/mem rather than the purchasing paths, but it still uses the
        // same base URL.
        String url = getXServerUrl2() + "/retail/mem/member/card/detail";
        Request_memberCardDetail request = new Request_memberCardDetail();
        request.memberId = memberId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_memberCardDetail>(activity, Response_memberCardDetail.class) {
                    @Override
                    public void succeed(Response_memberCardDetail response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 报价列表
     *
     * @param activity actv
     * @param pageIndex 页码
     * @param listener 返
     */
    public void baojiaOrderList(Activity activity, int pageIndex, XResponseListener<Response_baojiaOrderList> listener) {
        // Only pageIndex is set, so quote lists are requested with no keyword and no page size.
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/list";
        Request_baojiaOrderList request = new Request_baojiaOrderList();
        request.pageIndex = pageIndex;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_baojiaOrderList>(activity, Response_baojiaOrderList.class) {
                    @Override
                    public void succeed(Response_baojiaOrderList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 添加报价单
     *
     * @param activity actv
     * @param items       商品列表
     * @param listener 返
     */
    public void addBaojiaOrder(Activity activity
            , String needInvoice, String takeDate, double realMoney, String consignee
            , String phone, String address, String remark, List<Bean_Items_addBaojiaOrder> items
            , XResponseListener<Response_addBaojiaOrder> listener) {
        // takeDate is a String passed through as is. realMoney is sent as the double it arrives
        // as, with no rounding or formatting here.
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/add";
        Request_addBaojiaOrder request = new Request_addBaojiaOrder();
        request.needInvoice = needInvoice;
        request.takeDate = takeDate;
        request.realMoney = realMoney;
        request.consignee = consignee;
        request.phone = phone;
        request.address = address;
        request.remark = remark;
        request.items = items;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_addBaojiaOrder>(activity, Response_addBaojiaOrder.class) {
                    @Override
                    public void succeed(Response_addBaojiaOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 取消报价单
     *
     * @param activity actv
     * @param orderId        报价单ID
     * @param listener 返
     */
    public void cancelBaojiaOrder(Activity activity, String orderId, XResponseListener<Response_cancelBaojiaOrder> listener) {
        // Unlike the purchase cancellations, cancelling a quote sends only its id and no remark.
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/cancel";
        Request_cancelBaojiaOrder request = new Request_cancelBaojiaOrder();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_cancelBaojiaOrder>(activity, Response_cancelBaojiaOrder.class) {
                    @Override
                    public void succeed(Response_cancelBaojiaOrder response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 报价单详情
     *
     * @param activity actv
     * @param orderId  报价单ID
     * @param listener 返
     */
    public void baojiaOrderDetail(Activity activity, String orderId, XResponseListener<Response_baojiaOrderDetail> listener) {
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/detail";
        Request_baojiaOrderDetial request = new Request_baojiaOrderDetial();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_baojiaOrderDetail>(activity, Response_baojiaOrderDetail.class) {
                    @Override
                    public void succeed(Response_baojiaOrderDetail response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 报价单：获取供应商信息
     *
     * @param activity actv
     * @param companyId 公司ID
     * @param listener 返
     */
    public void getGYSInfoForBaojiaOrder(Activity activity, String companyId, XResponseListener<Response_getGYSInfo> listener) {
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/companyInfo";
        // The body reuses Request_getShoppingcartTotalCountForDinghuo, and only its companyId is
        // set here.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = companyId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_getGYSInfo>(activity, Response_getGYSInfo.class) {
                    @Override
                    public void succeed(Response_getGYSInfo response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

    /**
     * 报价单：复制商品明细
     *
     * @param activity actv
     * @param orderId  订单ID
     * @param listener 返
     */
    public void copyBaojiaOrderList(Activity activity, String orderId, XResponseListener<Response_copyBaojiaOrderList> listener) {
        // Only orderId is posted to the itemdetail path, and the returned lines go to the listener
        // unchanged.
        String url = getXServerUrl2() + "/talvonia-merchant/b2b/quote/itemdetail";
        Request_copyBaojiaOrderList request = new Request_copyBaojiaOrderList();
        request.orderId = orderId;
        requestForJsonByPost_TryShopping(activity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_copyBaojiaOrderList>(activity, Response_copyBaojiaOrderList.class) {
                    @Override
                    public void succeed(Response_copyBaojiaOrderList response) {
                        listener.succeed(response);
                    }

                    @Override
                    public void failed(int code, String msg) {
                        listener.failed(code, msg);
                    }
                });
    }

}
