/*
 * Shows a fixed two-item sex list and hands the tapped value to
 * api.startActivityWithResultSerializable. setView reads the current value from extra "0", update
 * fills the list, and the adapter marks the row that equals the current value.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectSexActivity extends XBaseRecyclerViewActivity {
    String oldSelect;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择性别");
        oldSelect = getIntent().getStringExtra("0");
        // A missing extra becomes empty, so no row is marked.
        if (oldSelect == null) oldSelect = "";

        // Pull-to-refresh is turned off because the list never changes.
        setSwipeRefreshLayoutEnable(false);
    }

    List<String> list = new ArrayList<String>();

    @Override
    public void update() {
        // Clearing first keeps the list at exactly two items if update runs again.
        list.clear();
        list.add("男");
        list.add("女");
        adapter.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                String item = list.get(position);
                // The tapped string itself, 男 or 女, is the result.
                api.startActivityWithResultSerializable(activity, item);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String item = list.get(position);
                holder.setTextView(R.id.tv_name, item);
                // Only the row whose text equals the value passed in shows the current-choice
                // icon.
                if (item.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


}
