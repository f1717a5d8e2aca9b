/*
 * Shows the company's monthly bills as a paged list with a keyword search and a filter screen;
 * tapping a row opens MonthlyBillDetailActivity for that bill. Each page request carries the
 * company id, the trimmed keyword and the current filter beans, and changes to either only take
 * effect when a first-page reload is started. A broadcast receiver registered in initializeView
 * listens for the action the detail screen sends after confirming a bill: with an id it patches
 * that row's state text in place, without one it reloads from the first page.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.monthlyBill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Bean_monthly_bill_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill.Response_getMonthlyBillList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 月度账单，账单列表
 */
public class MonthlyBillListActivity extends XBasePageListActivity<Bean_monthly_bill_info> {
    /**
     * Request code for FilterActivity, matched in onActivityResult.
     */
    public static final int CODE_FILTER = 303;
    /**
     * Trimmed search text, updated on every edit and sent with each page request.
     */
    public String keyword;
    public EditText et_Search;
    public ImageView iv_clear;
    /**
     * Current filter selection: passed to FilterActivity so it can show it, sent with each page
     * request, and replaced as a whole when a filter result returns.
     */
    public List<FilterBean> searchBeans = new ArrayList<>();

    @Override
    public void initializeView() {
        // Registered before the views are built so no update broadcast is missed while the screen
        // exists.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("月度账单");
        setXTitleBar_HideBottomLine();
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        initTopBar();
        initNoDataView();
    }

    /**
     * 筛选按钮的 监听
     */
    private void initTopBar() {
        View view = api.getView(activity, R.layout.layout_fragment_head_5);
        // Taps on the filter icon reach this class's onClick, which opens FilterActivity.
        view.findViewById(R.id.iv_screen).setOnClickListener(this);
        view.findViewById(R.id.topBar_bottomLine).setVisibility(View.GONE);
        view.findViewById(R.id.layout_topBar_filter).setVisibility(View.GONE);

        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        et_Search = view.findViewById(R.id.et_Search);
        et_Search.setHint("搜索单号");

        // Hides the keyboard, then restarts from the first page with the current keyword for every
        // editor action.
        et_Search.setOnEditorActionListener((v, actionId, event) -> {
            api.hideSoftKeyboard(activity);
            restartToGetFristPage();
            return true;
        });
        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                iv_clear.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
            }
        });

        // The header goes into layout_topbar rather than the adapter, so adapter positions equal
        // data positions; the receiver relies on this when it refreshes row i.
        layout_topbar.addView(view);
    }

    private void initNoDataView() {
        View wuDataView = api.getView(activity, R.layout.c_list_no_data);
        ((TextView) wuDataView.findViewById(R.id.tv_nodata_message)).setText("暂无数据");
        wuDataView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(wuDataView);
    }

    @Override
    public void updateOfPage(int PageIndex0) {
        apii.getMonthlyBillList(activity, PageIndex0, LoginManager.getCompanyId(), keyword, searchBeans, new XResponseListener2<Response_getMonthlyBillList>() {
            @Override
            public void succeed(Response_getMonthlyBillList response, Map<String, String> header) {
                // Stops the refresh indicator on both success and failure.
                setSwipeRefreshLayoutIsRefreshing(false);
                if (response != null && response.data != null) {
                    // PageIndex is taken from the response, so the page-1 check uses the index the
                    // server reports.
                    PageIndex = response.data.pageIndex;
                    PageCount = response.data.pageCount;
                    List<Bean_monthly_bill_info> list0 = response.data.content;
                    if (PageIndex == 1) listData.clear();
                    if (list0 != null)
                        listData.addAll(list0);
                    // The no-data view shows only when the list is empty after the merge.
                    layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String resultCode, String message) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5, null, new X1BaseListener() {
            // Computed once for the listener and reused for every bound row.
            final int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Opens the detail screen with this row's bill id, which that screen reads from
                // extra "0".
                startActivityWithAnim(MonthlyBillDetailActivity.class, false, listData.get(position).id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                View item_layout = holder.getItemView(R.id.item_layout);
                // Only row 0 gets top padding and every row gets 10dp bottom padding, giving a
                // 10dp gap above the first row and between all rows.
                item_layout.setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);
                Bean_monthly_bill_info bean = listData.get(position);
                holder.setTextView(R.id.tv_titleName, bean.monthAccountOrderId);
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.monthAccountStateStr);
                // Color.parseColor throws IllegalArgumentException if the returned string cannot
                // be parsed.
                String statusColor = apii.getStatusColor(bean.monthAccountStateStr);
                holder.getTextView(R.id.tv_orderStatus).setTextColor(Color.parseColor(statusColor));
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "账期");
                holder.setTextView(R.id.tv_line_key2, "创建时间");
                holder.setTextView(R.id.tv_line_value1, App.formatDate(bean.monthAccountDate));
                holder.setTextView(R.id.tv_line_value2, bean.createDate);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text makes the watcher empty the keyword and hide the button before
                // the reload.
                et_Search.setText("");
                restartToGetFristPage();
                break;
            case R.id.iv_screen:
                // The "MonthAccount" key and the current filters are handed to the filter screen.
                Intent intent0 = FilterActivity.createIntent(activity, "MonthAccount", searchBeans);
                startActivityForResult(intent0, CODE_FILTER);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case CODE_FILTER:
                    // Clears the old selection, then adds the beans parsed from the JSON string in
                    // extra "item".
                    searchBeans.clear();
                    List<FilterBean> list = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
                    searchBeans.addAll(list);
                    // Shows the refresh indicator because this reload is not started by a swipe.
                    setSwipeRefreshLayoutIsRefreshing(true);
                    restartToGetFristPage();
                    break;
            }
        }
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the string the detail screen broadcasts: app name, version
            // code and the constant.
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_monthlyBill)) {
                String id = intent.getStringExtra("0");
                String statu = intent.getStringExtra("1");
                // With an id, only the first matching row's state text changes, and its color is
                // recomputed when rebound; if no row matches, nothing happens.
                if (!TextUtils.isEmpty(id)) {//单条数据更新状态
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).id.equals(id)) {
                            listData.get(i).monthAccountStateStr = statu;
                            // Data index i is used directly because this adapter has no header
                            // views.
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    }
                } else {//获取列表接口
                    // With an empty id the whole list is reloaded from the first page.
                    restartToGetFristPage();
                }
            }
        }
    };

    public void registerBroadcastReceiver() {
        // Registers for the same action string that onReceive checks.
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_monthlyBill);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    //设置分隔线
    @Override
    public String getRecyclerViewDividerColor() {
        // Rows are spaced by padding, so the list divider gets no color and zero height.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;//dp
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are wired through this hook; click listeners are set directly in initTopBar.
        return new int[0];
    }

}
