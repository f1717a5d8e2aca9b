/*
 * Lets the user pick one delivery entry from a list the caller passes in as JSON. setView parses
 * extra "0" into Bean_deliveryNos objects and reads the previous choice from extra "1". update
 * only redraws, and tapping a row returns the chosen object through the api result helper. Rows
 * display deliveryNo but are matched on deliveryId.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_deliveryNos;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择提货配送单
 */
public class TypeList_static_select_tihuopeisong_order_Activity extends XBaseRecyclerViewActivity {


    /**
     * Holds a deliveryId, not the displayed number, because viewHolder compares it with
     * deliveryId.
     */
    String oldSelect;//getStringExtra

    List<Bean_deliveryNos> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择提货配送单");
        setSwipeRefreshLayoutEnable(false);
        String data = getIntent().getStringExtra("0");
        // A missing or empty extra leaves the list empty.
        if (!XStringUtils.isEmpty(data)) {
            // The class argument makes the parser build typed Bean_deliveryNos objects, so each
            // JSON element needs the deliveryNo and deliveryId fields used below.
            List<Bean_deliveryNos> list2 = XJsonUtils.jsonToListX(data, Bean_deliveryNos.class);
            list.addAll(list2);
        }

        oldSelect = getIntent().getStringExtra("1");
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public void update() {
        // The list is filled once in setView, so an update only redraws it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                Bean_deliveryNos dataLine = list.get(position);
                TypeList_static_select_tihuopeisong_order_Activity.this.api.startActivityWithResultSerializable(TypeList_static_select_tihuopeisong_order_Activity.this.activity, dataLine);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_deliveryNos dataLine = list.get(position);

                // The visible text is deliveryNo.
                holder.setTextView(R.id.tv_name, dataLine.deliveryNo);
                // The mark depends on deliveryId, so a caller that passes the displayed deliveryNo
                // in extra "1" gets no row marked.
                if (dataLine.deliveryId.equals(oldSelect)) {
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
        // One-unit divider; the color is left null.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


}
