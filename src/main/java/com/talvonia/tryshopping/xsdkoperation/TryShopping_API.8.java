package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.entity.model.stock.CheckDetailItemBean;
import com.talvonia.tryshopping.entity.request.stock.ProductSearchRequest;
import com.talvonia.tryshopping.entity.response.place.PlaceOrderTypeResponse;
import com.talvonia.tryshopping.entity.response.stock.ProductSearchResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Request_good_detail;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote.Response_good_detail;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_SearchGoodDetail2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Request_goodList_ghgl;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_SearchGoodDetail2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Response_goodList_ghgl;
import hyl.xreabam_operation_api.base.TalvoniaOperationAPI;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * Request helpers for order screens, plus local storage in shared preferences: per-user temporary
 * order ids and per-tag selected goods lists.
 */
public class TryShopping_API extends TalvoniaOperationAPI {

    /**
     * 获取商品列表的FilterType(类型)
     */
    public String getSearchFilterType(String type) {
        // An unmatched type returns an empty string, not null.
        String filterType = "";
        // type must not be null, because this first comparison is called on it; every later
        // comparison is null-safe. Matching ignores case.
        if (
                type.equalsIgnoreCase("TAG_Add_New_XiaDan_XiaoShou") ||
                        "TAG_Member_youhuiquan_goods".equalsIgnoreCase(type) ||
                        "XTiHuoPeiSong".equalsIgnoreCase(type) ||
                        "TAG_Add_After_Sale".equalsIgnoreCase(type)) {
            filterType = "Order";//下单
        } else if ("exchange".equalsIgnoreCase(type) || "orderExchange".equalsIgnoreCase(type) ||
                "TAG_Add_New_TuiHuo_XiaoShou".equalsIgnoreCase(type) ||
                "TAG_Detail_Order_tuihuo_xiaoshou".equalsIgnoreCase(type)) {//新增退换
            filterType = "Refund";
        } else if ("storage".equalsIgnoreCase(type) || "WhsIn".equalsIgnoreCase(type)) {
            filterType = "WhsIn";
        } else if ("outStorage".equalsIgnoreCase(type) || "WhsOut".equalsIgnoreCase(type)) {
            filterType = "WhsOut";
        } else if ("allotTemp".equalsIgnoreCase(type) || "allotOrder".equalsIgnoreCase(type)
                || "TAG_diaobo_ruku_scan".equalsIgnoreCase(type)
                || "TAG_diaobo_chuku_scan".equalsIgnoreCase(type)
                || "TAG_Detail_Order_diaobo_shouhuo".equalsIgnoreCase(type)
                || "TAG_Detail_Order_diaobo_fahuo".equalsIgnoreCase(type)
                || "TAG_Detail_Order_diaobo_Caogao".equalsIgnoreCase(type)) {
            filterType = "Allot";//零售调拨-调拨单
        } else if ("need".equalsIgnoreCase(type) ||
                "TAG_Add_New_Need".equalsIgnoreCase(type) || "TAG_YaohuoOrder_CaoGao".equalsIgnoreCase(type) || "TAG_Need_Order_Detail".equalsIgnoreCase(type)) {
            filterType = "Need";//零售调拨-补货单 要货单
        } else if ("TAG_Add_New_PanDian".equalsIgnoreCase(type) || "check".equalsIgnoreCase(type) || "TAG_Add_Inventory_Template".equalsIgnoreCase(type)) {
            filterType = "CheckVouch";//零售调拨-盘点
        } else if ("cunhuo".equalsIgnoreCase(type)) {
            filterType = "Inventory";//常用货品
        } else
            if ("TAG_Add_New_DingHuo_Order".equalsIgnoreCase(type) ||
                    "TAG_Add_New_DingHuo_Order_Speed".equalsIgnoreCase(type) ||
                    "TAG_Add_New_DingHuo_Order_Type".equalsIgnoreCase(type) ||
                    "TAG_Add_New_DingHuo_Order_Type_Speed".equalsIgnoreCase(type) ||
                    "TAG_Add_New_DingHuo_Order_Type_mgr".equalsIgnoreCase(type) ||
                    "TAG_Add_New_DingHuo_Order_Type_Speed_mgr".equalsIgnoreCase(type) ||
                    "TAG_DingHuo_shouhuo_Order".equalsIgnoreCase(type) ||
                    "TAG_Detail_Order_dinghuo".equalsIgnoreCase(type) ||
                    "TAG_Detail_Order_dinghuo_ScanShouhuo".equalsIgnoreCase(type) ||
                    "TAG_Detail_Order_dinghuo_tuikuan".equalsIgnoreCase(type) ||
                    "TAG_Add_DingHuo_Template".equalsIgnoreCase(type)) {
                filterType = "B2BOrder";
            } else if ("TAG_Add_New_TuiHuo_Order".equalsIgnoreCase(type) ||
                    "TAG_DingHuo_tuihuohuo_Order".equalsIgnoreCase(type)) {
                filterType = "B2BRefund";//b2b退换单
            } else if ("TAG_Add_New_BaoJia_Order".equalsIgnoreCase(type)) {
                filterType = "B2BQuote";//b2b报价单
            } else if ("TAG_Add_New_CaiGouTuiHuoOrder".equalsIgnoreCase(type) ||
                    "TAG_Add_New_CaiGouOrder".equalsIgnoreCase(type) ||
                    "TAG_CaiGouTuiHuoOrder_CaoGao".equalsIgnoreCase(type) ||
                    "TAG_CaiGouOrder_CaoGao".equalsIgnoreCase(type) ||
                    "TAG_caigou_ruku_scan".equalsIgnoreCase(type)) {
                filterType = "GoodsIn";//采购入库-入库单
            } else if ("TAG_Detail_Order_caigou_tuihuo".equalsIgnoreCase(type)) {
                filterType = "PurchaseReturn";//采购入库-退换货
            } else if ("TAG_Add_New_CaiGouShouHuoOrder".equalsIgnoreCase(type) ||
                    "TAG_CaiGouShouHuoOrder_CaoGao".equalsIgnoreCase(type) ||
                    "TAG_CaiGouShouHuoOrder".equalsIgnoreCase(type)) {
                filterType = "Purchase";//新增采购入库单-采购订单
            } else if ("TAG_pick_out".equalsIgnoreCase(type) || "TAG_pick_in".equalsIgnoreCase(type)) {
                filterType = "WhsOutPicking";//PICK单
            } else if ("TAG_Add_Smart_Replenishment".equalsIgnoreCase(type)) {
                filterType = "NeedOrder";//智能补货（新增补货）
            } else if ("TAG_Good_Unpack_Assemble".equalsIgnoreCase(type)) {
                filterType = "mitemDisassembly";//货品（组装拆分，的选择组装）
            } else if ("TAG_GoodsNote".equalsIgnoreCase(type)) {
                filterType = "app_product_archives";//货品档案(货品添加)
            } else if ("TAG_Batch_Add_In_Store_Machining".equalsIgnoreCase(type)) {
                filterType = "InStoreOrder";//新增库内加工

            }
        return filterType;
    }


