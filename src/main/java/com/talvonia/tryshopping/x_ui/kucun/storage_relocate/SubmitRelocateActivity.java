/*
 * Shows the goods picked on the previous screen as a stock-relocation list, lets the user choose a
 * "from" and a "to" storage location per line, and submits the relocation. setView loads the
 * shared location pair from App.dataMap, builds the goods list and bottom bar, fills the list and
 * starts a request for the default warehouse, whose ids the storage lookup and the submit call
 * use. Tapping a line's storage field fetches that good's storage list once, caches it on the
 * line, and opens a bottom sheet with two columns over the same bean objects. Flags set in the
 * sheet therefore land on the line itself and are read back when the list is redrawn and when the
 * submit payload is built.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.MaxHeightRecyclerView;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_submit_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 显示选中的商品清单,
 * 调用 确认移库接口: doSubmitStorageRelocate()
 */
public class SubmitRelocateActivity extends XBaseActivity {
    //CURRENT ACTIVITY DATA
    private String tag;
    /**
     * Adapter for the goods list; getDataList and the storage sheet's confirm button refresh it
     * after changing list contents or storage flags.
     */
    private X1Adapter_ListView adapter;
    /**
     * Flattened goods lines: plain goods directly, multi-spec goods as their individual spec
     * entries.
     */
    private List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    /**
     * Built on first use and reused for every later line, so its two lists are refilled each time
     * it opens.
     */
    private BottomSheetDialog storageDlg;
    /**
     * Backing lists of the two sheet columns; both are refilled from currentItem.storageList, so
     * they hold the same bean objects.
     */
    private List<Bean_storage_info> fromStorage = new ArrayList<>();
    private List<Bean_storage_info> toStorage = new ArrayList<>();
    /**
     * Set on every tap of a line's storage field and read by the asynchronous storage lookup and
     * by showStorageDlg.
     */
    private Bean_DataLine_SearchGood2 currentItem;//选择储位时, 当前操作的商品
    private TextView tv_number, tv_moneyCount;
    private XRecyclerViewHelper from_helper, to_helper;
    /**
     * Location pair handed over by the previous screen; either both are parsed or both stay null.
     */
    private Bean_storage_info fromStorageLocation;//调拨的储位
    private Bean_storage_info toStorageLocation;
    /**
     * Filled by LocalWhsTask: whsId is passed to the storage lookup, warehouseId to the submit
     * call; both stay null until the request succeeds.
     */
    private String warehouseId, whsId;

    //加载数据
    @Override
    public void setView() {
        setXTitleBar_CenterText("确认移库");
        // The selection-record key is read from the intent extra named "0" and is used both to
        // load the picked goods and to clear them after a successful submit.
        tag = getIntent().getStringExtra("0");
        String fromStoreLocationInfo = App.dataMap.get("fromStoreLocationInfo");
        String toStoreLocationInfo = App.dataMap.get("toStoreLocationInfo");
        // The pair is only used when both JSON strings are present; with one missing, every line
        // needs its own picked locations.
        if (!TextUtils.isEmpty(fromStoreLocationInfo) && !TextUtils.isEmpty(toStoreLocationInfo)) {
            fromStorageLocation = XJsonUtils.json2Obj(fromStoreLocationInfo, Bean_storage_info.class);
            toStorageLocation = XJsonUtils.json2Obj(toStoreLocationInfo, Bean_storage_info.class);
        }
        setTextView(R.id.tv_staff, LoginManager.getUserName());

        // Order matters: getDataList writes to the bottom bar's text views and notifies the
        // adapter, so both views must be built first.
        initGoodListView();
        initBottomBar();
        getDataList();

        // Runs asynchronously; a storage lookup started before it finishes is sent with a null
        // whsId.
        new LocalWhsTask().send();//获取默认仓库
    }

    /**
     * Loads page 1 of the warehouse list and takes the first entry marked default as the current
     * warehouse.
     */
    private class LocalWhsTask extends AsyncHttpTask<PurchaseStockResponse> {//获取仓库的数据
        @Override
        protected Activity onBindActivity() {
            return SubmitRelocateActivity.this.activity;
        }

        @Override
        protected BaseRequest getRequest() {
            PurchaseStockRequest request = new PurchaseStockRequest();
            request.setPageIndex(1);
            return request;
        }

