/*
 * Shows a paged list of coupon dispatch records for the id passed in intent extra "0", with a
 * filter entry, a total-count label and a no-data placeholder. initializeView registers a refresh
 * broadcast receiver and builds the top bar and placeholder. updateOfPage sends orderId and
 * searchBeans to apii.youhuiquanSendNoteList, updates the count and merges each page into list for
 * the adapter. An OK filter result or the coupon-list refresh broadcast reloads from page one, and
 * onDestroy unregisters the receiver. Rows are display only, since taps and long presses do
 * nothing.
 */
package com.talvonia.tryshopping.x_ui.youhuiquan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Bean_DataLine_yhq_sendnote;
import com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan.Response_youhuiquan_sendnote_list;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 优惠券 - 派券记录列表页
 */

public class YouhuiquanSendNoteListActivity extends XBasePageListActivity {

    /**
     * Read once from the extra keyed "0". It is null if the caller did not set it and is sent
     * unchanged with every page request.
     */
    String orderId;
    TextView filter_text;
    TextView tv_totalCount_fw;
    /**
     * Backing list shared with the adapter. It is changed in place by updateOfPage and then the
     * adapter is notified.
     */
    List<Bean_DataLine_yhq_sendnote> list = new ArrayList<>();

    /**
     * Starts empty, so requests carry no filter conditions until the filter screen returns some.
     */
    List<FilterBean> searchBeans = new ArrayList<>();

    @Override
    public void initializeView() {
        registerBroadcastReceiver();   //注册广播
        orderId = getIntent().getStringExtra("0");

        setXTitleBar_CenterText("派券记录");

        View topbar = api.getView(activity, R.layout.c_topbar_member_service_list);
        // Fixes the top bar height at 44dp, converted to pixels.
        topbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(44.0F)));
        filter_text = (TextView) topbar.findViewById(R.id.filter_text);
        tv_totalCount_fw = (TextView) topbar.findViewById(R.id.tv_totalCount_fw);
        ((TextView) topbar.findViewById(R.id.tv_totalCount_tag)).setText("条");
        // The filter entry is handled in onClick, which opens FilterActivity.
        topbar.findViewById(R.id.common_filter).setOnClickListener(this);
        layout_topbar.addView(topbar);

        View nodataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tvNoDataMessage = (TextView) nodataView.findViewById(R.id.tv_nodata_message);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nodataView.setLayoutParams(params);
        layout_noData.addView(nodataView);
        // The placeholder starts visible, and no custom message is set, so the layout's own text
        // shows.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.youhuiquanSendNoteList(activity, pageIndex, orderId, searchBeans, new XResponseListener2<Response_youhuiquan_sendnote_list>() {
            @Override
            public void succeed(Response_youhuiquan_sendnote_list response, Map<String, String> params) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;

                // Shows the server's TotalCount rather than list.size(), so the label counts all
                // records even when only some pages are loaded.
                tv_totalCount_fw.setText("" + response.TotalCount);

                // Page 0 or 1 replaces the rows; later pages append to them.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                // A null DataLine adds nothing, so an empty first page shows the placeholder.
                if (response.DataLine != null) {
                    list.addAll(response.DataLine);
                }
                if (list.size() == 0) {
                    layout_noData.setVisibility(View.VISIBLE);
                } else {
                    layout_noData.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String message) {
                // The refresh indicator stops on failure as well, and the rows already loaded
                // stay.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Three key/value lines show the member, the dispatcher and the dispatch time.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_common_module_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_yhq_sendnote model = list.get(position);
                holder.setTextView(R.id.tv_titleName, model.sn);
                holder.setVisibility(R.id.tv_payStatus, View.GONE);
                holder.setVisibility(R.id.tv_orderStatus, View.GONE);

                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setTextView(R.id.tv_line_key1, "会员");
                holder.setTextView(R.id.tv_line_key2, "派发人");
                holder.setTextView(R.id.tv_line_key3, "派发时间");
                // A phone is appended in parentheses only when it is non-empty. For example,
                // userName A with phone 123 gives A(123), and with an empty phone just A.
                holder.setTextView(R.id.tv_line_value1, model.userName + (TextUtils.isEmpty(model.phone) ? "" : ("(" + model.phone + ")")));
                holder.setTextView(R.id.tv_line_value2, model.staffName + (TextUtils.isEmpty(model.staffPhone) ? "" : ("(" + model.staffPhone + ")")));
                holder.setTextView(R.id.tv_line_value3, model.getTime);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivityWithAnim(App.getMainClass(), true);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so inherited click handling still applies before the filter
        // check.
        super.onClick(view);
        if (view.getId() == R.id.common_filter) {
            // Opens the filter with type couponGet and the current conditions; request code 303 is
            // matched in onActivityResult.
            startActivityForResult(FilterActivity.createIntent(activity, "couponGet", "mem", searchBeans), 303);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == 303) {
            // The filter label turns the primary colour after any OK filter result, even an empty
            // one, and nothing here resets it.
            filter_text.setTextColor(getResources().getColor(R.color.primary_color));
            searchBeans.clear();
            List<FilterBean> backList = XJsonUtils.jsonToListX(data.getStringExtra("item"), FilterBean.class);
            // An empty result leaves searchBeans empty, and no default filter is restored here.
            searchBeans.addAll(backList);
            restartToGetFristPage();
        } else {
            // An OK result for any other request code also reloads page one.
            restartToGetFristPage();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    //操作 广播

    /**
     * 接收广播：刷新派券记录列表
     */
    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // Listens on the same coupon-list refresh action as the coupon list screen, so one
            // broadcast reloads both screens.
            if (intentAction.equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_youhuiquanList)) {
                restartToGetFristPage();
            }
        }
    };

    /**
     * 注册 用来刷新派券记录列表的广播
     */
    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_youhuiquanList);
    }

    /**
     * 注销 用来刷新派券记录列表的广播
     */
    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }
}
