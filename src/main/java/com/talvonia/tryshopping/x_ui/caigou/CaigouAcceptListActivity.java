/*
 * Shows a read-only timeline of acceptance records, passed in as a JSON array string under the
 * intent extra "0". update parses that extra into the shared list and redraws the adapter. The
 * binder styles each row by its position: the first record is highlighted with its own icon layout
 * and colours, while the last and the middle records are greyed out with different icon layouts.
 * Pull-to-refresh is turned off and the row click handlers do nothing.
 */
package com.talvonia.tryshopping.x_ui.caigou;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.caigou.Bean_acceptRecords;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CaigouAcceptListActivity extends XBaseRecyclerViewActivity {

    /**
     * Filled only by update and read by the binder, which also uses its size to detect the last
     * row.
     */
    List<Bean_acceptRecords> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("受理流程");
        // 10dp padding above and below the list, with none at the sides.
        recyclerview.setPadding(0, api.dp2px(10), 0, api.dp2px(10));

        setSwipeRefreshLayoutEnable(false);//禁用下拉刷新功能


    }

    @Override
    public void update() {
        // Each update clears the list before adding the parsed records, so calling it again
        // replaces the rows instead of duplicating them.
        List<Bean_acceptRecords> list1 = XJsonUtils.jsonToListX(getIntent().getStringExtra("0"), Bean_acceptRecords.class);
        list.clear();
        list.addAll(list1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Item click and long-click handlers are left empty, so rows cannot be tapped.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_dinghuo_accept, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_acceptRecords item = list.get(position);
                holder.setTextView(R.id.tv_name, item.modifyName);
                holder.setTextView(R.id.tv_time, item.modifyDate);
                String remark = item.remark;
                // A null or empty remark is shown as "无".
                if (TextUtils.isEmpty(remark)) {
                    remark = "无";
                }
                holder.setTextView(R.id.tv_remark, remark);
                holder.setTextView(R.id.tv_status, item.statusName);
                // The first-row check runs before the last-row check. A single-record list
                // therefore shows the highlighted first-row style, never the grey last-row style.
                if (position == 0) {//第一条
                    holder.setVisibility(R.id.layout_iv0, View.VISIBLE);
                    holder.setVisibility(R.id.layout_iv1, View.GONE);
                    holder.setVisibility(R.id.layout_iv2, View.GONE);
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#000000"));
                    holder.getTextView(R.id.tv_time).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#cc0000"));
                    holder.getTextView(R.id.tv_remark).setTextColor(Color.parseColor("#333333"));
                } else if (position == list.size() - 1) {//最后一条
                    holder.setVisibility(R.id.layout_iv0, View.GONE);
                    holder.setVisibility(R.id.layout_iv1, View.GONE);
                    holder.setVisibility(R.id.layout_iv2, View.VISIBLE);
                    holder.getTextView(R.id.tv_time).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_remark).setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.setVisibility(R.id.layout_iv0, View.GONE);
                    holder.setVisibility(R.id.layout_iv1, View.VISIBLE);
                    holder.setVisibility(R.id.layout_iv2, View.GONE);
                    holder.getTextView(R.id.tv_time).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#999999"));
                    holder.getTextView(R.id.tv_remark).setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    /**
     * No divider colour, zero divider height and no click listener ids, so rows are drawn without
     * separators.
     */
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
        return new int[0];
    }
}
