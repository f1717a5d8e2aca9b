/*
 * Lists the warehouse out and in records (发货/收货) for one order, requested 20 rows per page using
 * the order id passed in the intent under key "0". updateOfPage asks apii for a page. On success
 * it stores the server's page index and page count in the inherited PageIndex and PageCount
 * fields, resets the shared list on page 1 or appends to it otherwise, shows or hides the
 * empty-state view, and notifies the adapter. Tapping a row opens RukuChukuDetailActivity in
 * outbound or inbound mode, chosen by the record's document type.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RukuChukuDetailActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_DataLine_fashouhuolist;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Response_fashouhuoList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货模块(供货管理)"发货/收货"记录列表页面
 */
public class FaShouHuoListActivity extends XBasePageListActivity {
    
    /**
     * Read once in initializeView and sent with every page request, so it has to be set before any
     * page is requested.
     */
    String orderId;
    /**
     * Rows gathered across all loaded pages; the adapter's viewHolder and onItemClick index into
     * it by position.
     */
    List<Bean_DataLine_fashouhuolist> list = new ArrayList<>();
    
    @Override
    public void initializeView() {
        orderId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("发货/收货记录");
        
        // The empty-state view is inflated, stretched to fill its container and shown at the
        // start; it stays visible until a successful response leaves the list non-empty.
        View v = api.getView(activity, R.layout.c_list_no_data);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v);
        layout_noData.setVisibility(View.VISIBLE);
        
        // Adds 10 dp of horizontal padding, converted to pixels for the screen density.
        recyclerview.setPadding(api.dp2px(10), 0, api.dp2px(10), 0);
        
    }
    
    @Override
    public void updateOfPage(int pageIndex) {
        // Requests page pageIndex with a fixed page size of 20.
        apii.fashouHuoList_forGongHuoGuanLi(activity, pageIndex, 20, orderId, new XResponseListener<Response_fashouhuoList>() {
            @Override
            public void succeed(Response_fashouhuoList q) {
                // The refresh spinner is stopped in both callbacks, so a failed request does not
                // leave it spinning.
                setSwipeRefreshLayoutIsRefreshing(false);
                // Page values come from the response, not from the requested pageIndex, and the
                // reset check below tests this server value.
                PageIndex = q.PageIndex;
                PageCount = q.PageCount;
                
                List<Bean_DataLine_fashouhuolist> dataLine = q.DataLine;
                
                // Page 1 is treated as a fresh load and drops earlier rows; any other page
                // appends. Pages 1 and 2 with 20 and 5 rows give 25 rows, and a later page-1
                // response goes back to that page's rows only.
                if (PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine adds nothing but still lets the empty-state check and the
                // adapter refresh run.
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                // Tests the whole list rather than this page, so an empty later page keeps earlier
                // rows on screen with no empty view.
                if(list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                }else {
                    layout_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
            
            @Override
            public void failed(int code, String info) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the list and empty view are left unchanged and only the server's
                // message is shown.
                toast(info);
                
            }
        });
    }
    
    
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_fashouhuolist_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_DataLine_fashouhuolist model = list.get(position);
                // The comparison ignores case, so "whsout" also opens the outbound view; any other
                // docType opens the inbound view. Both branches pass the record's whsId.
                if (model.docType.equalsIgnoreCase("WhsOut")) {
                    //出库
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "outStorage", model.whsId);
                } else {
                    //入库
                    api.startActivitySerializable(activity, RukuChukuDetailActivity.class, false, "storage", model.whsId);
                }
            }
            
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_fashouhuolist model = list.get(position);
                
                // 订单信息
                holder.setTextView(R.id.tv_orderNo, model.whsNo);
                holder.setTextView(R.id.tv_orderStatus, model.whsStatusName);
                holder.setTextView(R.id.tv_payStatus, model.whsTypeName);
                // Types whose name contains "出" are shown in reddish text and all others in green;
                // both branches set a colour because holders are recycled.
                if (model.whsTypeName.contains("出")) {
                    holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor("#ff3300"));
                } else {
                    holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor("#5a821a"));
                }
                holder.setTextView(R.id.tv_man, model.createName);
                holder.setTextView(R.id.tv_date, model.whsDate);
                holder.setTextView(R.id.tv_ItemName, model.itemTypes);
                // The quantity is passed through XNumberUtils.formatDoubleX instead of being shown
                // raw.
                holder.setTextView(R.id.tv_totalQuantity, XNumberUtils.formatDoubleX(model.totalQuantity));
            }
            
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
                
            }
        });
    }
    
    
    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra views are registered for clicks here.
        return new int[0];
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }
    
    @Override
    public int getRecyclerViewDividerHeight() {
        // A height of 1 draws a thin divider between records.
        return 1;
    }
    
    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
    
}
