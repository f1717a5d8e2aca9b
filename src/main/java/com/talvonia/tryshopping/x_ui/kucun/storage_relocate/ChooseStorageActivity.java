/*
 * Shows the storage locations returned for the warehouse id saved in shared preferences, lets the
 * user mark one, and hands the marked one back on submit. update() replaces the list and resets
 * preIndex. Item clicks set toSelect on the tapped row and clear it on the row at preIndex. The
 * footer's submit button passes the id and storeLocationName of the first row with toSelect set to
 * startActivityWithResultSerializable, or shows a prompt if no row has it.
 */
package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Bean_storage_info;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate.Response_getStorageFormGood;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

public class ChooseStorageActivity extends XBaseRecyclerViewActivity<Bean_storage_info> {


    /**
     * Read from shared preferences in setView and sent as the warehouse argument of every list
     * request.
     */
    private String whsId;
    /**
     * Index in listData of the row this screen last selected, or -1 for none; reset whenever
     * listData is replaced so it never points at a row from an older list.
     */
    private int preIndex = -1;

    /**
     * Intent extra "0"; only its comparison in isRetailIn affects the request.
     */
    private String tag;

    @Override
    public void setView() {
        setXTitleBar_CenterText("整单退回储位");
        tag = getIntent().getStringExtra("0");
        whsId = XSharePreferencesUtils.getString("SP_whsId");

        // The footer's tv_submit is wired to this activity, so its taps reach onClick.
        initBottomBar();

        srfl.setBackgroundColor(getResources().getColor(R.color.background));

        //取消闪烁动画
        if (recyclerview.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initBottomBar() {
        View view = api.getView(activity, R.layout.common_bottombar);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        layout_xFooterBar.addView(view);
    }

    @Override
    public void update() {

        // Only whsId and the result of isRetailIn are supplied; the other filter arguments are
        // passed as null.
        apii.getStorageListFormGood(activity, whsId, null, null, isRetailIn(), null, new XResponseListener2<Response_getStorageFormGood>() {
            @Override
            public void succeed(Response_getStorageFormGood response, Map<String, String> headers) {
                hideLoad();
                // A missing body or data leaves the current list and selection as they were.
                if (response == null || response.data == null)
                    return;

                listData.clear();
                // Cleared together with listData so the next click does not try to unselect a row
                // at an index from the old list.
                preIndex = -1;
                listData.addAll(response.data.content);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    // true for a whole-order refund, otherwise null (no filter)
    private Boolean isRetailIn() {
        // The constant is the receiver, so a missing extra (null tag) simply yields null.
        if ("TAG_Order_All_Refund".equals(tag))
            return true;
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_update_storage_qty, null,
                new X1BaseListener() {
                    // Converted once when the listener is created and reused on every bind.
                    final int dp10 = api.dp2px(10);

                    @Override
                    public void viewHolder(final X1BaseViewHolder holder, final int position) {

                        {
                            View line = holder.getItemView(R.id.item_layout);
                            // Example: rows get 10dp left, right and bottom padding, and only row
                            // 0 also gets 10dp at the top, so adjacent rows are 10dp apart, not
                            // 20dp.
                            line.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                        }
                        holder.setVisibility(R.id.iv_select, View.VISIBLE);

                        Bean_storage_info item = listData.get(position);
                        holder.setTextView(R.id.tv_storeLocationCode, item.storeLocationCode);
                        holder.setTextView(R.id.tv_warehouseAreaName, item.warehouseAreaName);
                        holder.setTextView(R.id.tv_storeAreaName, item.storeAreaName);
                        // Rebinding after notifyItemChanged is what swaps the icon when toSelect
                        // changes.
                        holder.setImageView(R.id.iv_select, item.toSelect ? R.mipmap.d_xuanzhong : R.mipmap.d_weixuanzhong);
                    }

                    @Override
                    public void onItemClick(final X1BaseViewHolder holder, final View view, final int position) {
                        Bean_storage_info view_item = listData.get(position);
                        // Tapping the selected row again does nothing, so a selection can be
                        // replaced but never cleared.
                        if (view_item.toSelect)//已经选中
                            return;
                        //新的选中
                        view_item.toSelect = true;
                        adapter.notifyItemChanged(position);
                        // Example: row 2 selected and row 5 tapped: row 5 becomes selected, row 2
                        // is cleared and redrawn, and preIndex becomes 5.
                        if (preIndex >= 0) {//有选中
                            listData.get(preIndex).toSelect = false;
                            adapter.notifyItemChanged(preIndex);
                        }
                        preIndex = position;
                    }

                    @Override
                    public void onItemLongClick(final X1BaseViewHolder holder, final View view, final int position) {

                    }
                });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Empty because the submit button's listener is attached directly in initBottomBar.
        return new int[0];
    }

    @Override
    public void onClick(View v) {        super.onClick(v);
        if (v.getId() == R.id.tv_submit) {
            // Stops at the first item with toSelect set and returns it to the caller.
            for (Bean_storage_info item : listData) {
                if (item.toSelect) {
                    api.startActivityWithResultSerializable(activity, item.id, item.storeLocationName);
                    return;
                }
            }
            // Reached when no item is selected, including when the list is empty.
            toast("请选择退回储位!");
        }
    }
}
