/*
 * Shows a paged list of in-store machining orders and lets the user open one, add one, or batch
 * add. Each page is requested through apii.getInStoreMachiningList using the inherited keyword and
 * searchBeans, and the rows are handed to setXListData. Rows show fields of
 * Bean_in_store_machining_info, and a tap opens the detail screen with the row id. The list
 * reloads from page one when onNewIntent fires or when a broadcast with the in-store machining
 * update action arrives. The receiver is registered in initializeView and unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Bean_in_store_machining_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.InStoreMachining.Response_getInStoreMachiningList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

public class InStoreMachiningListActivity extends XBasePageListActivity_orderList<Bean_in_store_machining_info>{

    @Override
    public void initializeView() {
        // Registered first, before any loading, and paired with unregisterReceiver in onDestroy on
        // the same myBroadcastReceiver instance.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("店内加工单");

        // The inherited filter strip is hidden, and tv_submit1 is repurposed as the batch add
        // entry that onClick handles.
        layout_topBar_filter.setVisibility(View.GONE);
        tv_submit1.setVisibility(View.VISIBLE);
        tv_submit1.setText("批量新增");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void updateOfPage(int pagenumber) {
        // The callback turns the refresh spinner off on both success and failure, so a failed page
        // never leaves it spinning.
        apii.getInStoreMachiningList(activity, pagenumber, keyword, searchBeans, new XResponseListener2<Response_getInStoreMachiningList>() {
            @Override
            public void succeed(Response_getInStoreMachiningList bean, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // A response with no data changes nothing: the rows, the empty-state view and the
                // count keep their previous values.
                if(bean.data==null)
                    return;

                setXListData(
                        bean.data.pageIndex,
                        bean.data.pageCount,
                        bean.data.content);

                // Checked against the whole of listData after setXListData, so the empty state
                // appears only when no rows are loaded at all, not just when this page is empty.
                layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                // Shows the server's total count, which can exceed the number of rows loaded so
                // far.
                tv_orderCount.setText(XNumberUtils.formatDoubleX( bean.data.totalCount));
            }
            @Override
            public void failed(String errorCode, String errorInfo) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorInfo);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5, null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // Only the first row gets top padding, so every gap comes from bottom
                        // padding; with dp10 the first row has 10 above and 10 below, later rows 0
                        // above and 10 below, giving even 10-unit gaps.
                        holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                        Bean_in_store_machining_info bean = listData.get(position);

                        holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                        holder.setTextView(R.id.tv_orderStatus, bean.orderStatusName);
                        // The colour string is looked up from the status name, and
                        // Color.parseColor throws IllegalArgumentException if the string is not a
                        // colour it can parse.
                        String color=apii.getStatusColor(bean.orderStatusName);
                        holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));
                        holder.setTextView(R.id.tv_titleName,  bean.orderNo);

                        // All five key/value lines are set visible on every bind, so a reused
                        // holder always shows the full set for this shared common layout.
                        holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                        holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                        holder.setTextView(R.id.tv_line_key1, "商品");
                        holder.setTextView(R.id.tv_line_key2,"计划数量");
                        holder.setTextView(R.id.tv_line_key3, "生产线");
                        holder.setTextView(R.id.tv_line_key4, "创建人");
                        holder.setTextView(R.id.tv_line_key5, "创建时间");

                        holder.setTextView(R.id.tv_line_value1,  bean.itemName);
                        holder.setTextView(R.id.tv_line_value2,  XNumberUtils.formatDoubleX(bean.quantity));
                        holder.setTextView(R.id.tv_line_value3,  bean.productionLineName);
                        holder.setTextView(R.id.tv_line_value4,  bean.createName);
                        holder.setTextView(R.id.tv_line_value5,  bean.createDate);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        Bean_in_store_machining_info bean = listData.get(position);
                        // Only the order id is passed, so the detail screen works from that single
                        // value.
                        api.startActivitySerializable(activity, InStoreMachiningDetailActivity.class, false, bean.id);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_screen:
                // Opens the filter screen with the current searchBeans under request code 303.
                startActivityForResult(FilterActivity.createIntent(activity, "InStoreMachiningGuide", "product", searchBeans), 303);
                break;
            case R.id.tv_submit://新增
                api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false);
                break;
            case R.id.tv_submit1://批量新增
                // The extra tag string is what separates batch add from the single add above,
                // which passes no extra.
                api.startActivitySerializable(activity, AddInStoreMachiningActivity.class, false, "TAG_Batch_Add_In_Store_Machining");
                break;
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity restarts loading at page one.
        restartToGetFristPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * 要监听的事件
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver,App.BroadcastReceiver_Action_update_inStoreMachiningList);
    }
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
    /**
     * Created once with the activity, so register and unregister refer to the same instance;
     * intents with a null or different action are ignored.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(App.BroadcastReceiver_Action_update_inStoreMachiningList)) {
                    restartToGetFristPage();
                }
            }
        }
    };
}
