/*
 * Shows an order's acceptance steps as a vertical timeline, built entirely from a JSON string
 * passed in the launching intent under key "0". update parses that string into the shared list
 * field, which the adapter created in getRecyclerViewAdapter also reads, and then notifies the
 * adapter. No request is made, so the rows change only when update runs. Each row's icon and text
 * colours depend on its position: the first row is highlighted with the top icon, the last row
 * gets the bottom icon, and every other row gets the middle icon.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_acceptInfoList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货模块(供货管理)的“受理流程”
 */
public class DinghuoAcceptListActivity extends XBaseRecyclerViewActivity {
    
    /**
     * Backing list shared with the adapter: it is passed to the adapter's constructor and read in
     * viewHolder, so update clears and refills this instance instead of assigning a new list.
     */
    List<Bean_dinghuo_acceptInfoList> list = new ArrayList<>();
    
    @Override
    public void setView() {
        setXTitleBar_CenterText("受理流程");
        // Adds 10 dp of padding above and below the list, converted to pixels by api.dp2px so the
        // gap looks the same at any screen density.
        recyclerview.setPadding(0, api.dp2px(10), 0, api.dp2px(10));
        // The rows come only from the intent, so a pull-down refresh would have nothing new to
        // load.
        setSwipeRefreshLayoutEnable(false);//禁用下拉刷新
    }
    
    @Override
    public void update() {
        String r = getIntent().getStringExtra("0");
        // This local list shadows the field of the same name, so the next two lines need this. to
        // reach the field.
        List<Bean_dinghuo_acceptInfoList> list = XJsonUtils.jsonToListX(r, Bean_dinghuo_acceptInfoList.class);
        // Clearing before adding makes each call a replacement: running update twice with the same
        // extra still shows each step once.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Passes a null third argument and a listener whose click and long-click callbacks are
        // empty, so the timeline rows are display-only.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_dinghuo_accept, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                
            }
            
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                
            }
            
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_dinghuo_acceptInfoList model = list.get(position);
                
                holder.setTextView(R.id.tv_name, model.createName);
                holder.setTextView(R.id.tv_time, model.createDate);
                // A null or empty remark shows "无" instead of a blank field.
                holder.setTextView(R.id.tv_remark, TextUtils.isEmpty(model.remark) ? "无" : model.remark);
                holder.setTextView(R.id.tv_status, model.statusName);
                
                //第一条高亮并用顶部图标，最后一条用底部图标，其余用中间图标
                if (position == 0) {
                    // Each branch sets all three icon layouts and all four text colours because
                    // row holders are recycled; leaving any of them unset would carry over the
                    // state of the row the holder showed before.
                    holder.setVisibility(R.id.layout_iv0, View.VISIBLE);
                    holder.setVisibility(R.id.layout_iv1, View.GONE);
                    holder.setVisibility(R.id.layout_iv2, View.GONE);
                    holder.getTextView(R.id.tv_name).setTextColor(Color.parseColor("#000000"));
                    holder.getTextView(R.id.tv_time).setTextColor(Color.parseColor("#666666"));
                    holder.getTextView(R.id.tv_status).setTextColor(Color.parseColor("#cc0000"));
                    holder.getTextView(R.id.tv_remark).setTextColor(Color.parseColor("#333333"));
                } else if (position == list.size() - 1) {
                    // With three rows, position 2 lands here and position 1 falls to the else
                    // branch; with a single row, position 0 is also the last but matches the first
                    // branch, so it gets the top icon.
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
    
    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views on this screen need click handling.
        return new int[0];
    }
    
    @Override
    public int getRecyclerViewDividerHeight() {
        // A zero divider height lets the timeline rows sit directly against each other.
        return 0;
    }
    
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
