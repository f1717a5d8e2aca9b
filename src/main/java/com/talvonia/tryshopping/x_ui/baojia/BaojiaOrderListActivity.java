/*
 * Shows a paged list of quotation orders. updateOfPage fetches one page, stores the returned
 * PageIndex and PageCount, and either replaces the rows (page 1) or appends them. Tapping a row
 * opens BaojiaOrderDetailActivity with the order id. The right title icon, shown only with the
 * "supply:order:offer:add" permission, opens the goods list to start a new quotation order. A
 * receiver registered in initializeView and removed in onDestroy reloads from the first page when
 * the detail screen broadcasts a cancellation.
 */
package com.talvonia.tryshopping.x_ui.baojia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.goodlist.GoodsLists_DingHuoTuiHuoActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Bean_DataLine_baojiaOrderList_Item;
import com.talvonia.tryshopping.xsdkoperation.entity.baojia.Response_baojiaOrderList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaojiaOrderListActivity extends XBasePageListActivity {
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    /**
     * Backing list of the adapter returned by getRecyclerViewAdapter. updateOfPage changes it in
     * place.
     */
    List<Bean_DataLine_baojiaOrderList_Item> list = new ArrayList<>();

    @Override
    public void initializeView() {

        // The receiver is registered before anything else, so a cancel broadcast from the detail
        // screen triggers a reload while this screen exists.
        registerBroadcastReceiver();

        setXTitleBar_CenterText("订货报价单");


        // The add icon appears only when Utils.funs grants this permission key. onClick maps the
        // icon to the create flow.
        if (Utils.funs("supply:order:offer:add")) {
            setXTitleBar_RightImage(R.mipmap.tianjia);
        }

        // Inflates a 48dp-high header and adds it to layout_topbar above the list.
        View head = api.getView(activity, R.layout.layout_fragment_head);
        ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                api.dp2px(48.0F));
        head.setLayoutParams(para);
        layout_topbar.addView(head);

    }

    @Override
    public void updateOfPage(int pIndex) {
        apii.baojiaOrderList(activity, pIndex, new XResponseListener<Response_baojiaOrderList>() {
            @Override
            public void succeed(Response_baojiaOrderList bean) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The server's paging values replace the base-class state used to request further
                // pages.
                PageIndex = bean.PageIndex;
                PageCount = bean.PageCount;
                List<Bean_DataLine_baojiaOrderList_Item> dataLine = bean.DataLine;
                // Page 1 replaces the rows, and later pages append. For example, a refresh that
                // returns PageIndex 1 clears the old rows, then a PageIndex 2 response adds its
                // rows after them.
                if (PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine adds nothing, but the adapter is still notified.
                if (dataLine != null) {
                    list.addAll(dataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                // Stops the refresh spinner on failure as well, then shows the server message.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No child view ids are registered, so onItemClick fires for the whole row.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

                Bean_DataLine_baojiaOrderList_Item item = list.get(position);
                // Passes orderId as the single extra, which the detail screen reads under key "0".
                startActivityWithAnim(BaojiaOrderDetailActivity.class, false,
                        item.orderId);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_baojiaOrderList_Item item = list.get(position);

                holder.setTextView(R.id.tv_titleName, item.orderNo);
                holder.setVisibility(R.id.tv_payStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_payStatus, item.payStatusName);
                // Both status labels are coloured by apii.getStatusColor for their names. Each
                // result must parse with Color.parseColor.
                String statusColor1 = apii.getStatusColor(item.payStatusName);
                holder.getTextView(R.id.tv_payStatus).setTextColor(Color.parseColor(statusColor1));

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, item.orderStatusName);
                String statusColor2 = apii.getStatusColor(item.orderStatusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor2));

                // All four key/value lines are made visible, because the shared row layout is used
                // by other modules.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "订单类型");
                holder.setTextView(R.id.tv_line_key2, "实退金额");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");

                // The first value is always blank. The second shows totalMoney via
                // XNumberUtils.formatDouble with 2.
                holder.setTextView(R.id.tv_line_value1, "");
                holder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDouble(2, item.totalMoney));
                holder.setTextView(R.id.tv_line_value3, item.createName);
                holder.setTextView(R.id.tv_line_value4, item.orderDate);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its clicks first. The right icon then opens the goods list with
        // the tag string as its extra.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                startActivityWithAnim(GoodsLists_DingHuoTuiHuoActivity.class,
                        false, "TAG_Add_New_BaoJia_Order");
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Removes the receiver before the base class tears down, pairing with the registration in
        // initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App
                .BroadcastReceiver_Action_Update_BaojiaOrderList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only on the update action, which the detail screen sends after a successful
            // cancel. It then reloads from the first page.
            if (intent.getAction().equals(App
                    .BroadcastReceiver_Action_Update_BaojiaOrderList)) {
                restartToGetFristPage();
            }

        }
    };
}
