/*
 * Shows the goods lines of a stock-transfer screen and lets the user change each line's quantity
 * through helper screens. newInstance packs the goods as JSON plus flags into the arguments, and
 * onCreate unpacks them. When storage locations are on, onCreate also fetches storage info and
 * seeds every item with it. Adapter callbacks store the tapped item in currentItem and start an
 * editor activity with a request code. onActivityResult matches that code, updates currentItem,
 * writes it into the StockUtil display list keyed by type, and initDate reloads the list and
 * broadcasts a refresh, so currentItem must be set before any result arrives.
 */
package com.talvonia.tryshopping.ui.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.x_ui.common.AddUniqueCodeActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountUnitModeActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.RelateShelvesActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.UpdateStorageQtyActivity;
import com.talvonia.tryshopping.x_ui.lingshou.pici.ItemEditPiciActivity;
import com.talvonia.tryshopping.xsdkoperation.StockUtil;
import com.talvonia.tryshopping.xsdkoperation.bean.pici.BeanPdaPici;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_UnitList_searchGood;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_shelves;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Binds GoodsBean rows to a ListView through ItemListFragment; the type string keys the StockUtil
 * display list that every quantity edit is written into and read back from.
 */
public class DiaoboStockGoodsFragment extends ItemListFragment<GoodsBean, ListView> {

    /**
     * Request codes of the shelf picker and the storage quantity editor, read back in
     * onActivityResult.
     */
    private static final int CODE_ADD_SHELVES = 10010;
    private static final int CODE_UPDATE_COUNT = 10011;

    /**
     * Key for StockUtil lists and apii checks; onCreate replaces a missing value with an empty
     * string, so later equals calls on it do not meet null.
     */
    private String type;
    private String goodsInStatus;
    /**
     * Compared against escaped literals to pick branches; like type, it falls back to an empty
     * string in onCreate.
     */
    private String allotType;
    private String orderId;
    /**
     * Goods parsed from the arguments; getStorageListInfo seeds these items, and configListView
     * multiplies its size by a row height.
     */
    public List<GoodsBean> list;
    private String isBatchItemReceivingAutoBringOut;
    /**
     * The value "1" blocks quantity edits when allotType equals the escaped literal checked in
     * each callback.
     */
    private String notAllowModifyReceiptQty;
    private boolean isCangkuEnableUniqueCode;
    private boolean isCangkuEnablePici;
    private String whsId;

    /**
     * Item last tapped; every launcher sets it before starting an activity, and onActivityResult
     * writes that activity's result back into it.
     */
    GoodsBean currentItem;

    /**
     * Read from the arguments with a default of true.
     */
    private boolean isSelectMore = true;

