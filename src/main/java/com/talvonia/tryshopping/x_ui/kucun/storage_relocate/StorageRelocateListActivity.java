/*
 * Shows a paged list of storage relocation records from the server, with a total count and an
 * empty-state view, and opens a record's detail screen on tap. It also loads the storage locations
 * for the warehouse id kept in shared preferences and builds a bottom sheet with two lists over
 * the same objects, one to pick a source location and one to pick a target. The pair is marked by
 * the fromSelect and toSelect flags on those objects. On submit, the pair is written as JSON into
 * App.dataMap and the scan screen is started. A broadcast whose action is the app name, version
 * code and a constant reloads the list from the first page.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.MaxHeightRecyclerView;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.x_ui.common.ScanActivity_SingTask;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_relocate_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageRelocateList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_RecyclerView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.List;
import java.util.Map;

public class StorageRelocateListActivity extends XBasePageListActivity_orderList<Bean_storage_relocate_info> {
    /**
     * Matches only the action built from app name, version code and the update constant, the same
     * string used in registerBroadcastReceiver, and restarts paging from page one.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_updateStorageRelocateList)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("储位移库");
        registerBroadcastReceiver();
        layout_topBar_filter.setVisibility(View.GONE);
        tv_submit.setText("添加商品");
        tv_submit1.setText("选择储位");
        tv_submit1.setVisibility(View.VISIBLE);
        // The storage dialog exists only after this request succeeds, so until then the
        // select-storage button does nothing.
        getStorageListFormGood();

        // Drops any location pair left in the shared map from an earlier visit, so it is not
        // carried into a new relocation.
        App.dataMap.remove("fromStoreLocationInfo");
        App.dataMap.remove("toStoreLocationInfo");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // Paging state comes from the server reply: pageNo replaces PageIndex and totalPage sets
        // PageCount. A null response or null data only hides the loader and leaves the list as it
        // was.
        apii.getStorageRelocateList(activity, PageIndex, null, new XResponseListener2<Response_getStorageRelocateList>() {
            @Override
            public void succeed(Response_getStorageRelocateList response, Map<String, String> headers) {
                hideLoad();
                if (response != null && response.data != null) {
                    StorageRelocateListActivity.this.PageIndex = response.data.pageNo;
                    PageCount = response.data.totalPage;
                    List<Bean_storage_relocate_info> list_new = response.data.content;

                    // Page one replaces the rows instead of appending. For example, after the
                    // update broadcast restarts paging, the old rows are cleared before the fresh
                    // first page is added.
                    if (StorageRelocateListActivity.this.PageIndex == 1)
                        listData.clear();
                    if (list_new != null) {
                        listData.addAll(list_new);
                    }
                    tv_orderCount.setText(XNumberUtils.formatDoubleX(response.data.total));
                    // The empty view depends on the merged list, so a later page that returns no
                    // rows keeps earlier rows visible.
                    layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array, so this class adds no view ids of its own here.
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData,
                R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            // Computed once per listener and reused for every bound row.
            final int dp10 = api.dp2px(10f);

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int i) {
                Bean_storage_relocate_info item = listData.get(i);
                // Only the record id is passed to the detail screen, as a serializable extra.
                api.startActivitySerializable(activity, StorageRelocateDetailActivity.class, false, item.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int i) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int i) {
                View item_layout = viewHolder.getItemView(R.id.item_layout);
                // Only the first row gets top padding, because every row carries bottom padding
                // that serves as the gap above the next one. The result is a dp10 gap above,
                // between and below the cards.
                item_layout.setPadding(dp10, i == 0 ? dp10 : 0, dp10, dp10);

                Bean_storage_relocate_info item = listData.get(i);
                viewHolder.setTextView(R.id.tv_titleName, item.recordNo);
                viewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderStatus, item.statusName);
                // The string returned for the status must be one Color.parseColor accepts, such as
                // "#RRGGBB"; otherwise binding the row throws IllegalArgumentException.
                String statusColor = apii.getStatusColor(item.statusName);
                viewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));

                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_line_key1, "商品数量");
                viewHolder.setTextView(R.id.tv_line_key2, "创建人");
                viewHolder.setTextView(R.id.tv_line_key3, "创建时间");

                viewHolder.setTextView(R.id.tv_line_value1, XNumberUtils.formatDoubleX(item.totalQuantity));
                viewHolder.setTextView(R.id.tv_line_value2, item.createName);
                viewHolder.setTextView(R.id.tv_line_value3, item.createDate);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The add-goods button clears both location keys before opening the scan screen with the
        // same tag the dialog uses, so the scan screen starts with no preset pair.
        if (v.getId() == R.id.tv_submit) {
            App.dataMap.remove("fromStoreLocationInfo");
            App.dataMap.remove("toStoreLocationInfo");
            startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Submit_Storage_Relocate"));
        } else if (v.getId() == R.id.tv_submit1) {
            // The dialog stays null until the storage list has loaded.
            if (storageDlg == null) return;
            storageDlg.show();
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private List<Bean_storage_info> storageList;

    private void getStorageListFormGood() {
        // Uses the warehouse id saved under "SP_whsId". If the content is null, no dialog is
        // built; on failure the error is only shown as a toast.
        apii.getStorageListFormGood(activity, XSharePreferencesUtils.getString("SP_whsId"), null, null, null, null, new XResponseListener2<Response_getStorageFormGood>() {
            @Override
            public void succeed(Response_getStorageFormGood response, Map<String, String> headers) {
                if (response != null && response.data != null && response.data.content != null) {
                    storageList = response.data.content;
                    createStorageDlg();
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    private BottomSheetDialog storageDlg;
    private XRecyclerViewHelper from_helper, to_helper;

    private void createStorageDlg() {
        storageDlg = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = api.getView(activity, R.layout.dlg_storage_relocate);
        // Both lists are given the same storageList, so each Bean_storage_info carries both flags.
        // A tap in one list can therefore see whether the other list already holds that location.
        from_helper = initStorageListView(0, view.findViewById(R.id.from_recyclerView), storageList);
        to_helper = initStorageListView(1, view.findViewById(R.id.to_recyclerView), storageList);
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            Bean_storage_info fromItem = null;
            Bean_storage_info toItem = null;
            // Finds the flagged items. The click handler keeps at most one item per flag and never
            // sets both flags on one item, so the else-if does not miss a target.
            for (Bean_storage_info item : storageList) {
                if (item.fromSelect) {
                    fromItem = item;
                } else if (item.toSelect) {
                    toItem = item;
                }
            }
            if (fromItem == null) {
                toast("请选择从储位");
                return;
            }
            if (toItem == null) {
                toast("请选择到储位");
                return;
            }

            // Both locations travel as JSON strings in the shared App.dataMap under fixed keys,
            // not as intent extras.
            App.dataMap.put("fromStoreLocationInfo", XJsonUtils.obj2String(fromItem));
            App.dataMap.put("toStoreLocationInfo", XJsonUtils.obj2String(toItem));
            storageDlg.dismiss();

            startActivity(ScanActivity_SingTask.createIntent(activity, "TAG_Submit_Storage_Relocate"));
        });
        storageDlg.setContentView(view);
        // The sheet cannot be swiped or dragged shut; submit dismisses it explicitly.
        storageDlg.getBehavior().setHideable(false);
        storageDlg.getBehavior().setDraggable(false);
    }

    // type 0: source ("from") storage list, otherwise: target ("to") storage list
    private XRecyclerViewHelper initStorageListView(final int type, MaxHeightRecyclerView maxHeightRecyclerView, final List<Bean_storage_info> list) {
        // The list grows with its content up to 400dp and then scrolls.
        maxHeightRecyclerView.setMaxHeight(api.dp2px(400f));
        XRecyclerViewHelper helper = new XRecyclerViewHelper(activity, maxHeightRecyclerView, new XAdapter_RecyclerView(list, R.layout.d_listview_storage_info, new int[0], new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView viewHolder, View view, final int i) {
                // A tap on an item already selected in this list clears it. A tap on an item
                // selected in the other list is refused with a toast. Otherwise the previous
                // selection in this list is cleared and the tapped item is selected.
                Bean_storage_info item = list.get(i);
                if (type == 0) {
                    if (item.fromSelect) {
                        item.fromSelect = false;
                        // from_helper and to_helper are assigned only after this method returns,
                        // but they are read only on clicks, which come later.
                        from_helper.adapter.notifyItemChanged(i);
                        return;
                    }
                    if (item.toSelect) {
                        toast("从储位和到储位不能相同.");
                        return;
                    }
                    // Stops at the first match because only one item per list can hold the flag.
                    // For example, with A at 0 selected, tapping B at 2 clears and refreshes row
                    // 0, then sets and refreshes row 2.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).fromSelect) {
                            list.get(j).fromSelect = false;
                            from_helper.adapter.notifyItemChanged(j);
                            break;
                        }
                    }
                    item.fromSelect = true;
                    from_helper.adapter.notifyItemChanged(i);
                } else {
                    if (item.toSelect) {
                        item.toSelect = false;
                        to_helper.adapter.notifyItemChanged(i);
                        return;
                    }
                    // This mirrors the source list, with the roles of the two flags swapped.
                    if (item.fromSelect) {
                        toast("从储位和到储位不能相同.");
                        return;
                    }
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).toSelect) {
                            list.get(j).toSelect = false;
                            to_helper.adapter.notifyItemChanged(j);
                            break;
                        }
                    }
                    item.toSelect = true;
                    to_helper.adapter.notifyItemChanged(i);
                }
            }

            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView viewHolder, int i) {
                Bean_storage_info item = list.get(i);
                viewHolder.setTextView(R.id.tv_storeLocationCode, item.storeLocationCode);
                viewHolder.setTextView(R.id.tv_warehouseAreaName, item.warehouseAreaName);
                viewHolder.setTextView(R.id.tv_storeAreaName, item.storeAreaName);
                // Quantity is hidden because this dialog lists locations only.
                viewHolder.getItemView(R.id.layout_quantity).setVisibility(View.GONE);
                if (type == 0) {
                    // A selected item gets the highlight drawable; resource 0 removes the
                    // background from unselected rows so recycled views do not keep an old
                    // highlight.
                    viewHolder.getItemView(R.id.item_layout).setBackgroundResource(item.fromSelect ? R.drawable.bg_fafdff_85b3f5_10_stroke : 0);
                } else {
                    viewHolder.getItemView(R.id.item_layout).setBackgroundResource(item.toSelect ? R.drawable.bg_fafdff_85b3f5_10_stroke : 0);
                }
            }
        }));
        // Lays the list out vertically.
        helper.setLinearToRecyclerView(RecyclerView.VERTICAL, 0, null);
        return helper;
    }

    public void registerBroadcastReceiver() {
        // Registers with the same composed action string that onReceive compares against, so the
        // two must stay in step.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() +
                api.getAppVersionCode() + App.BroadcastReceiver_Action_updateStorageRelocateList);
    }

    public void unregisterReceiver() {
        // Unregisters the receiver added by registerBroadcastReceiver.
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