    /**
     * 新增临时单id(将临时单保存到本地)
     */
    public void addXTempUuids(String xUserName, String xTempUuid) {
        // Empty ids are never stored, so isExistXTempUuid always answers false for them.
        if (TextUtils.isEmpty(xTempUuid)) return;
        String xTempUuids;
        List<String> list;
        // The ids are kept as one JSON list under the user name plus "XtempUuids". The same key is
        // used by delXTempUuids, isExistXTempUuid and clearXTempUuid.
        xTempUuids = getStringBySharePreferences(xUserName + "XtempUuids");
        if (TextUtils.isEmpty(xTempUuids)) {
            list = new ArrayList<>();
        } else {
            list = XJsonUtils.jsonToList(xTempUuids);
        }
        // Duplicates are skipped and nothing is written, so each id appears at most once in the
        // stored list.
        boolean isContain = list.contains(xTempUuid);
        if (isContain) {
            return;
        } else {
            list.add(xTempUuid);
            saveValuesBySharedPreferences(new String[]{xUserName + "XtempUuids"}, new String[]{XJsonUtils.obj2String(list)});
        }
    }

    /**
     * 新增临时单id，离开新增界面-清空临时xTempUuid(将临时单保存到本地)
     */
    public void delXTempUuids(String xUserName, String xTempUuid) {
        if (TextUtils.isEmpty(xTempUuid)) return;
        String xTempUuids;
        xTempUuids = getStringBySharePreferences(xUserName + "XtempUuids");
        if (TextUtils.isEmpty(xTempUuids)) return;
        // If nothing is stored, or the stored list is empty, nothing is written back.
        List<String> xTempUuidList = XJsonUtils.jsonToList(xTempUuids);
        if (xTempUuidList == null || xTempUuidList.size() == 0) return;
        // remove(Object) drops only the first occurrence, which is enough because addXTempUuids
        // never stores an id twice.
        xTempUuidList.remove(xTempUuid);
        saveValuesBySharedPreferences(new String[]{xUserName + "XtempUuids"}, new String[]{XJsonUtils.obj2String(xTempUuidList)});
    }