    /**
     * A Bundle holds no bean lists, so the goods travel as a Gson JSON string; onCreate parses it
     * back, giving the fragment new GoodsBean objects rather than the caller's.
     */
    public static DiaoboStockGoodsFragment newInstance(List<GoodsBean> list, String type, String allotType,
                                                       String goodsInStatus, String notAllowModifyReceiptQty, boolean isSelectMore, String orderId, String isBatchItemReceivingAutoBringOut, boolean isOpenStorage) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        args.putString("type", type);
        args.putString("allotType", allotType);
        args.putString("goodsInStatus", goodsInStatus);
        args.putString("notAllowModifyReceiptQty", notAllowModifyReceiptQty);
        args.putString("orderId", orderId);
        args.putBoolean("isSelectMore", isSelectMore);
        args.putString("isBatchItemReceivingAutoBringOut", isBatchItemReceivingAutoBringOut);
        // Stored under isOpenStorageLocation, the key onCreate reads, not under the parameter
        // name.
        args.putBoolean("isOpenStorageLocation", isOpenStorage);
        DiaoboStockGoodsFragment diaoboStockGoodsFragment = new DiaoboStockGoodsFragment();
        diaoboStockGoodsFragment.setArguments(args);
        return diaoboStockGoodsFragment;
    }

    @Override
    protected SingleTypeAdapter<GoodsBean> createAdapter(List<GoodsBean> items) {
        return new StockGoodsAdapter(activity, type, allotType, goodsInStatus, counterEtChageListener, notAllowModifyReceiptQty);
    }

    /**
     * The three quantity callbacks run the same gates in order: click filter, storage editor,
     * batch editor, unique-code editor, then the edit block; the first gate that applies starts a
     * screen or stops, and only a pass through all of them reaches the count or add/delete step.
     */
    private StockGoodsAdapter.CounterEtChageListener counterEtChageListener = new StockGoodsAdapter.CounterEtChageListener() {
        @Override
        public void getChangeListener(GoodsBean bean) {
            // Returns before currentItem changes when api.filterClickMore() reports false.
            if (!api.filterClickMore()) {
                return;
            }
            currentItem = bean;
            if (checkOpenStorage(bean)) {
                return;
            }

            if (apii.isPici(type, currentItem)) {
                goToItemEditPici();
                return;
            }
            // The unique-code screen opens only when the item, the place type and the warehouse
            // setting all enable unique codes, and the code type is 0, or 1 with
            // apii.isRu(allotType) false; any other case falls through to quantity editing.
            if (currentItem.isUniqueCode == 1 && apii.isPlaceTypeEnableUuid(type) && isCangkuEnableUniqueCode) {
                if (currentItem.uniqueCodeType == 0 || (currentItem.uniqueCodeType == 1 && !apii.isRu(allotType))) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                            type, allotType, currentItem.getItemName(), currentItem.getSpecName(), XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, currentItem)), currentItem), 450);
                    return;
                }

            }

            // For this allot type with the flag set to "1", the quantity stays as it is and only a
            // toast is shown.
            if (allotType.equals("\u8c03\u62e8\u5165\u5e93") && "1".equals(notAllowModifyReceiptQty)) {
                toast("\u4e0d\u5141\u8bb8\u4fee\u6539\u6570\u91cf");
                return;
            }

            // Request 666 opens the count and unit editor with the current total, selected mode,
            // base unit, chosen unit name and the unit list as JSON; its result returns a total, a
            // mode index and a unit name.
            api.startActivityForResultSerializableWithAnim(activity, ChangeCountUnitModeActivity.class, 666, android.R.anim.fade_in, android.R.anim.fade_out,//
                    type, currentItem.currentTotal, 0d, currentItem.userSelectMode, currentItem.unit, currentItem.userSelectUnitName, XJsonUtils.obj2String(currentItem.unitList));
        }

        @Override
        public void addOnClickListener(GoodsBean bean) {
            if (!api.filterClickMore()) {
                return;
            }

            currentItem = bean;
            if (checkOpenStorage(bean)) {
                return;
            }

            if (apii.isPici(type, currentItem)) {
                goToItemEditPici();
                return;
            }
            if (currentItem.isUniqueCode == 1 && apii.isPlaceTypeEnableUuid(type) && isCangkuEnableUniqueCode) {
                if (currentItem.uniqueCodeType == 0 || (currentItem.uniqueCodeType == 1 && !apii.isRu(allotType))) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                            type, allotType, bean.getItemName(), bean.getSpecName(), XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, bean)), bean), 450);
                    return;
                }


            }

            if (allotType.equals("\u8c03\u62e8\u5165\u5e93") && "1".equals(notAllowModifyReceiptQty)) {
                toast("\u4e0d\u5141\u8bb8\u4fee\u6539\u6570\u91cf");
                return;
            }

            // The same allot-type literal decides whether the increment goes through
            // addAlltOutGoods or addDisplay; initDate then shows the stored result.
            if (allotType.equals("\u8c03\u62e8\u5165\u5e93")) {
                StockUtil.addAlltOutGoods(type, bean);
            } else {
                StockUtil.addDisplay(type, bean);
            }
            initDate();
        }

        @Override
        public void delOnClickListener(GoodsBean bean) {
            if (!api.filterClickMore()) {
                return;
            }

            currentItem = bean;
            if (checkOpenStorage(bean)) {
                return;
            }

            if (apii.isPici(type, currentItem)) {
                goToItemEditPici();
                return;
            }
            if (currentItem.isUniqueCode == 1 && apii.isPlaceTypeEnableUuid(type) && isCangkuEnableUniqueCode) {
                if (currentItem.uniqueCodeType == 0 || (currentItem.uniqueCodeType == 1 && !apii.isRu(allotType))) {
                    startActivityForResult(AddUniqueCodeActivity.createIntent(activity,
                            type, allotType, bean.getItemName(), bean.getSpecName(), XJsonUtils.obj2String(StockUtil.getUiqAttrList(type, bean)), bean), 450);
                    return;
                }

            }
            if (allotType.equals("\u8c03\u62e8\u5165\u5e93") && "1".equals(notAllowModifyReceiptQty)) {
                toast("\u4e0d\u5141\u8bb8\u4fee\u6539\u6570\u91cf");
                return;
            }

            if (allotType.equals("\u8c03\u62e8\u5165\u5e93")) {
                L.sdk("--------\u8c03\u62e8\u5165\u5e93");
                // Deletion runs only above zero, so a line at zero is neither decremented nor
                // refreshed by this button.
                if (bean.getCurrentTotal() > 0) {
                    StockUtil.delAllotGoods(type, bean, true);
                    initDate();
                }
            } else {
                L.sdk("--------other");
                if (bean.getCurrentTotal() > 0) {
                    StockUtil.delDisplay(type, bean, true);
                    initDate();
                }
            }

        }

        private void goToItemEditPici() {
            // Copies the fields of currentItem into a Bean_DataLine_SearchGood2 by round-tripping
            // through JSON, since the batch editor is given that class as a JSON string.
            Bean_DataLine_SearchGood2 data_lineX = XJsonUtils.json2Obj(XJsonUtils.obj2String(currentItem), Bean_DataLine_SearchGood2.class);
            api.startActivityForResultSerializable(activity, ItemEditPiciActivity.class, 822, allotType, null, null,
                    XJsonUtils.obj2String(data_lineX), orderId, isBatchItemReceivingAutoBringOut);
        }

        // With storage locations on, every quantity action goes to the storage quantity editor
        // under CODE_UPDATE_COUNT and the caller returns true to stop its own handling.
        private boolean checkOpenStorage(GoodsBean bean) {
            if (isOpenStorageLocation) {
                api.startActivityForResultSerializable(activity, UpdateStorageQtyActivity.class, CODE_UPDATE_COUNT, null, whsId, XJsonUtils.obj2String(bean));
                return true;
            }
            return false;
        }

        @Override
        public void onShelvesClickListener(GoodsBean bean) {
            if (!api.filterClickMore()) {
                return;
            }
            currentItem = bean;
            // The shelf picker receives the order id, the line's orderItemId and the current
            // shelves as JSON; the result is handled under CODE_ADD_SHELVES.
            api.startActivityForResultSerializable(activity, RelateShelvesActivity.class, CODE_ADD_SHELVES, allotType, orderId, bean.orderItemId,
                    XJsonUtils.obj2String(bean.shelves));
        }
    };

    /**
     * Defaults to true when the argument is absent, as read in onCreate.
     */
    private boolean isOpenStorageLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Warehouse id and the unique-code and batch switches come from shared preferences on each
        // creation.
        whsId = XSharePreferencesUtils.getString("SP_whsId");
        isCangkuEnableUniqueCode = XSharePreferencesUtils.getBoolean("SP_isCangkuEnableUniqueCode");
        isCangkuEnablePici = XSharePreferencesUtils.getBoolean("SP_isCangkuEnablePici");

        // The list starts empty, so missing arguments or JSON that parses to null leave an empty
        // list instead of null.
        list = new ArrayList<>();
        if (getArguments() != null) {
            String listStr = getArguments().getString("list");

            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<GoodsBean>>() {
            }.getType();
            List<GoodsBean> oList =
                    gson.fromJson(listStr, type);
            if (oList != null) {
                list.addAll(oList);
            }
        }

        type = getArguments().getString("type");
        allotType = getArguments().getString("allotType");
        goodsInStatus = getArguments().getString("goodsInStatus");
        orderId = getArguments().getString("orderId");
        isBatchItemReceivingAutoBringOut = getArguments().getString("isBatchItemReceivingAutoBringOut");
        notAllowModifyReceiptQty = getArguments().getString("notAllowModifyReceiptQty");
        isSelectMore = getArguments().getBoolean("isSelectMore", true);
        isOpenStorageLocation = getArguments().getBoolean("isOpenStorageLocation", true);
        if (isOpenStorageLocation) {
            getStorageListInfo();
        }
        if (!StringUtil.isNotEmpty(allotType)) {
            allotType = "";
        }
        if (!StringUtil.isNotEmpty(type)) {
            type = "";
        }
        L.sdk("-----------type=" + type + ",allotType=" + allotType);
    }

    /**
     * Asks for the warehouse's storage locations and uses only the first entry, giving every goods
     * line its own copy that holds the line's remaining quantity.
     */
    private void getStorageListInfo() {
        apii.getStorageListFormGood(activity, whsId, null, null, null, null, new XResponseListener2<Response_getStorageFormGood>() {
            @Override
            public void succeed(Response_getStorageFormGood bean, Map<String, String> extra) {
                if (bean != null && bean.data != null && bean.data.content != null && bean.data.content.size() != 0) {
                    Bean_storage_info storage = bean.data.content.get(0);
                    for (GoodsBean item : list) {
                        double m = 0;
                        if ("\u8c03\u62e8\u51fa\u5e93".equals(allotType)) {
                            // For example itemQuantity 10 and outQuantity 4 give a remaining
                            // quantity of 6.
                            m = item.itemQuantity - item.outQuantity;
                        } else {
                            // Other allot types divide by the unit rate: outQuantity 12,
                            // inQuantity 6 and unitRate 2 give 3.
                            m = (item.outQuantity - item.inQuantity) / item.unitRate;
                        }
                        item.currentTotal = m;
                        // The JSON round-trip makes a separate Bean_storage_info per item, so
                        // setting userSelectQuantity here affects one line only.
                        Bean_storage_info itemStorage = XJsonUtils.json2Obj(XJsonUtils.obj2String(storage), Bean_storage_info.class);
                        itemStorage.userSelectQuantity = m;
                        // storageList becomes a one-element list from Collections.singletonList,
                        // which cannot be added to; the storage editor result later replaces it as
                        // a whole.
                        item.storageList = Collections.singletonList(itemStorage);
                        StockUtil.addDisplayX(type, item);
                    }
                    // Refreshes once after all items are updated; an empty or null response leaves
                    // the items untouched and shows nothing.
                    initDate();
                }
            }

            @Override
            public void failed(String code, String message) {
                toast(message);
            }

        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the parsed argument list first; later refreshes through initDate replace it with
        // the StockUtil display list for type.
        setData(list);
    }

    @Override
    public void configListView(ListView x) {
        super.configListView(x);
        // The height is (row height in pixels + 1) times the item count, so every row is laid out
        // at once; for three items with dip2px(152) returning 304 this is (304 + 1) * 3 = 915
        // pixels.
        if (type.equals("allotTemp") || type.equalsIgnoreCase("allotOrderDetail")) {
            if ("\u8c03\u62e8\u51fa\u5e93".equals(allotType)) {
                if (!TextUtils.isEmpty(goodsInStatus) && goodsInStatus.equals("\u90e8\u5206\u8c03\u62e8\u51fa\u5e93")) {
                    x.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(211) + 1) * list.size()));
                } else {
                    x.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(152) + 1) * list.size()));
                }
            } else if ("\u8c03\u62e8\u5165\u5e93".equals(allotType)) {
                x.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(241) + 1) * list.size()));
            } else {
                x.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(211) + 1) * list.size()));
            }
        } else {
            x.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.dip2px(120) + 1) * list.size()));
        }
        // The divider is set to zero height.
        x.setDividerHeight(0);
    }

    private void initDate() {
        // This reloads the display list stored under this fragment's type, and then
        // broadcasts DISPLAY_RECEIVER so listeners can refresh.
        setData(StockUtil.getDisplayList(type));
        // initDate runs after each edit that writes into StockUtil, so the shown rows always come
        // from the stored list rather than from list.
        notifyDataSetChanged();
        AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.DISPLAY_RECEIVER));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.sdk("----fragment ,onActivityResult,requestCode=" + requestCode);
        // Cancelled results leave every item unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request 450 only reloads from StockUtil; nothing is read from data here.
            if (requestCode == 450) {
                initDate();
            } else if (requestCode == 822) {   //商品批次信息
                // Extra "0" holds the batches as JSON; their selected quantities are summed, for
                // example 2 and 1.5 give 3.5, and a sum above currentItem.quantity shows a toast
                // and skips the save.
                String mJson = data.getStringExtra("0");
                currentItem.batchList = XJsonUtils.jsonToListX(mJson, BeanPdaPici.class);
                double pici = 0;
                for (BeanPdaPici item : currentItem.batchList) {
                    pici = XNumberUtils.add(pici, item.userSelectQuantity);
                }
                if (pici > currentItem.quantity) {
                    toast("\u8d85\u51fa\u53ef\u9009\u6570\u91cf.");
                    return;
                }
                currentItem.currentTotal = pici;
                StockUtil.addDisplayX(type, currentItem);
                initDate();
            } else if (requestCode == 666) {  //修改数量回传
                L.sdk("----fragment ,onActivityResult,requestCode,\u4fee\u6539\u6570\u91cf");
                // Extras "0", "1" and "2" carry the entered amount, the mode index and the chosen
                // unit name.
                double currentTotal = data.getDoubleExtra("0", 0);
                int index = data.getIntExtra("1", 0);
                String unitName = data.getStringExtra("2");

                currentItem.userSelectMode = index;
                currentItem.userSelectUnitName = unitName;
                // For the stock-check types the amount is turned into base units, so 3 in a unit
                // of rate 12 becomes 36, and the unit name is reset to the base unit; other types
                // keep the chosen unit and only record its rate.
                if ("TAG_Add_New_PanDian".equals(type) || "check".equals(type)) { //盘点
                    if (currentItem.unitList != null) {
                        for (Bean_UnitList_searchGood unitItem : currentItem.unitList) {
                            if (unitItem.unitName.equals(unitName)) {
                                currentTotal = currentTotal * unitItem.unitRate;
                                break;
                            }
                        }
                    }
                    currentItem.userSelectUnitName = currentItem.unit;
                } else {
                    if (currentItem.unitList != null) {
                        for (Bean_UnitList_searchGood unitItem : currentItem.unitList) {
                            if (unitItem.unitName.equals(unitName)) {
                                currentItem.userSelectUnitRate = unitItem.unitRate;
                                break;
                            }
                        }
                    }
                }
                // Index 0 replaces the total, 1 adds to it and 2 subtracts with a floor of zero:
                // total 5 minus 8 gives -3, stored as 0. Any other index keeps the total but still
                // saves the new mode and unit.
                if (index == 0) {
                    currentItem.currentTotal = currentTotal;
                } else if (index == 1) {
                    currentItem.currentTotal = XNumberUtils.add(currentItem.currentTotal, currentTotal);
                } else if (index == 2) {  //减法--负数直接为0
                    currentItem.currentTotal = XNumberUtils.sub(currentItem.currentTotal, currentTotal);
                    if (currentItem.currentTotal < 0) {
                        currentItem.currentTotal = 0;
                    }
                }
                StockUtil.addDisplayX(type, currentItem);
                initDate();
            } else if (requestCode == CODE_ADD_SHELVES) {
                // The shelves are replaced in place only when the item already has a shelf list; a
                // null list drops the result. Only the adapter is refreshed, with no StockUtil
                // write or broadcast.
                String jsonList = data.getStringExtra("0");
                if (!TextUtils.isEmpty(jsonList)) {
                    if (currentItem.shelves != null) {
                        currentItem.shelves.clear();
                        List<Bean_shelves> shelveses = XJsonUtils.jsonToListX(jsonList, Bean_shelves.class);
                        currentItem.shelves.addAll(shelveses);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == CODE_UPDATE_COUNT) {
                String jsonList = data.getStringExtra("0");
                if (!TextUtils.isEmpty(jsonList)) {
                    // This local list hides the field of the same name; the total is the sum of
                    // the selected quantities, so entries of 2 and 3 give 5, and storageList is
                    // replaced by the returned list.
                    List<Bean_storage_info> list = XJsonUtils.jsonToListX(jsonList, Bean_storage_info.class);
                    double total = 0;
                    for (Bean_storage_info item : list) {
                        total += item.userSelectQuantity;
                    }
                    currentItem.currentTotal = total;
                    currentItem.storageList = list;
                    StockUtil.addDisplayX(type, currentItem);
                    initDate();
                }
            }
        }
    }
}
