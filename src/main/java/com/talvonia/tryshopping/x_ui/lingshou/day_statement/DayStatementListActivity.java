/*
 * Shows a paged list of store daily statements and lets the user add, filter, scan for or open
 * one. Each page request sends the current keyword, a fixed date-descending order and the filter
 * conditions to apii.getDayStatementList. The response is merged into the list field that the
 * adapter renders: a reported page index of 0 or 1 replaces the rows, and any other index appends
 * to them. The filter screen and the scanner return through onActivityResult, which updates
 * searchBeans or keyword and then calls restartToGetFristPage; pull-to-refresh and the header's
 * sort label each clear one criterion before doing the same.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.x_ui.common.ScanXActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_day_statement_info;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayStatementListActivity extends XBasePageListActivity {

    /**
     * Request code used both when starting FilterActivity and when matching its result in
     * onActivityResult.
     */
    private static final int CODE_FILTER = 10010;
    /**
     * Filter conditions sent with every page request; replaced wholesale when the filter screen
     * returns, cleared by the sort label, and handed to FilterActivity each time it opens.
     */
    private List<FilterBean> searchBeans = new ArrayList<FilterBean>();
    private TextView tv_desc_news;
    /**
     * Keyword returned by the scanner; null means no keyword, and pull-to-refresh resets it to
     * null.
     */
    private String keyword;
    /**
     * Nothing shown here changes orderField or orderSort, so every request asks for date,
     * descending.
     */
    private String orderField = "date";
    private String orderSort = "desc";
    /**
     * The adapter is built over this instance, so rows are changed in place with clear and addAll
     * rather than by assigning a new list.
     */
    private List<Bean_day_statement_info> list = new ArrayList<Bean_day_statement_info>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("门店日结单");

        xTitleBar.setActionbarRightImages(
                R.mipmap.tianjia,
                R.mipmap.suosou_da, -1);

        // Pull-to-refresh drops only the scanned keyword; filter conditions in searchBeans stay in
        // effect.
        srfl.setOnRefreshListener(() -> {
            keyword = null;
            restartToGetFristPage();
        });
        initTopBar();
        initNoData();
    }


    private void initTopBar() {
        View view = api.getView(activity, R.layout.layout_fragment_head);
        // The price sort label is hidden, leaving tv_desc_news and the filter button as the
        // header's click targets.
        view.findViewById(R.id.tv_desc_price).setVisibility(View.GONE);
        tv_desc_news = (TextView) view.findViewById(R.id.tv_desc_news);
        tv_desc_news.setOnClickListener(this);
        view.findViewById(R.id.common_filter).setOnClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                api.dp2px(48)));
        layout_topbar.addView(view);
    }

    private void initNoData() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) noDataView.findViewById(R.id.tv_nodata_message)).setText(String.format("还没有%s哦~", xTitleBar.actionbar_center_tv.getText().toString()));
        noDataView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noDataView);
        // The empty view starts visible and is hidden only once a response leaves the list
        // non-empty.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int PageIndex) {
        apii.getDayStatementList(activity, PageIndex, keyword, orderField, orderSort, searchBeans, new XResponseListener2<Response_getDayStatementList>() {
            @Override
            public void succeed(Response_getDayStatementList response, Map<String, String> debugMsgMap) {
                // The spinner is stopped before the null check, so it also stops when the response
                // carries no data.
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response == null || response.data == null)
                    return;
                // Page state comes from the server's reply, not from the PageIndex argument that
                // was requested.
                DayStatementListActivity.this.PageIndex = response.data.pageIndex;
                DayStatementListActivity.this.PageCount = response.data.pageCount;
                // Both 0 and 1 count as the first page. For example, a reply with pageIndex 1
                // clears the list and then fills it, while pageIndex 2 appends its rows after the
                // first page's rows.
                if (DayStatementListActivity.this.PageIndex == 0 || DayStatementListActivity.this.PageIndex == 1) {
                    list.clear();
                }
                List<Bean_day_statement_info> DataLine = response.data.content;
                if (DataLine != null)
                    list.addAll(DataLine);
                // Visibility follows the accumulated list, so an empty later page does not show
                // the empty view while earlier rows remain.
                layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the list is left as it was, so previously loaded rows stay on screen.
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_day_statement_info info = list.get(position);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, info.statusName);
                // The returned string goes to Color.parseColor, which throws
                // IllegalArgumentException unless it is a parseable color such as #RRGGBB.
                String c = apii.getStatusColor(info.statusName);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(c));
                holder.setTextView(R.id.tv_titleName, info.statementSn);

                // All four rows are made visible on every bind because holders are recycled and
                // the shared item layout can contain hidden rows.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);

                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "类型");
                holder.setTextView(R.id.tv_line_key2, "结算时间");
                holder.setTextView(R.id.tv_line_key3, "创建人");
                holder.setTextView(R.id.tv_line_key4, "创建时间");

                holder.setTextView(R.id.tv_line_value1, info.typeName);
                // Only finishDate goes through App.formatDate; createDate is shown exactly as
                // received.
                holder.setTextView(R.id.tv_line_value2, App.formatDate(info.finishDate));
                holder.setTextView(R.id.tv_line_value3, info.createName);
                holder.setTextView(R.id.tv_line_value4, info.createDate);

            }

            @Override
            public void onItemClick(X1BaseViewHolder baseViewHolder, View view, int position) {
                Bean_day_statement_info info = list.get(position);
                // Only the statement's id is passed to the detail screen.
                api.startActivitySerializable(activity, DayStatementDetailActivity.class, false, info.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder baseViewHolder, View view, int position) {

            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_desc_news: {
                // The sort label clears the filter conditions but keeps the keyword, then reloads
                // from the first page.
                searchBeans.clear();
                restartToGetFristPage();
            }
            break;
            case R.id.common_filter: {
                // The current conditions are passed in, and the result comes back under
                // CODE_FILTER.
                startActivityForResult(FilterActivity.createIntent(activity, "dailyStatement", "hr", searchBeans), CODE_FILTER);
            }
            break;
            case R.id.x_titlebar_right_iv_a: {
                api.startActivitySerializable(activity, AddDayStatementActivity.class, false);
            }
            break;
            case R.id.x_titlebar_right_iv_b: {
                // The scanner gets the current keyword, and its result is matched by the same 222
                // in onActivityResult.
                api.startActivityForResultSerializable(activity, ScanXActivity.class, 222, "TAG_Day_Statement_Order", keyword);
            }
            break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array is returned; the header views get this listener directly in initTopBar.
        return new int[0];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; data is read only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_FILTER) {
                searchBeans.clear();
                // The "item" extra holds a JSON array of FilterBean. The local list here shadows
                // the adapter's list field.
                List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                searchBeans.addAll(list);
                // Only this path shows the refresh spinner explicitly before reloading.
                setSwipeRefreshLayoutIsRefreshing(true);
                restartToGetFristPage();
            } else if (requestCode == 222) {
                keyword = data.getStringExtra("0");
                restartToGetFristPage();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent delivered to this activity reloads from the first page with the current
        // criteria.
        restartToGetFristPage();
    }

}