        @Override
        public void onStart() {
            SubmitRelocateActivity.this.showLoad();
        }

        @Override
        public void onNormal(PurchaseStockResponse response) {
            // Only the first entry whose isDefault equals "Y", ignoring case, is used; if none
            // matches, the warehouse ids and label stay unset.
            super.onNormal(response);
            List<PurchaseStockBean> dataLine = response.getDataLine();
            if (dataLine != null) {
                for (PurchaseStockBean bean : dataLine) {
                    if (bean.isDefault.equalsIgnoreCase("Y")) {//是否默认
                        whsId = bean.getId();
                        warehouseId = bean.warehouseId;
                        SubmitRelocateActivity.this.setTextView(R.id.tv_warehouse, bean.getWhsName());
                        break;
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            SubmitRelocateActivity.this.hideLoad();
        }
    }

    /**
     * Reuses an existing bottom-bar layout with the temporary-save button hidden; its submit
     * button reports to this activity's onClick.
     */
    private void initBottomBar() {
        View v = api.getView(activity, R.layout.c_bottombar_tuihuo_for_caigoushouhuo);
        tv_number = (TextView) v.findViewById(R.id.tv_number);
        tv_moneyCount = (TextView) v.findViewById(R.id.tv_moneyCount);
        // The footer's submit button is wired here rather than through getOnClickListenerViewIds,
        // which returns no ids.
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        v.findViewById(R.id.tv_saveTemp).setVisibility(View.GONE);
        layout_xFooterBar.addView(v);
    }

    private void initGoodListView() {
        XFixHeightListView listView = (XFixHeightListView) getItemView(R.id.listView);
        listView.setDividerHeight(0);
        // Only tv_storage is registered as a clickable child, so onItemClick reacts to storage
        // taps alone.
        adapter = new X1Adapter_ListView(R.layout.d_listview_storage_relocate, list, new int[]{R.id.tv_storage}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                currentItem = list.get(position);
                switch (view.getId()) {
                    case R.id.tv_storage://选择储位
                        // A null storageList means the locations were never fetched; a fetched
                        // list, even an empty one, opens the sheet straight away.
                        if (currentItem.storageList == null) {
                            getStorageListFormGood();
                        } else {
                            showStorageDlg();
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_SearchGood2 data = list.get(position);
                XGlideUtils.loadImage(activity, data.imageUrl, holder.getImageView(R.id.iv_img), R.mipmap.default_square, R.mipmap.default_square);
                holder.setTextView(R.id.tv_itemName, data.itemName);

                if (!TextUtils.isEmpty(data.specName)) {
                    holder.setVisibility(R.id.tv_specName, View.VISIBLE);
                    holder.setTextView(R.id.tv_specName, data.specName);
                } else {
                    holder.setVisibility(R.id.tv_specName, View.GONE);
                }

                String skuBarcode = "";
                if (!TextUtils.isEmpty(data.skuBarcode)) {
                    // The barcode is wrapped in brackets, e.g. "123" shows as "[123]"; a missing
                    // barcode leaves the field empty.
                    skuBarcode = String.format("[%s]", data.skuBarcode);
                }
                holder.setTextView(R.id.tv_skuBarcode, skuBarcode);
                holder.setTextView(R.id.tv_price, "¥" + XNumberUtils.formatDoubleX(data.dealPrice));

                String unit;
                if (!TextUtils.isEmpty(data.unit)) {
                    unit = " /" + data.unit;
                } else {
                    unit = "";
                }
                holder.setTextView(R.id.tv_unit, unit);
                holder.setTextView(R.id.tv_number, XNumberUtils.formatDoubleX(data.userSelectQuantity));
                holder.setTextView(R.id.tv_storage, getStorageName(data.storageList));
                // Hides the divider under the last row only.
                holder.setVisibility(R.id.line, position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Builds the "from - to" label for a line. With no storage list it falls back to the
     * screen-level pair, or "" when that pair is absent. Otherwise it takes the last flagged
     * "from" and "to" codes; e.g. only A01 flagged as from gives "A01 - ", while a flagged "to"
     * without a "from" still gives "".
     */
    private String getStorageName(List<Bean_storage_info> data) {
        String storageName = "";
        if (data == null || data.size() == 0) {
            if (fromStorageLocation != null && toStorageLocation != null) {
                storageName = String.format("%s - %s", fromStorageLocation.storeLocationCode, toStorageLocation.storeLocationCode);
            }
            return storageName;
        } else {
            String fromStoreLocation = null;
            String toStoreLocation = null;

            for (Bean_storage_info item : data) {
                if (item.fromSelect) {
                    fromStoreLocation = item.storeLocationCode;
                }

                if (item.toSelect) {
                    toStoreLocation = item.storeLocationCode;
                }
            }

            if (!TextUtils.isEmpty(fromStoreLocation)) {
                storageName = String.format("%s - %s", fromStoreLocation, toStoreLocation == null ? "" : toStoreLocation);
            }

        }
        return storageName;
    }

    //获取列表
    private void getDataList() {
        // Cleared first so a reload never appends to the previous contents; a null result leaves
        // the list empty and the totals untouched.
        list.clear();
        List<Bean_DataLine_SearchGood2> resultList = apii.getUserSelectRecordList_GHGL2(tag);

        if (resultList == null) return;

        double totalCount = 0;
        double totalMoney = 0.00;

        for (Bean_DataLine_SearchGood2 itemData : resultList) {
            // specType 0 is treated as a single-spec good; any other value is expanded into its
            // xGGiList children, which become separate lines.
            if (itemData.specType == 0) {
                // Money is quantity times unit rate times price; e.g. 2 boxes at rate 6 and price
                // 1.5 gives 18. The count adds raw selected quantities without the rate.
                double money = XNumberUtils.mul(XNumberUtils.mul(itemData.userSelectQuantity, itemData.userSelectUnitRate), itemData.dealPrice);
                totalCount += itemData.userSelectQuantity;
                totalMoney += money;
                list.add(itemData);
            } else {
                List<Bean_DataLine_SearchGood2> xGGiList = itemData.xGGiList;
                for (Bean_DataLine_SearchGood2 itemData2 : xGGiList) {
                    double money = XNumberUtils.mul(XNumberUtils.mul(itemData2.userSelectQuantity, itemData2.userSelectUnitRate), itemData2.dealPrice);
                    totalCount += itemData2.userSelectQuantity;
                    totalMoney += money;
                    list.add(itemData2);
                }
            }
        }
        // The totals are computed once here and are not recalculated when storage flags change.
        tv_number.setText(XNumberUtils.formatDoubleX2(totalCount));
        tv_moneyCount.setText(XNumberUtils.formatDouble(2, totalMoney));

        adapter.notifyDataSetChanged();
    }

    //获取商品储位信息
    private void getStorageListFormGood() {
        // Fetches the storage locations that hold currentItem's spec in the default warehouse.
        showLoad(false);
        apii.getStorageListFormGood(activity, whsId, null, currentItem.specId,
                null, null, new XResponseListener2<Response_getStorageFormGood>() {
                    @Override
                    public void succeed(Response_getStorageFormGood resultObj, Map<String, String> headers) {
                        hideLoad();
                        if (resultObj != null && resultObj.data != null) {
                            // Pre-marks the screen-level pair in the fresh list so the sheet opens
                            // with them selected; a row matching both ids only gets the "from"
                            // flag because of the else-if.
                            if (fromStorageLocation != null && toStorageLocation != null) {
                                for (Bean_storage_info info : resultObj.data.content) {
                                    if (fromStorageLocation.id.equals(info.id)) {
                                        info.fromSelect = true;
                                    } else if (toStorageLocation.id.equals(info.id)) {
                                        info.toSelect = true;
                                    }
                                }
                            }
                            // Caching the list on the line means later taps skip the request and
                            // keep the user's earlier flags.
                            currentItem.storageList = resultObj.data.content;
                            showStorageDlg();
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);
                    }
                });
    }

    /**
     * Opens the storage sheet for currentItem; the caller must have set currentItem.storageList to
     * a non-null list first.
     */
    private void showStorageDlg() {
        if (storageDlg == null) {
            storageDlg = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
            View dialogView = api.getView(activity, R.layout.dlg_storage_relocate);
            from_helper = initStorageListView(0,
                    (MaxHeightRecyclerView) dialogView.findViewById(R.id.from_recyclerView), fromStorage);
            to_helper = initStorageListView(1,
                    (MaxHeightRecyclerView) dialogView.findViewById(R.id.to_recyclerView), toStorage);
            // The confirm button only redraws the goods list so the new "from - to" label appears;
            // the flags were already written by the column taps.
            dialogView.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                adapter.notifyDataSetChanged();
                storageDlg.dismiss();
            });
            storageDlg.setContentView(dialogView);
            // Dragging or swiping cannot dismiss the sheet.
            storageDlg.getBehavior().setHideable(false);
            storageDlg.getBehavior().setDraggable(false);
        }

        // Both columns get the same bean objects, so one row's fromSelect and toSelect are visible
        // in both columns for the same-location check.
        fromStorage.clear();
        fromStorage.addAll(currentItem.storageList);
        from_helper.adapter.notifyDataSetChanged();

        toStorage.clear();
        toStorage.addAll(currentItem.storageList);
        to_helper.adapter.notifyDataSetChanged();

        storageDlg.show();
    }

    /**
     * Builds one column of the sheet: type 0 edits fromSelect, type 1 edits toSelect, on the list
     * passed in, which shadows the goods list field.
     */
    private XRecyclerViewHelper initStorageListView(int type, MaxHeightRecyclerView recyclerView, List<Bean_storage_info> list) {
        // The column stops growing at 400dp and scrolls beyond that.
        recyclerView.setMaxHeight(api.dp2px(400.0F));
        XAdapter_RecyclerView adapter = new XAdapter_RecyclerView(
                list, R.layout.d_listview_storage_info, new int[]{},
                new XAdapterListener_RecyclerView_ListView() {
                    @Override
                    public void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position) {
                        Bean_storage_info item = list.get(position);
                        // Tapping a flagged row unflags it; tapping another row moves the flag to
                        // it, keeping at most one flagged row per column. The same row cannot hold
                        // both flags, so it is rejected with a toast.
                        if (type == 0) {
                            if (item.fromSelect) {
                                item.fromSelect = false;
                                // from_helper and to_helper are assigned only after this method
                                // returns, which is fine because taps arrive later.
                                from_helper.adapter.notifyItemChanged(position);
                            } else {
                                if (item.toSelect) {
                                    toast("从储位和到储位不能相同.");
                                } else {
                                    // Only the first flagged row is cleared, which is enough while
                                    // the single-flag rule above holds.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).fromSelect) {
                                            list.get(i).fromSelect = false;
                                            from_helper.adapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }

                                    item.fromSelect = true;
                                    from_helper.adapter.notifyItemChanged(position);
                                }
                            }
                        } else {
                            if (item.toSelect) {
                                item.toSelect = false;
                                to_helper.adapter.notifyItemChanged(position);
                            } else {
                                if (item.fromSelect) {
                                    toast("从储位和到储位不能相同.");
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).toSelect) {
                                            list.get(i).toSelect = false;
                                            to_helper.adapter.notifyItemChanged(i);
                                            break;
                                        }
                                    }

                                    item.toSelect = true;
                                    to_helper.adapter.notifyItemChanged(position);
                                }
                            }
                        }
                    }

                    @Override
                    public void viewHolder(XViewHolder_RecyclerView_ListView holder, int position) {
                        Bean_storage_info item = list.get(position);

                        holder.setTextView(R.id.tv_storeLocationCode, item.storeLocationCode);
                        holder.setTextView(R.id.tv_warehouseAreaName, item.warehouseAreaName);
                        holder.setTextView(R.id.tv_storeAreaName, item.storeAreaName);
                        holder.setTextView(R.id.tv_quantity, XNumberUtils.formatDoubleX(item.quantity));

                        // The highlight background follows the flag of this column's type; 0
                        // removes it.
                        if (type == 0) {
                            holder.getItemView(R.id.item_layout).setBackgroundResource(item.fromSelect ? R.drawable.bg_fafdff_85b3f5_10_stroke : 0);
                        } else {
                            holder.getItemView(R.id.item_layout).setBackgroundResource(item.toSelect ? R.drawable.bg_fafdff_85b3f5_10_stroke : 0);
                        }
                    }
                });
        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, recyclerView, adapter);
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
        return helper;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the footer's submit button reaches here; the sheet's confirm button has its own
            // listener.
            case R.id.tv_submit://确认移库
                doSubmitStorageRelocate();
                break;
        }
    }

    //提交调拨清单
    private void doSubmitStorageRelocate() {
        // Builds one payload entry per goods line and sends nothing if any line lacks locations.
        List<Bean_submit_storage_relocate_info> submitList = new ArrayList<>();

        for (Bean_DataLine_SearchGood2 item : list) {
            String fromStoreLocationId = null;
            String fromStoreLocationName = null;
            String toStoreLocationId = null;
            String toStoreLocationName = null;

            // When the previous screen passed both locations, a line without its own storage list
            // is submitted with that pair.
            if ((item.storageList == null || item.storageList.size() == 0)
                    && fromStorageLocation != null && toStorageLocation != null) {
                fromStoreLocationId = fromStorageLocation.id;
                fromStoreLocationName = fromStorageLocation.storeLocationName;

                toStoreLocationId = toStorageLocation.id;
                toStoreLocationName = toStorageLocation.storeLocationName;
            } else {
                // A line with no storage list and no screen-level pair has nothing to submit, so
                // the user is asked to pick locations.
                if (item.storageList == null || item.storageList.size() == 0) {
                    String unit;
                    if (!TextUtils.isEmpty(item.specName)) {
                        unit = item.specName;
                    } else {
                        unit = "";
                    }
                    // The prompt names the good plus its spec, e.g. item "Tea" with spec "500g"
                    // gives "Tea500g".
                    toast(String.format("请选择%s的储位", item.itemName + unit));
                    return;
                }

                // As in getStorageName, the last flagged row wins for each direction.
                for (Bean_storage_info storage : item.storageList) {
                    if (storage.fromSelect) {
                        fromStoreLocationId = storage.id;
                        fromStoreLocationName = storage.storeLocationName;
                    }

                    if (storage.toSelect) {
                        toStoreLocationId = storage.id;
                        toStoreLocationName = storage.storeLocationName;
                    }
                }
            }

            // The whole submit stops at the first line without a "from" location, so no partial
            // list is sent. Both the "from" and the "to" ids are checked here.
            if (TextUtils.isEmpty(fromStoreLocationId) || TextUtils.isEmpty(toStoreLocationId)) {
                String unit;
                if (!TextUtils.isEmpty(item.specName)) {
                    unit = item.specName;
                } else {
                    unit = "";
                }
                toast(String.format("请选择%s的储位", item.itemName + unit));
                return;
            }

            Bean_submit_storage_relocate_info info = new Bean_submit_storage_relocate_info();
            info.itemId = item.itemId;
            info.itemName = item.itemName;

            info.specId = item.specId;
            info.itemUnit = item.userSelectUnitName;
            // itemUnitQty is the quantity in the selected unit, while unitQty converts it to the
            // base unit; e.g. 3 boxes at rate 12 gives 36.
            info.itemUnitQty = item.userSelectQuantity;

            info.unit = item.unit;
            info.unitQty = item.userSelectQuantity * item.userSelectUnitRate;
            info.unitRate = item.userSelectUnitRate;

            info.fromStoreLocationId = fromStoreLocationId;
            info.fromStoreLocationName = fromStoreLocationName;

            info.toStoreLocationId = toStoreLocationId;
            info.toStoreLocationName = toStoreLocationName;

            submitList.add(info);
        }

        // Sends warehouseId from LocalWhsTask with the remark text; it stays null if that request
        // has not succeeded.
        showLoad(false);
        apii.submitStorageRelocate(activity, warehouseId, submitList,
                getStringByEditText(R.id.et_remark), new XResponseListener2<BaseResponse_Reabam>() {
                    @Override
                    public void succeed(BaseResponse_Reabam resultObj, Map<String, String> headers) {
                        hideLoad();
                        // After success the picked goods for this tag are cleared, the relocation
                        // list is told to refresh via a broadcast action built from app name,
                        // version code and a fixed suffix, and the list screen is opened.
                        apii.delAllUserSelectGHGL_forRecordList(tag);

                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateStorageRelocateList);
                        api.startActivitySerializable(activity, StorageRelocateListActivity.class, true);
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        hideLoad();
                        toast(errorMessage);

                    }
                });
    }

    //设置视图属性
    @Override
    public int getContentView() {
        return R.layout.a_act_submit_relocate;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the only click target, the footer submit button, registers its listener in
        // initBottomBar.
        return new int[0];
    }
}
