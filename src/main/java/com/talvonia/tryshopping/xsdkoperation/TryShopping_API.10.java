package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.TradesRequest;
import com.talvonia.tryshopping.entity.response.member.TradesResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Request_getShoppingcartTotalCountForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuoItem_shouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_dinghuoOrderCancel;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_dinghuoOrderShouhuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Request_fashouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderCancel;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoOrderShouHuo;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_dinghuoshang;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_fashouhuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_getDingHuoOrderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_Items_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Bean_submit_attr_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoOrderCancel;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Request_tuihuoOrderDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderAdd;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderCancel;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo.Response_tuihuoOrderDetail;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Helpers for the goods-supply screens. Users' goods selections and the chosen supplier are kept
 * in shared preferences, per user and company. The B2B order, refund and member calls hand the
 * server result straight to the caller's listener.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    private boolean equalsGood(String spuId,
                               Bean_DataLine_SearchGood2 item_beanDH,
                               Bean_DataLine_SearchGood2 item_beanGHGL) {
        return item_beanDH.equals(item_beanGHGL);
    }

    /**
     * Looks up the stored selection for item under recordKey so a screen can show what was picked
     * before.
     */
    public Bean_DataLine_SearchGood2 getUserSelectRecordBean_GHGL2(String recordKey,
                                                                    Bean_DataLine_SearchGood2 item) {

        // Records are stored per user and company under recordKey + user name + company name, so
        // one device keeps separate selections for each login.
        String getJson = XSharePreferencesUtils.getString(recordKey + LoginManager.getUserName() + LoginManager.getCompanyName());
        L.sdk("-----getJson=" + getJson);
        List<Bean_DataLine_SearchGood2> records = null;
        if (!TextUtils.isEmpty(getJson)) records = XJsonUtils.jsonToListX(getJson, Bean_DataLine_SearchGood2.class);

        if (records != null) {
            for (Bean_DataLine_SearchGood2 record : records) {
                // For a normal goods item a stored record matches directly. For a combo item only
                // the children of stored combo records are searched, and stored normal records are
                // skipped. The first match wins.
                if (item.specType == 0) {
                    //普通商品, 直接判断
                    if (record.equals(item)) {
                        return record;
                    }
                } else {
                    //组合商品 商品
                    if (record.specType == 0) continue;
                    // This assumes every stored combo record carries a non-null xGGiList.
                    List<Bean_DataLine_SearchGood2> record_GG_GIS = record.xGGiList;
                    for (Bean_DataLine_SearchGood2 record_GG_GI : record_GG_GIS) {
                        if (record_GG_GI.equals(item)) return record_GG_GI;
                    }

                }
            }//end for
        }

        // With no stored match the caller's own item is returned, not a copy. A matched result is
        // a new object parsed from the stored string.
        return item;
    }

    /** 根据本地缓存的选择器记录, 覆盖赋值itemForUpdate的选择数据.
     */
    public void updateDataFromSaveGHGLItem2(String recordKey, Bean_DataLine_SearchGood2 itemForUpdate) {

        // With nothing stored for this key the method returns early and leaves itemForUpdate
        // untouched. That differs from the no-match reset further down.
        String getJson = XSharePreferencesUtils.getString(recordKey + LoginManager.getUserName() + LoginManager.getCompanyName());

        if (TextUtils.isEmpty(getJson)) return;

        boolean existItem = false;
        List<Bean_DataLine_SearchGood2> oldList = XJsonUtils.jsonToListX(getJson, Bean_DataLine_SearchGood2.class);
        ListIterator<Bean_DataLine_SearchGood2> goodListIterator2 = oldList.listIterator();
        while (goodListIterator2.hasNext()) {
            Bean_DataLine_SearchGood2 item = goodListIterator2.next();
            final int specTypeItem = item.specType;
            // Matching here uses equalsItem, not equals as the other lookups in this class do. The
            // two comparisons may treat different fields as identity.
            if (!item.equalsItem(itemForUpdate)) continue;
            L.sdk("----商品列表 存在相同的item.");
            if (specTypeItem == 0) {
                //普通商品, 直接判断
                /**如果之前选过, 且itemForUpdate与item的isUniqueCode/isBatch两个值刚好相同, 则将records之前值赋给itemForUpdate.*/
                if (item.isUniqueCode == itemForUpdate.isUniqueCode
                        && item.isBatch == itemForUpdate.isBatch) {
                    itemForUpdate.userSelectQuantity = item.userSelectQuantity;
                    itemForUpdate.userSelectUnitName = item.userSelectUnitName;
                    itemForUpdate.userSelectUnitId = item.userSelectUnitId;
                    itemForUpdate.userSelectUnitRate = item.userSelectUnitRate;
                    itemForUpdate.userSelectUnitExpressFee = item.userSelectUnitExpressFee;
                    itemForUpdate.userTagIsContainZero = item.userTagIsContainZero;
                    itemForUpdate.userYunfei = item.userYunfei;
                    itemForUpdate.userSelectPrice = item.userSelectPrice;
                    itemForUpdate.userSelectPriceHasChange = item.userSelectPriceHasChange;
                    itemForUpdate.uiqCodeList = item.uiqCodeList;
                    itemForUpdate.barcodeList = item.barcodeList;
                    itemForUpdate.batchList = item.batchList;
                    // The three lists are assigned by reference from the parsed record, so
                    // itemForUpdate now shares them with that record. Clearing one of them later
                    // also empties it in oldList.
                    existItem = true;//不删除itemForUpdate, 而是itemForUpdate引用了旧的数据.
                    break;
                } else {//清空itemForUpdate的选择并从列表删除该记录.
                    itemForUpdate.userSelectQuantity = 0;
                    itemForUpdate.uiqCodeList.clear();
                    itemForUpdate.barcodeList.clear();
                    itemForUpdate.batchList.clear();
                    // This removal only touches oldList, which was freshly parsed from the stored
                    // string. Nothing in this method writes oldList back, so the stored record
                    // itself stays as it was.
                    goodListIterator2.remove();
                    existItem = true;
                    break;
                }
            } else {//组合商品
                List<Bean_DataLine_SearchGood2> record_GG_GIS = item.xGGiList;
                // Clearing and refilling keeps itemForUpdate's own xGGiList instance, so anyone
                // already holding that list sees the stored children. This needs xGGiList to be
                // non-null on both beans.
                itemForUpdate.xGGiList.clear();
                itemForUpdate.xGGiList.addAll(record_GG_GIS);
                existItem = true;
                break;
            }

        }//end while.

        // existItem is set in every branch that found a match, so this reset runs only when
        // nothing stored matched. The item then gets zero quantity, empty selection lists and a
        // default unit.
        if (!existItem) {
            itemForUpdate.userSelectQuantity = 0;
            itemForUpdate.uiqCodeList.clear();
            itemForUpdate.barcodeList.clear();
            itemForUpdate.batchList.clear();
            itemForUpdate.xGGiList.clear();
            List<Bean_UnitList_searchGood> goodItemUnitList = itemForUpdate.unitList;
            // The default unit is the first entry of unitList. With no unit list it falls back to
            // the base unit at rate 1.0. For example, unitList [box rate 12, piece rate 1] gives
            // the name "box" and rate 12.
            if (goodItemUnitList != null && goodItemUnitList.size() != 0) {
                itemForUpdate.userSelectUnitName = goodItemUnitList.get(0).unitName;
                itemForUpdate.userSelectUnitRate = goodItemUnitList.get(0).unitRate;
            } else {
                itemForUpdate.userSelectUnitName = itemForUpdate.unit;
                itemForUpdate.userSelectUnitRate = 1.0;
            }
        }

    }

    /**
     * Returns every stored selection record for recordKey.
     */
    public List<Bean_DataLine_SearchGood2> getUserSelectRecordList_GHGL2(String recordKey) {
        String getJson = XSharePreferencesUtils.getString(recordKey + LoginManager.getUserName() + LoginManager.getCompanyName());
        L.sdk("-----getJson=" + getJson);
        List<Bean_DataLine_SearchGood2> records = null;
        if (!TextUtils.isEmpty(getJson)) records = XJsonUtils.jsonToListX(getJson, Bean_DataLine_SearchGood2.class);
        // This returns null, not an empty list, when nothing is stored for the key.
        return records;
    }

    /**
     * Saves only the entries that still hold a selection, replacing whatever was stored under
     * recordKey.
     */
    public void saveAllUserSelectGHGL_forRecordList(String recordKey, List<Bean_DataLine_SearchGood2> allItems) {
        // The key is narrowed to the logged-in user and company, the same way every reader in this
        // class builds it. Changing this order or these parts would orphan existing records.
        recordKey = recordKey + LoginManager.getUserName() + LoginManager.getCompanyName();

        // This edits the caller's allItems in place before saving, so entries dropped here are
        // gone from the caller's list as well.
        ListIterator<Bean_DataLine_SearchGood2> goodListIterator = allItems.listIterator();
        while (goodListIterator.hasNext()) {
            Bean_DataLine_SearchGood2 item = goodListIterator.next();
            if (item.specType == 0) {
                // A quantity of 0 is kept only when userTagIsContainZero is set. Otherwise the
                // entry is left out of the saved records.
                if (item.userSelectQuantity == 0 && !item.userTagIsContainZero) {
                    //选择数量为0, 直接从records删除
                    goodListIterator.remove();
                }
            } else {//组合商品
                List<Bean_DataLine_SearchGood2> record_GG_GIS = item.xGGiList;
                if (record_GG_GIS.size() == 0) {
                    //无组合商品, 直接从records删除
                    goodListIterator.remove();
                    continue;
                } else {
                    // Zero-quantity children are pruned first, and then the combo itself is
                    // dropped if no child is left. For example, children with quantities 2 and 0,
                    // neither tagged to keep zero, save as a combo holding one child.
                    ListIterator<Bean_DataLine_SearchGood2> it_GIS = record_GG_GIS.listIterator();
                    while (it_GIS.hasNext()) {
                        Bean_DataLine_SearchGood2 record_GG_GI = it_GIS.next();
                        if (record_GG_GI.userSelectQuantity == 0 && !record_GG_GI.userTagIsContainZero) {
                            it_GIS.remove();
                        }
                    }
                    if (record_GG_GIS.size() == 0) //组合无组合商品
                        goodListIterator.remove();

                }

            }//end if-else.
        }//end while.

        // This overwrites the whole stored list for the key. Items that were stored before but are
        // missing from allItems are lost.
        XSharePreferencesUtils.saveString(recordKey, XJsonUtils.obj2String(allItems));
    }

    /**
     * Returns the stored selected quantity for item.
     */
    public double getLocalItemCount(String recordKey, Bean_DataLine_SearchGood2 item) {

        String getJson = XSharePreferencesUtils.getString(recordKey + LoginManager.getUserName() + LoginManager.getCompanyName());
        L.sdk("-----getJson=" + getJson);
        List<Bean_DataLine_SearchGood2> records = null;
        if (!TextUtils.isEmpty(getJson)) records = XJsonUtils.jsonToListX(getJson, Bean_DataLine_SearchGood2.class);

        if (records != null) {
            for (Bean_DataLine_SearchGood2 record : records) {
                // A combo item must first equal the stored combo record and then equal one of its
                // children. The quantity returned is that child's. If any step fails, the result
                // falls through to 0.
                if (record.equals(item)) {
                    if (item.specType == 0) {    //普通商品, 直接判断
                        return record.userSelectQuantity;
                    } else {    //组合商品 商品
                        for (Bean_DataLine_SearchGood2 record_GG_GI : record.xGGiList) {
                            if (record_GG_GI.equals(item))
                                return record_GG_GI.userSelectQuantity;
                        }
                    }
                }

            }//end for
        }

        // 0 means that no record was found or nothing is stored. It is indistinguishable from a
        // stored quantity of 0.
        return 0;

    }

    public void saveSupplierId(String relateKey, String supplierId) {
        // The "supplierId" suffix keeps this value apart from the record list saved under the same
        // relateKey, user and company.
        String KEY = relateKey + LoginManager.getUserName() + LoginManager.getCompanyName() + "supplierId";
        XSharePreferencesUtils.saveString(KEY, supplierId);
    }

    public String getSupplierId(String relateKey) {
        String KEY = relateKey + LoginManager.getUserName() + LoginManager.getCompanyName() + "supplierId";
        return XSharePreferencesUtils.getString(KEY);
    }

    public void saveSupplierName(String relateKey, String supplierName) {
        // The "supplierName" suffix keeps the name apart from the supplier id and the record list
        // under the same prefix.
        String KEY = relateKey + LoginManager.getUserName() + LoginManager.getCompanyName() + "supplierName";
        XSharePreferencesUtils.saveString(KEY, supplierName);
    }

    public String getSupplierName(String relateKey) {
        String KEY = relateKey + LoginManager.getUserName() + LoginManager.getCompanyName() + "supplierName";
        return XSharePreferencesUtils.getString(KEY);
    }

    //订货订单列表
    public void getDingHuoOrderList(Activity activity, int index,
                                    String sword, Map<String, Object> searchMap,
                                    final XResponseListener2<Response_getDingHuoOrderList> listener) {
        String url = getXServerUrl2() + "/b2b/datatable/company/order/MYSQL";
        // The page size is fixed at 20. This call and the management list below differ only in the
        // endpoint path.
        requestMapByOkHttpPost(activity, api.getAndroid_UUID(), url,
                getRequestMap(index, 20, sword, searchMap),
                new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoOrderList>(activity, Response_getDingHuoOrderList.class) {
                    @Override
                    public void succeed(Response_getDingHuoOrderList t, Map<String, String> header) {
                        listener.succeed(t, header);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //订货订单列表(管理)
    public void getDingHuoOrderList_mgr(Activity activity, int index,
                                        String sword, Map<String, Object> searchMap,
                                        final XResponseListener2<Response_getDingHuoOrderList> listener) {
        // This is the management list endpoint. Paging and the request map are the same as in
        // getDingHuoOrderList.
        String url = getXServerUrl2() + "/b2b/datatable/order/MYSQL";
        requestMapByOkHttpPost(activity, api.getAndroid_UUID(), url,
                getRequestMap(index, 20, sword, searchMap),
                new HandlerResponse_CallBack_TryShopping2<Response_getDingHuoOrderList>(activity, Response_getDingHuoOrderList.class) {
                    @Override
                    public void succeed(Response_getDingHuoOrderList t, Map<String, String> header) {
                        listener.succeed(t, header);
                    }

                    @Override
                    public void failed(String code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理-订单发收货记录
    public void fashouHuoList_forGongHuoGuanLi(Activity mActivity, int pageIndex, int pageSize,
                                               String orderId,
                                               final XResponseListener<Response_fashouhuoList> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/order/detail/record";

        Request_fashouhuoList request = new Request_fashouhuoList();
        request.pageIndex = pageIndex;
        request.pageSize = pageSize;
        request.orderId = orderId;

        // On failure the code arrives as an int here. The calls using XResponseListener2 pass a
        // String code plus the response headers.
        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_fashouhuoList>(mActivity, Response_fashouhuoList.class) {
                    @Override
                    public void succeed(Response_fashouhuoList t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    /**
     * 会员交易明细列表
     */
    public void memberJYDetailList(Activity mActivity, int pageIndex, String memberId,
                                  String sword, int type, List<FilterBean> filterBeaens,
                                  final XResponseListener2<TradesResponse> listener) {
        String url = getXServerUrl2() + "/retail/app/Business/member/order/action/page";
        TradesRequest request = new TradesRequest();
        request.pageIndex = pageIndex;
        request.memberId = memberId;
        request.type = type;
        // The company id comes from the logged-in session, not from the caller, so results are
        // always for the current company.
        request.companyId = LoginManager.getCompanyId();
        request.searchBeans = filterBeaens;
        request.sword = sword;
        requestJsonByOkHttpPost(mActivity, api.getAndroid_UUID(), url, request, new HandlerResponse_CallBack_TryShopping2<TradesResponse>(mActivity, TradesResponse.class) {
            @Override
            public void succeed(TradesResponse t, Map<String, String> header) {
                listener.succeed(t, header);
            }

            @Override
            public void failed(String code, String message) {
                listener.failed(code, message);
            }
        });
    }

    //供货管理-订货商信息获取
    public void dinghuoshangInfo_forGongHuoGuanLi(Activity mActivity, String supplierId,
                                                  boolean isOffline, final XResponseListener<Response_dinghuoshang> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/order/companyInfo";

        // This request bean is reused to query supplier information. Its companyId field carries
        // the supplier id.
        Request_getShoppingcartTotalCountForDinghuo request = new Request_getShoppingcartTotalCountForDinghuo();
        request.companyId = supplierId;
        request.offlineShopCart = isOffline;
        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_dinghuoshang>(mActivity, Response_dinghuoshang.class) {
                    @Override
                    public void succeed(Response_dinghuoshang t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理-订货详情
    public void dinghuoOrderDeatil_forGongHuoGuanLi(Activity mActivity, String orderId,
                                                    boolean isOrderRefund, boolean isOrderOrderChange,
                                                    final XResponseListener<Response_dinghuoOrderDetail> listener) {
        String url = getXServerUrl2() + "/b2b/order/detail";

        Request_dinghuoOrderDetail request = new Request_dinghuoOrderDetail();
        request.orderId = orderId;
        request.isOrderRefund = isOrderRefund;
        request.isOrderOrderChange = isOrderOrderChange;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_dinghuoOrderDetail>(mActivity, Response_dinghuoOrderDetail.class) {
                    @Override
                    public void succeed(Response_dinghuoOrderDetail t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理--订货商收货
    public void dinghuoOrderShouHuo_forGongHuoGuanLi(Activity mActivity, String orderId,
                                                     List<Bean_dinghuoItem_shouhuo> items,
                                                     final XResponseListener<Response_dinghuoOrderShouHuo> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/order/receiving";

        Request_dinghuoOrderShouhuo request = new Request_dinghuoOrderShouhuo();
        request.orderId = orderId;
        request.items = items;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_dinghuoOrderShouHuo>(mActivity, Response_dinghuoOrderShouHuo.class) {
                    @Override
                    public void succeed(Response_dinghuoOrderShouHuo t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理--订货商取消订货
    public void dinghuoOrderCancel_forGongHuoGuanLi(Activity mActivity, String orderId,
                                                    final XResponseListener<Response_dinghuoOrderCancel> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/order/cancel";

        Request_dinghuoOrderCancel request = new Request_dinghuoOrderCancel();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_dinghuoOrderCancel>(mActivity, Response_dinghuoOrderCancel.class) {
                    @Override
                    public void succeed(Response_dinghuoOrderCancel t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理--退货订单列表
    public void tuihuoList_forGongHuoGuanList(Activity mActivity, int pageIndex, String orderStatus,
                                              String sword, String beginDate, String endDate,
                                              String orderField,
                                              String orderSort,
                                              List<FilterBean> searchBeans,
                                              final XResponseListener<Response_tuihuoList> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/refund/list";

        Request_tuihuoList request = new Request_tuihuoList();
        request.pageIndex = pageIndex;
        request.orderStatus = orderStatus;
        request.sword = sword;
        request.beginDate = beginDate;
        request.endDate = endDate;
        request.orderField = orderField;
        request.orderSort = orderSort;
        request.searchBeans = searchBeans;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_tuihuoList>(mActivity, Response_tuihuoList.class) {
                    @Override
                    public void succeed(Response_tuihuoList t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理--新增退货订单
    public void tuihuoOrderAdd_forGongHuoGuanLi(Activity mActivity, double realMoney, String remark, List<Bean_Items_tuihuoOrderAdd> items, String refundType, String refundGoodReasonId, String staffId, String totalRefundAmount, List<String> attachments, double totalActualExpressFee, List<Bean_submit_attr_info> attrInfoList,
                                                final XResponseListener<Response_tuihuoOrderAdd> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/refund/add";

        Request_tuihuoOrderAdd request = new Request_tuihuoOrderAdd();
        request.realMoney = realMoney;
        request.remark = remark;
        request.items = items;
        request.refundType = refundType;
        request.refundGoodReasonId = refundGoodReasonId;
        request.staffId = staffId;
        // The total refund amount is sent as applicationAmount and is passed as a String, while
        // realMoney is a separate double. The attachments go out as attachmentIds and the
        // attribute list as b2bRefundAttrs.
        request.applicationAmount = totalRefundAmount;
        request.attachmentIds = attachments;
        request.totalActualExpressFee = totalActualExpressFee;
        request.b2bRefundAttrs = attrInfoList;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_tuihuoOrderAdd>(mActivity, Response_tuihuoOrderAdd.class) {
                    @Override
                    public void succeed(Response_tuihuoOrderAdd t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }

    //供货管理--退货订单详情
    public void tuihuoOrderDetail_forGongHuoGuanLi(Activity mActivity, String orderId,
                                                   final XResponseListener<Response_tuihuoOrderDetail> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/refund/detail";

        Request_tuihuoOrderDetail request = new Request_tuihuoOrderDetail();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_tuihuoOrderDetail>(mActivity, Response_tuihuoOrderDetail.class) {
                    @Override
                    public void succeed(Response_tuihuoOrderDetail t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }
    //供货管理--取消退货订单
    public void tuihuoOrderCancel_forGongHuoGuanLi(Activity mActivity, String orderId,
                                                   final XResponseListener<Response_tuihuoOrderCancel> listener) {
        String url = getXServerUrl2() + "/core/app/b2b/refund/cancel";

        Request_tuihuoOrderCancel request = new Request_tuihuoOrderCancel();
        request.orderId = orderId;

        requestForJsonByPost_TryShopping(mActivity, request.getClass().getSimpleName(), url, request,
                new HandlerResponse_CallBack_TryShopping<Response_tuihuoOrderCancel>(mActivity, Response_tuihuoOrderCancel.class) {
                    @Override
                    public void succeed(Response_tuihuoOrderCancel t) {
                        listener.succeed(t);
                    }

                    @Override
                    public void failed(int code, String message) {
                        listener.failed(code, message);
                    }
                });
    }
}
