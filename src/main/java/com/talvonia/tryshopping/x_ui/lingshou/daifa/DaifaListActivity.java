/*
 * Shows a paged list of drop-ship orders, each row laid out as a title, a coloured status and five
 * key/value lines. updateOfPage fetches one page: page 1 clears the list and later pages append.
 * The shared searchBeans filter goes with every request. The filter screen (request 303), the
 * latest-first header button and an app-wide update broadcast all restart from the first page. The
 * broadcast receiver is registered in initializeView and unregistered in onDestroy, so its
 * lifetime matches the activity's. Tapping a row opens the detail screen with that order's id.
 */
package com.talvonia.tryshopping.x_ui.lingshou.daifa;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Content_daifaList;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Bean_Data_daifaList;
import com.talvonia.tryshopping.xsdkoperation.bean.daifa.Response_daifaList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DaifaListActivity extends XBasePageListActivity {
    TextView tv_desc_news, filter_text, tv_order_by_txt;
    ImageView iv_order_by_img;
    View tv_desc_price;
    /**
     * Backing list for the adapter. It is filled only by updateOfPage.
     */
    List<Bean_Content_daifaList> list = new ArrayList<>();
    List<FilterBean> searchBeans = new ArrayList<>();
    /**
     * Sort state starts as latest-first. The header button resets it to these same values.
     */
    private String orderSort = "desc", orderField = "newWhsIn";
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any update broadcast for drop-ship orders reloads from page 1. The extras are read
            // but not otherwise used here.
            if (action.equals(App.BroadcastReceiver_Action_Update_DaifaOrder_list)) {
                String id = intent.getStringExtra("0");
                String remark = intent.getStringExtra("1");
                String orderStatus = intent.getStringExtra("2");
                restartToGetFristPage();
            }
        }
    };

    @Override
    public void initializeView() {
        registerBroadcastReceiver();
        setXTitleBar_CenterText("代发订单");
        View view = api.getView(activity, R.layout.layout_fragment_head);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        filter_text = (TextView) view.findViewById(R.id.filter_text);
        tv_order_by_txt = (TextView) view.findViewById(R.id.tv_order_by_txt);
        iv_order_by_img = (ImageView) view.findViewById(R.id.iv_order_by_img);
        tv_desc_price = view.findViewById(R.id.tv_desc_price);
        // The price sort control in the shared header layout is hidden for this list.
        tv_desc_price.setVisibility(View.GONE);
        tv_desc_news.setOnClickListener(this);
        // The header is full width and 48dp high.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(view);
    }

    @Override
    public void updateOfPage(int page) {
        apii.daifaOrderList(activity, page, searchBeans, null, new XResponseListener2<Response_daifaList>() {
            @Override
            public void succeed(Response_daifaList resp, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);
                Bean_Data_daifaList data = resp.data;
                if (data == null)
                    return;
                // PageIndex and PageCount come from the server response. This lets the base class
                // decide whether another page can be loaded.
                PageIndex = data.pageIndex;
                PageCount = data.pageCount;
                // Only page 1 clears the list. Every other page appends its content to the rows
                // already shown.
                if (PageIndex == 1)
                    list.clear();
                List<Bean_Content_daifaList> content = data.content;
                if (content != null)
                    list.addAll(content);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_Content_daifaList bean = list.get(position);
                api.startActivitySerializable(activity, DaifaDetailActivity.class, false, bean.id);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Content_daifaList item = list.get(position);
                holder.setTextView(R.id.tv_titleName, item.orderNo);

                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, item.statusName);
                // The status text colour is looked up from the status name and parsed with
                // Color.parseColor, which accepts forms such as "#RRGGBB".
                String color = apii.getStatusColor(item.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(color));

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);
                holder.setVisibility(R.id.layout_line5, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "类型");
                holder.setTextView(R.id.tv_line_key2, "代发方");
                holder.setTextView(R.id.tv_line_key3, "数量");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_key5, "创建时间");

                holder.setTextView(R.id.tv_line_value1, item.orderTypeName);
                holder.setTextView(R.id.tv_line_value2, getSupplyingName(item.supplyingWay));
                // Quantity goes through formatDoubleX rather than being printed raw.
                holder.setTextView(R.id.tv_line_value3, XNumberUtils.formatDoubleX(item.totalQuantity));
                holder.setTextView(R.id.tv_line_value4, item.createName);
                holder.setTextView(R.id.tv_line_value5, item.createDate);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to the app's main screen instead of simply closing this one. The title-bar
        // back icon in onClick does the same.
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_filter:
                // Request code 303 ties this to onActivityResult. The current searchBeans are
                // passed so the filter screen opens with them.
                startActivityForResult(FilterActivity.createIntent(activity, "orderHq", null, searchBeans), 303);
                break;
            case R.id.x_titlebar_left_iv:
                startActivityWithAnim(App.getMainClass(), true);
                break;
            case R.id.tv_desc_news:
                // Forces latest-first, descending sort. It then clears all filters and reloads
                // page 1, so this button also acts as a reset.
                if (this.orderField == null || !this.orderField.equals("newWhsIn")) {
                    this.orderField = "newWhsIn";
                    this.orderSort = "desc";
                }
                topbarUI();
                searchBeans.clear();
                restartToGetFristPage();
                break;
        }
    }

    private void topbarUI() {
        // Recolours the header only when latest-first is the active sort: the button is
        // highlighted, and the sort and filter labels are dimmed. After the button handler above
        // runs, that condition always holds.
        if (this.orderField == null || !this.orderField.equals("newWhsIn")) {
            return;
        }
        tv_desc_news.setTextColor(Color.parseColor("#333333"));
        tv_order_by_txt.setTextColor(Color.parseColor("#666666"));
        filter_text.setTextColor(Color.parseColor("#666666"));
        iv_order_by_img.setImageResource(R.mipmap.desc_default);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 303 is handled. The filter label is tinted as
        // active, and searchBeans is replaced by the returned JSON list before page 1 reloads.
        if (resultCode == Activity.RESULT_OK && requestCode == 303) {
            filter_text.setTextColor(getResources().getColor(R.color.primary_color));
            searchBeans.clear();
            List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            searchBeans.addAll(list);
            restartToGetFristPage();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy(), pairing with the registration in
        // initializeView.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, App.BroadcastReceiver_Action_Update_DaifaOrder_list);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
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
     * Maps supplying-way code 1 and code 2 to their two labels. Any other value gives an empty
     * string.
     */
    private String getSupplyingName(int val) {
        String s = "";
        if (val == 1) {
            s = "品牌";
        } else if (val == 2) {
            s = "门店";
        }
        return s;
    }
}
