/*
 * Shows a paged list of retail invoices and lets the user sort, filter, open or add them.
 * updateOfPage asks apii for one page using the current orderField, orderSort and searchBeans. Its
 * callback fills the shared list that the adapter renders, and a first page clears the list before
 * adding. Top bar clicks change the sort or filter state and then call restartToGetFristPage, and
 * so do a matching broadcast, a filter result and onNewIntent. The receiver is registered in
 * initializeView and unregistered in onDestroy.
 */
package com.talvonia.tryshopping.x_ui.lingshou.retail_invoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Bean_retail_invoice_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.retail_invoice.Response_getRetailInvoiceList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 零售开票--列表
 */
public class RetailInvoiceListActivity extends XBasePageListActivity {

    /**
     * Request code used to start FilterActivity; onActivityResult reads the filter result only
     * when the returned request code matches it.
     */
    private static final int CODE_FILTER = 10010;
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initializeView, so the receiver does
        // not outlive the activity.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_update_RetailInvoiceList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No view ids are returned here; the top bar views get this activity as their click
        // listener in initTopBar instead.
        return new int[0];
    }

    /**
     * Reloads from the first page when the invoice-list update action arrives; other actions are
     * ignored, and the null check covers intents without an action.
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(App.BroadcastReceiver_Action_update_RetailInvoiceList)) {
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        setXTitleBar_CenterText("零售开票");
        setXTitleBar_RightImage(R.mipmap.tianjia);
        initTopBar();
        // The placeholder starts visible; updateOfPage hides it once the list holds at least one
        // invoice.
        initNoData();
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    private void initNoData() {
        View view = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) view.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有零售开票哦~");
        // The placeholder fills the no-data container.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(view);
        layout_noData.setVisibility(View.VISIBLE);
    }

    /**
     * Filter conditions from FilterActivity, sent with every list request; cleared whenever a sort
     * button is pressed and replaced when a filter result arrives.
     */
    private List<FilterBean> searchBeans = new ArrayList<>();

    /**
     * Sort state sent with each request. orderField is date or amount, orderSort is desc or asc,
     * and the list starts newest first.
     */
    private String orderField = "date";
    private String orderSort = "desc";

    private TextView tv_desc_news;
    private TextView filter_text;
    private TextView tv_order_by_txt;
    private ImageView iv_order_by_img;

    private void initTopBar() {
        View view = api.getView(activity, R.layout.layout_fragment_head);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);

        // These three views route to onClick below: date sort, amount sort and the filter screen.
        tv_desc_news.setOnClickListener(this);
        view.findViewById(R.id.tv_desc_price).setOnClickListener(this);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        // Full width and a fixed 48dp height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int pos) {
                Bean_retail_invoice_info entity = list.get(pos);
                // Only the invoice id is passed to the detail screen.
                api.startActivitySerializable(activity, RetailInvoiceDetailActivity.class, false, entity.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int pos) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int pos) {
                Bean_retail_invoice_info entity = list.get(pos);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, entity.statusDesc);
                // apii maps the status text to a colour string, which Color.parseColor turns into
                // the status text colour.
                String statusColor = apii.getStatusColor(entity.statusDesc);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));
                holder.setTextView(R.id.tv_titleName, entity.invoiceNumber);
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "开票金额");
                holder.setTextView(R.id.tv_line_key2, "申请人");
                holder.setTextView(R.id.tv_line_key3, "申请时间");
                // The amount is shown as given after a yuan sign, so a sumAmount of 120.5 shows as
                // ￥120.5.
                holder.setTextView(R.id.tv_line_value1, "￥"+entity.sumAmount);
                holder.setTextView(R.id.tv_line_value2, entity.createName);
                holder.setTextView(R.id.tv_line_value3, entity.createDate);
            }

        });
    }

    /**
     * Shared by the adapter and updateOfPage; the adapter is notified after each change so the
     * positions used in the click handlers match the rows.
     */
    private List<Bean_retail_invoice_info> list = new ArrayList<>();

    @Override
    public void updateOfPage(final int page) {
        // Each request carries the current sort fields and filter list, so changing them takes
        // effect only on the next reload.
        apii.getRetailInvoiceList(activity, page, null, orderField, orderSort, searchBeans, new XResponseListener2<Response_getRetailInvoiceList>() {
            @Override
            public void succeed(Response_getRetailInvoiceList result, Map<String, String> nextToken) {
                // The refresh spinner is stopped on every reply, including an empty one that
                // returns early.
                setSwipeRefreshLayoutIsRefreshing(false);
                if (result == null || result.data == null) {
                    return;
                }
                // The server's page index and page count are stored in the inherited paging
                // fields.
                PageIndex = result.data.pageIndex;
                PageCount = result.data.pageCount;

                // first page replaces the list
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                List<Bean_retail_invoice_info> orders = result.data.content;
                if (orders != null) {
                    list.addAll(orders);
                }
                // After a reload with no results the placeholder shows again; any invoices hide
                // it.
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String failCode, String failMessage) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the list keeps its current contents and only a toast is shown.
                toast(failMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_iv:
                api.startActivitySerializable(activity, AddRetailInvoiceActivity.class, false);
                break;
            case R.id.tv_desc_news://时间排序
                // Switching to date always resets to descending. A repeat click on date keeps the
                // order and the top bar colours unchanged but still clears filters and reloads.
                if (orderField == null || !orderField.equals("date")) {
                    orderField = "date";
                    orderSort = "desc";
                    topbarUI();
                }
                searchBeans.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_desc_price://金额排序
                // Repeated amount clicks toggle the direction: the first click gives desc, the
                // second asc, the third desc again. Coming from date always starts at desc.
                if (orderField != null && orderField.equals("amount")) {
                    if (orderSort != null && orderSort.equals("desc"))
                        orderSort = "asc";
                    else
                        orderSort = "desc";
                } else {
                    orderField = "amount";
                    orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;

            case R.id.common_filter://高级筛选
                // The current filters are passed to FilterActivity, whose result returns to
                // onActivityResult under CODE_FILTER.
                Intent startFilter = FilterActivity.createIntent(activity, "retailInvoice", "core", searchBeans);
                startActivityForResult(startFilter, CODE_FILTER);
                break;
        }
    }

    /**
     * Shows the active sort label in dark grey and dims the others. The arrow uses the default
     * icon for date and a direction icon for amount, and any other orderField leaves the views
     * unchanged.
     */
    private void topbarUI() {
        if (orderField != null && orderField.equals("date")) {
            tv_desc_news.setTextColor(Color.parseColor("#333333"));
            tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            iv_order_by_img.setImageResource(R.mipmap.desc_default);
        } else if (orderField != null && orderField.equals("amount")) {
            tv_desc_news.setTextColor(Color.parseColor("#666666"));
            tv_order_by_txt.setTextColor(Color.parseColor("#333333"));
            filter_text.setTextColor(Color.parseColor("#666666"));
            if (orderSort != null && orderSort.equals("desc")) {
                iv_order_by_img.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_order_by_img.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_FILTER) {
            searchBeans.clear();
            // The chosen filters come back as JSON under the item extra and are parsed into
            // FilterBean objects that replace the old ones.
            String items = data.getStringExtra("item");
            List<FilterBean> list = XJsonUtils.jsonToListX(items, FilterBean.class);
            searchBeans.addAll(list);
            topbarUI();
            // Shows the refresh spinner while the filtered reload runs; updateOfPage turns it off
            // when the reply arrives.
            setSwipeRefreshLayoutIsRefreshing(true);
            restartToGetFristPage();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running activity reloads from the first page with the current sort
        // and filter state.
        restartToGetFristPage();
    }
}
