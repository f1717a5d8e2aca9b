/*
 * Shows a paged list of payment orders, which the user can filter. updateOfPage asks for one page
 * with key and filterList: page 1 replaces the shared list and later pages are added after it.
 * Tapping a row opens DaKuanOrderDetailActivity with that row's orderId. The filter button opens
 * FilterActivity with request code 10000; the JSON list it returns replaces filterList, and
 * loading restarts from page 1.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_DataLine_dakuanOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Response_DaKuanOrderList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 打款单列表
 */
public class DaKuanOrderListActivity extends XBasePageListActivity {
    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("打款单");
        // A header holding only the filter button is added to the top bar; the activity itself
        // listens for its click, which onClick handles.
        View topView = api.getView(activity, R.layout.layout_fragment_head_only_filter);
        topView.findViewById(R.id.common_filter).setOnClickListener(this);
        layout_topbar.addView(topView);
    }

    /**
     * Search key sent with every page request, next to filterList.
     */
    String key;
    /**
     * The adapter from getRecyclerViewAdapter holds this list object, so it is changed in place
     * and never reassigned.
     */
    List<Bean_DataLine_dakuanOrder> list = new ArrayList<>();

    @Override
    public void updateOfPage(int page) {
        apii.DakuanOrderList_forGongHuoGuanLi(activity, page, key, filterList, new XResponseListener<Response_DaKuanOrderList>() {
            @Override
            public void succeed(Response_DaKuanOrderList response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // PageIndex and PageCount are stored from the response, and the paging code uses
                // them for the next page.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                List<Bean_DataLine_dakuanOrder> list_ = response.DataLine;
                // Page 1 clears the list, so a refresh or a new filter replaces the rows; page 2
                // or later adds to what is already shown.
                if (PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine leaves the rows unchanged, but the adapter is still notified.
                if (list_ != null) {
                    list.addAll(list_);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                Bean_DataLine_dakuanOrder bean = list.get(position);
                // orderId is passed as the only extra; the detail screen reads its order id from
                // extra "0".
                startActivityWithAnim(DaKuanOrderDetailActivity.class, false, bean.orderId);
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_DataLine_dakuanOrder bean = list.get(position);
                viewHolder.setTextView(R.id.tv_titleName, bean.orderNo);
                viewHolder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                viewHolder.setTextView(R.id.tv_orderStatus, bean.statusName);
                String colorStr = apii.getStatusColor(bean.statusName);
                // The status text color comes from apii.getStatusColor for the status name, and
                // must be a string that Color.parseColor accepts.
                viewHolder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(colorStr));
                viewHolder.setVisibility(R.id.layout_line1, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line2, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line3, View.VISIBLE);
                viewHolder.setVisibility(R.id.layout_line4, View.VISIBLE);

                viewHolder.setTextView(R.id.tv_line_key1, "类型");
                viewHolder.setTextView(R.id.tv_line_key2, "金额");
                viewHolder.setTextView(R.id.tv_line_key3, "创建人");
                viewHolder.setTextView(R.id.tv_line_key4, "创建时间");

                viewHolder.setTextView(R.id.tv_line_value1, bean.typeName);
                viewHolder.setTextView(R.id.tv_line_value2, XNumberUtils.formatDoubleXX(2, bean.money));
                viewHolder.setTextView(R.id.tv_line_value3, bean.createName);
                viewHolder.setTextView(R.id.tv_line_value4, bean.createDate);
            }
        });
    }

    /**
     * The current filter; it is sent with each page request and passed to FilterActivity, and a
     * filter result replaces it as a whole.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_filter:
                // "billmoney" selects the filter set; request code 10000 must match the case in
                // onActivityResult.
                startActivityForResult(FilterActivity.createIntent(activity, "billmoney", filterList), 10000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled filter screen keeps the old filter and the
        // rows already shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    String json = data.getStringExtra("item");
                    // Decodes the "item" extra as a JSON array of FilterBean.
                    filterList = new Gson().fromJson(json, new TypeToken<List<FilterBean>>() {
                    }.getType());
                    // Restarting from page 1 applies the new filter and clears the old rows
                    // through the PageIndex == 1 branch.
                    restartToGetFristPage();
                    break;
            }
        }
    }
}
