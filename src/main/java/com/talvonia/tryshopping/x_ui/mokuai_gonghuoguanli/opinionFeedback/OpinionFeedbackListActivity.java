/*
 * Shows a paged, searchable list of opinion-feedback records. updateOfPage requests one page using
 * the page index, search keyword and filter map, then merges it into listData, which the adapter
 * reads; page 1 replaces the list, while later pages are appended. Tapping a card opens
 * OpinionFeedbackDetailActivity with that record's id, and tv_submit opens
 * AddOpinionFeedbackActivity. A broadcast receiver registered in initializeView and unregistered
 * in onDestroy reloads from the first page.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.common.FilterActivity_datatable;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity_orderList;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Bean_opinion_feedback_info;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback.Response_getOpinionFeedbackList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 意见反馈列表
 */
public class OpinionFeedbackListActivity extends XBasePageListActivity_orderList<Bean_opinion_feedback_info> {

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{

        };
    }

    @Override
    public void initializeView() {
        // Registered as the screen is set up; it is paired with the unregister call in onDestroy.
        registerBroadcastReceiver();
        setXTitleBar_CenterText("意见反馈");

        layout_topBar_filter.setVisibility(View.GONE);//不可筛选

        // Unit label placed beside tv_orderCount, which shows the total count set after each page
        // loads.
        text_orderCount.setText("个记录");
        et_Search.setHint("搜索反馈编码");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // The keyword comes from the search field and the filter map from the base screen.
        apii.getOpinionFeedbackList(activity, PageIndex, keyword, getFilterMap(), new XResponseListener2<Response_getOpinionFeedbackList>() {
            @Override
            public void succeed(Response_getOpinionFeedbackList response, Map<String, String> headers) {
                // The refresh spinner is stopped on both success and failure.
                setSwipeRefreshLayoutIsRefreshing(false);

                if (response != null) {
                    if (response.data != null) {
                        // The page index and page count are taken from the server reply, so the
                        // base screen's paging follows what the server returned, not what was
                        // asked for.
                        OpinionFeedbackListActivity.this.PageIndex = response.data.pageNo;
                        OpinionFeedbackListActivity.this.PageCount = response.data.totalPage;
                        List<Bean_opinion_feedback_info> list = response.data.content;
                        // When page 1 comes back, the old rows are cleared, so a refresh or new
                        // search replaces the list instead of adding to it.
                        if (OpinionFeedbackListActivity.this.PageIndex == 1) {
                            listData.clear();
                        }
                        if (list != null) {
                            listData.addAll(list);
                        }
                        // The count shows the server's total across all pages, not
                        // listData.size().
                        tv_orderCount.setText(XNumberUtils.formatDoubleX(response.data.total));

                        // The empty-state view is shown only when no rows are loaded at all.
                        layout_noData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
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
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_common_module_list_5,
                null, new X1BaseListener() {
            // Ten dp in pixels, worked out once when the adapter is created and reused for every
            // row.
            final int dp10 = api.dp2px(10);

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Only the first card gets top padding; every card gets 10dp at the bottom, so
                // each gap, including the gap above the first card, is 10dp.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                Bean_opinion_feedback_info bean = listData.get(position);

                holder.setTextView(R.id.tv_titleName, bean.feedbackCode);

                // The status text is made visible because the shared card layout can hide it.
                holder.setVisibility(R.id.tv_orderStatus, View.VISIBLE);
                holder.setTextView(R.id.tv_orderStatus, bean.statusName);
                String color = apii.getStatusColor(bean.statusName);
                TextView toc_orderStatus5 = holder.getTextView(R.id.tv_orderStatus);
                toc_orderStatus5.setTextColor(Color.parseColor(color));

                // All four key-value lines of the shared card layout are turned on, because this
                // list fills each of them.
                holder.setVisibility(R.id.layout_line1, View.VISIBLE);
                holder.setVisibility(R.id.layout_line2, View.VISIBLE);
                holder.setVisibility(R.id.layout_line3, View.VISIBLE);
                holder.setVisibility(R.id.layout_line4, View.VISIBLE);

                holder.setTextView(R.id.tv_line_key1, "申请类型");
                holder.setTextView(R.id.tv_line_key2, "反馈类型");
                holder.setTextView(R.id.tv_line_key3, "创建时间");
                holder.setTextView(R.id.tv_line_key4, "创建人");
                holder.setTextView(R.id.tv_line_value1, bean.applyTypeName);
                holder.setTextView(R.id.tv_line_value2, bean.feedbackType);
                holder.setTextView(R.id.tv_line_value3, bean.createDate);
                holder.setTextView(R.id.tv_line_value4, bean.createName);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                Bean_opinion_feedback_info bean = listData.get(position);
                // The record id is passed to the detail screen, which loads the full record
                // itself.
                api.startActivitySerializable(activity, OpinionFeedbackDetailActivity.class, false, bean.id);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_submit) {
            api.startActivitySerializable(activity, AddOpinionFeedbackActivity.class, false);

        } else if (i == R.id.iv_screen) {
            Intent intent = FilterActivity_datatable.createIntent(this, "talvonia-config",
                    "b2b_backs_list", filteredList);
            // Opens the filter screen with request code 304.
            startActivityForResult(intent, 304);

        }
    }


    ///////////////////////
    ///////////////////////广播
    ///////////////////////
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is built from the app name, version code and constant, exactly as in
            // registerBroadcastReceiver; if the two differ, the broadcast is ignored.
            if (action.equals(api.getAppName() + api.getAppVersionCode()
                    + App.BroadcastReceiver_Action_updateOpinionFeedbackList)) {
                // Any matching broadcast reloads from page 1, which clears and refills listData in
                // updateOfPage.
                restartToGetFristPage();
                return;
            }
        }
    };

    /**
     * Must run before any update broadcast is expected, and only once per screen, since onDestroy
     * unregisters it once.
     */
    public void registerBroadcastReceiver() {
        //注册 刷新意见反馈列表的 广播接收者
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode()
                + App.BroadcastReceiver_Action_updateOpinionFeedbackList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null colour and zero height give this list no dividers, leaving card padding to handle
        // the spacing.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
