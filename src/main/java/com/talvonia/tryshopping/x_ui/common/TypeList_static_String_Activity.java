/*
 * Lets the user pick one string from a list the caller passes in as JSON, with no network request.
 * setView parses extra "0" into the local list and reads the previous choice from extra "1".
 * update only asks the adapter to redraw, and tapping a row returns the chosen String through the
 * api result helper.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型
 */
public class TypeList_static_String_Activity extends XBaseRecyclerViewActivity {


    String oldSelect;//getStringExtra

    /**
     * Filled only in setView and never cleared in this class.
     */
    List<String> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择类型");
        setSwipeRefreshLayoutEnable(false);
        String data = getIntent().getStringExtra("0");
        // A missing or empty extra leaves the list empty. Example: ["A","B"] yields two rows, A
        // and B.
        if (!XStringUtils.isEmpty(data)) {
            // The elements are used as Strings below, so the extra is expected to hold a JSON
            // array of strings.
            List<String> list2 = XJsonUtils.jsonToList(data);
            list.addAll(list2);
        }

        oldSelect = getIntent().getStringExtra("1");
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public void update() {
        // The data is already local, so an update is only a redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                String dataLine = list.get(position);
                // The chosen text itself is what is returned.
                TypeList_static_String_Activity.this.api.startActivityWithResultSerializable(TypeList_static_String_Activity.this.activity, dataLine);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String dataLine = list.get(position);

                holder.setTextView(R.id.tv_name, dataLine);
                // A row is marked when its text equals the previous choice exactly.
                if (dataLine.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // One-unit divider; no color is given.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


}