    /**
     * 是否已存在该临时xTempUuid
     */
    public boolean isExistXTempUuid(String xUserName, String xTempUuid) {
        if (TextUtils.isEmpty(xTempUuid)) return false;
        String xTempUuids;
        xTempUuids = getStringBySharePreferences(xUserName + "XtempUuids");
        if (TextUtils.isEmpty(xTempUuids)) return false;
        List<String> xTempUuidList = XJsonUtils.jsonToList(xTempUuids);
        return xTempUuidList.contains(xTempUuid);
    }

    /**
     * 清空临时的
     */
    public void clearXTempUuid(String xUserName) {
        // Stores an empty string rather than "[]". The readers treat an empty value as having no
        // ids.
        saveValuesBySharedPreferences(new String[]{xUserName + "XtempUuids"}, new String[]{""});
    }

    /**
     * 查看供货关系
     */
    public void goodList_forGongHuoGuanLi(final Activity activity, final String itemType, final String optType, final String filterType, final String supplierId, String companyId, String b2bOrderTypeId, String needOrderTypeId, String refundOrderTypeId, final XResponseListener<Response_goodList_ghgl> listener) {
        final String url = getXServerUrl2() + "/core/app/b2b/product/types";
        Request_goodList_ghgl request = new Request_goodList_ghgl();
        request.itemType = itemType;
        request.optType = optType;
        request.filterType = filterType;
        request.supplierId = supplierId;
        request.companyId = companyId;
        request.b2bOrderTypeId = b2bOrderTypeId;
        request.needOrderTypeId = needOrderTypeId;
        request.refundOrderTypeId = refundOrderTypeId;
        // The request code is the class simple name. goodList_forGongHuoGuanLi, getGoodTypeList
        // and goodTypeList all send the same code. The OkHttp searches below use a new UUID for
        // each call instead.
        String requestCode = request.getClass().getSimpleName();
        // Success and failure are passed to the listener unchanged.
        requestForJsonByPost_TryShopping(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping<Response_goodList_ghgl>(activity, Response_goodList_ghgl.class) {
            @Override
            public void succeed(Response_goodList_ghgl _response) {
                listener.succeed(_response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 单据选择类型(入口)(新增)
     */
    public void getGoodTypeList(final Activity activity, final String optType, final String filterType, String orderTypeId, String companyId, final XResponseListener<PlaceOrderTypeResponse> listener) {
        final String url = getXServerUrl2() + "/product-front/appc/Order/ProductTypes";
        Request_goodList_ghgl request = new Request_goodList_ghgl();
        request.optType = optType;
        request.filterType = filterType;
        request.orderTypeId = orderTypeId;
        request.companyId = companyId;
        String requestCode = request.getClass().getSimpleName();
        requestForJsonByPost_TryShopping(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping<PlaceOrderTypeResponse>(activity, PlaceOrderTypeResponse.class) {
            @Override
            public void succeed(PlaceOrderTypeResponse _response) {
                listener.succeed(_response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 单据选择类型(入口)(修改)
     */
    public void goodTypeList(Activity activity, String optType, String filterType, List<FilterBean> searchBeans,
                             final XResponseListener<PlaceOrderTypeResponse> listener) {
        final String url = getXServerUrl2() + "/product-front/app/Business/Order/ProductTypes";
        Request_goodList_ghgl request = new Request_goodList_ghgl();
        request.optType = optType;
        request.filterType = filterType;
        request.searchBeans = searchBeans;
        String requestCode = request.getClass().getSimpleName();
        requestForJsonByPost_TryShopping(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping<PlaceOrderTypeResponse>(activity, PlaceOrderTypeResponse.class) {
            @Override
            public void succeed(PlaceOrderTypeResponse _response) {
                listener.succeed(_response);
            }

            @Override
            public void failed(int code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    /**
     * 新品搜索列表（根据类型）
     */
    public void searchGood(final Activity activity, int pageIndex, String searchName, String searchFilterType, String searchWhsId, String userLabourId, final XResponseListener2<ProductSearchResponse> listener) {
        final String url = getXServerUrl2() + "/product-front/app/Product/Search";
        ProductSearchRequest request = new ProductSearchRequest(searchName, searchFilterType, searchWhsId, userLabourId);
        request.pageIndex = pageIndex;
        String requestCode = api.getAndroid_UUID();//唯一请求id
        // This callback type also passes the response headers, and its error code is a String, not
        // an int.
        requestJsonByOkHttpPost(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping2<ProductSearchResponse>(activity, ProductSearchResponse.class) {
            @Override
            public void succeed(ProductSearchResponse _response, Map<String, String> headers) {
                listener.succeed(_response, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }


    /**
     * Copies the bean by a JSON round trip. Only fields whose JSON names match GoodsBean carry
     * over; the rest keep their defaults.
     */
    public GoodsBean change2GoodsBean(CheckDetailItemBean orgin_bean) {
        String orginJson = XJsonUtils.obj2String(orgin_bean);

        GoodsBean good = XJsonUtils.json2Obj(orginJson, GoodsBean.class);
        // These run after deserialization, so they override any current price, names or unique
        // code that came through the JSON. The deal price, item name, spec name and barcode become
        // the working values.
        good.currentPrice = good.dealPrice;
        good.currentGName = good.itemName;
        good.currentCName = good.specName;

        good.uniqueCode = good.barcode;
        return good;
    }

    /**
     * Same conversion as the CheckDetailItemBean overload, for common goods info.
     */
    public GoodsBean change2GoodsBean(CommonGoodsInfoBean orgin_bean) {
        String orginJson = XJsonUtils.obj2String(orgin_bean);

        GoodsBean good = XJsonUtils.json2Obj(orginJson, GoodsBean.class);

        good.currentPrice = good.dealPrice;
        good.currentGName = good.itemName;
        good.currentCName = good.specName;

        good.uniqueCode = good.barcode;
        return good;
    }


    /**
     * 搜索商品详情
     */
    public void goodDetail_forGongHuoGuanLi2(Activity activity, String specId, String barcode, String itemFilterType, String addressId,
                                             String companyId, String whsId, final XResponseListener2<Response_SearchGoodDetail2> listener) {
        final String url = getXServerUrl2() + "/core/app/product/detail";
        Request_SearchGoodDetail2 request = new Request_SearchGoodDetail2();
        request.specId = specId;
        request.barcode = barcode;
        request.filterType = itemFilterType;
        request.addressId = addressId;
        request.companyId = companyId;
        request.whsId = whsId;
        String requestCode = api.getAndroid_UUID();//唯一请求id
        requestJsonByOkHttpPost(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping2<Response_SearchGoodDetail2>(activity, Response_SearchGoodDetail2.class) {
            @Override
            public void succeed(Response_SearchGoodDetail2 _response, Map<String, String> headers) {
                listener.succeed(_response, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * 货品详情
     */
    public void goodDetailForSPDA(Activity activity, String itemId, final XResponseListener2<Response_good_detail> listener) {
        final String url = getXServerUrl2() + "/product/guide/mitem/detail";
        Request_good_detail request = new Request_good_detail();
        request.itemId = itemId;
        String requestCode = api.getAndroid_UUID();//唯一请求id
        requestJsonByOkHttpPost(activity, requestCode, url, request, new HandlerResponse_CallBack_TryShopping2<Response_good_detail>(activity, Response_good_detail.class) {
            @Override
            public void succeed(Response_good_detail _response, Map<String, String> headers) {
                listener.succeed(_response, headers);
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                listener.failed(errorCode, errorMsg);
            }
        });
    }

    /**
     * ====================分销(供货管理)======================
     */

    /**
     * 新增单据时保存货品到本地(扫码)
     */
    public Bean_DataLine_SearchGood2 saveUserSelectItemGHGL_ScanActivityAdd(String XTAG, boolean isOnlyScanOneSpecId, boolean isAddNumber, Bean_DataLine_SearchGood2 item, int selectNumber) {
        // Takes the scan path by passing true, like the three-argument overload. The not-scan
        // variant passes false.
        return saveUserSelectItemGHGL_X(XTAG, true, item, selectNumber);//用于扫码
    }

    /**
     * 新增时保存货品到本地
     */
    public Bean_DataLine_SearchGood2 saveUserSelectItemGHGL_ScanActivityAdd(String XTAG, Bean_DataLine_SearchGood2 item, int selectNumber) {
        return saveUserSelectItemGHGL_X(XTAG, true, item, selectNumber);
    }

    /**
     * 新增时保存货品到本地--不用于扫码
     */
    public Bean_DataLine_SearchGood2 saveUserSelectItemGHGL_notScanActivityAdd(String XTAG, boolean isOnlyScanOneSpecId, boolean isAddNumber,
                                                                               Bean_DataLine_SearchGood2 item, int selectNumber) {
        // Passes false, so this takes the non-scan path.
        return saveUserSelectItemGHGL_X(XTAG, false, item, selectNumber);
    }

    /**
     * 清空用户选中的
     */
    public void delAllUserSelectGHGL_forRecordList(String XTAG) {
        // Stores an empty JSON list instead of removing the key. The key is XTAG plus the user
        // name plus the company name, the same key the delete methods read.
        XSharePreferencesUtils.saveString(XTAG + LoginManager.getUserName() + LoginManager.getCompanyName(), XJsonUtils.obj2String(new ArrayList<Bean_DataLine_SearchGood2>()));
    }

    public void delUserSelectItemAll(String XTAG, Bean_DataLine_SearchGood2 item) {
        // This key must match the one the list was saved under. A different user or company on the
        // same tag reads a different list.
        String key = XTAG + LoginManager.getUserName() + LoginManager.getCompanyName();
        String jsonGoods = XSharePreferencesUtils.getString(key);
        L.sdk("---delUserSelectItemAll,json=" + jsonGoods);
        L.sdk("---item=" + item.itemId + "," + item.specId);
        List<Bean_DataLine_SearchGood2> goodsList;
        // If nothing is stored, it returns without writing anything.
        if (!TextUtils.isEmpty(jsonGoods)) {
            goodsList = XJsonUtils.jsonToListX(jsonGoods, Bean_DataLine_SearchGood2.class);
        } else {
            return;
        }
        ListIterator<Bean_DataLine_SearchGood2> goodsItemiIterator = goodsList.listIterator();
        while (goodsItemiIterator.hasNext()) {
            Bean_DataLine_SearchGood2 savedItem = goodsItemiIterator.next();
            L.sdk("---saveItem=" + savedItem.itemId + "," + savedItem.specId);
            // Matching uses the bean's equals. Only the first matching entry is removed.
            if (savedItem.equals(item)) {
                goodsItemiIterator.remove();
                break;
            }
        }
        // The list is written back even when nothing matched.
        XSharePreferencesUtils.saveString(key, XJsonUtils.obj2String(goodsList));
    }

    /**
     * 删除单独的规格
     */
    public void delUserSelectItem(String XTAG, Bean_DataLine_SearchGood2 item) {
        String key = XTAG + LoginManager.getUserName() + LoginManager.getCompanyName();
        String jsonGoods = XSharePreferencesUtils.getString(key);
        if (!TextUtils.isEmpty(jsonGoods)) {
            List<Bean_DataLine_SearchGood2> goodsList = XJsonUtils.jsonToListX(jsonGoods, Bean_DataLine_SearchGood2.class);
            ListIterator<Bean_DataLine_SearchGood2> goodsItemiIterator = goodsList.listIterator();
            while (goodsItemiIterator.hasNext()) {
                Bean_DataLine_SearchGood2 savedItem = goodsItemiIterator.next();
                // For a multi-spec item (specType not 0), the item is searched inside each saved
                // entry's xGGiList. Only the spec row is removed; the parent entry stays even if
                // its list becomes empty.
                if (item.specType != 0) {//多规格
                    for (Bean_DataLine_SearchGood2 xGGiItem : savedItem.xGGiList) {
                        if (xGGiItem.equals(item)) {
                            // The break right after removing ends the for-each before it advances
                            // again. This break leaves only the inner loop, so the outer loop goes
                            // on and may remove a match from every saved entry.
                            savedItem.xGGiList.remove(xGGiItem);
                            break;
                        }
                    }
                } else {
                    // For a single-spec item (specType 0), the whole saved entry is removed. Only
                    // the first match is removed, and the outer loop stops.
                    if (savedItem.equals(item)) {
                        goodsItemiIterator.remove();
                        break;
                    }
                }
            }
            // Written back in every case where a list was stored, even if nothing matched.
            XSharePreferencesUtils.saveString(key, XJsonUtils.obj2String(goodsList));
        } else {
            return;
        }
    }


}
