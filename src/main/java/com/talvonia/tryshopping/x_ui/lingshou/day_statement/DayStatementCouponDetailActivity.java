/*
 * Shows a paged list of the individual coupons for one coupon type within one day statement.
 * initializeView reads the title, summary id and coupon id from the intent, and updateOfPage's
 * callback writes the server's page state into PageIndex and PageCount and fills the shared list.
 * The adapter from getRecyclerViewAdapter reads that same list, so notifyDataSetChanged after each
 * load is what redraws the rows.
 */
package com.talvonia.tryshopping.x_ui.lingshou.day_statement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Bean_day_statement_coupon_list;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement.Response_getDayStatementCouponList;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DayStatementCouponDetailActivity extends XBasePageListActivity {
    /**
     * Shared by the network callback and the adapter; it is cleared and refilled in place and
     * never reassigned, because the adapter holds this instance.
     */
    private List<Bean_day_statement_coupon_list> list = new ArrayList<>();
    private String couponId;
    private String summaryId;

    @Override
    public void initializeView() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        // Extras keyed "0", "1" and "2" carry the type name, summary id and coupon id;
        // DayStatementCouponListActivity launches this screen with couponTypeName, summaryId and
        // couponId in that order.
        setXTitleBar_CenterText(getIntent().getStringExtra("0") + "详情");
        summaryId = getIntent().getStringExtra("1");
        couponId = getIntent().getStringExtra("2");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        apii.getDayStatementCouponDetail(activity, PageIndex, summaryId, couponId, new XResponseListener2<Response_getDayStatementCouponList>() {
            @Override
            public void succeed(Response_getDayStatementCouponList response, Map<String, String> responseHeaders) {
                hideLoad();
                if (response != null && response.data != null) {
                    // Page index and count come from the response rather than the requested
                    // PageIndex, so later loads follow what the server reports.
                    DayStatementCouponDetailActivity.this.PageIndex = response.data.pageIndex;
                    DayStatementCouponDetailActivity.this.PageCount = response.data.pageCount;
                    // Page 0 or 1 is a fresh first page, so the list is replaced, while later
                    // pages append. For example, pages 1 and 2 of 10 rows give 20 rows, and a
                    // reload returning page 1 drops back to 10.
                    if (DayStatementCouponDetailActivity.this.PageIndex == 0 || DayStatementCouponDetailActivity.this.PageIndex == 1) {
                        list.clear();
                    }

                    List<Bean_day_statement_coupon_list> content = response.data.content;
                    // A null content still reaches notifyDataSetChanged, leaving the current rows
                    // shown.
                    if (content != null) {
                        list.addAll(content);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                hideLoad();
                DayStatementCouponDetailActivity.this.toast(errMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_day_coupon_info, new int[0], new X1BaseListener() {
            int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                // Only the first row gets top padding, so each card sits 10dp from its neighbours
                // and from the top edge.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                final Bean_day_statement_coupon_list day_statement_coupon_list = list.get(position);
                holder.setTextView(R.id.tv_couponName, day_statement_coupon_list.couponName);
                // The layout is shared with the coupon list screen, so here its labels are set to
                // coupon number (券号) and face value (面额), and tv_count holds the face value.
                holder.setTextView(R.id.tv_couponAmountName, "券号");
                holder.setTextView(R.id.tv_couponAmount, day_statement_coupon_list.couponNo);

                holder.setTextView(R.id.tv_countName, "面额");
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(day_statement_coupon_list.couponAmount));
                holder.setTextView(R.id.tv_totalAmount, XNumberUtils.formatDoubleX(day_statement_coupon_list.totalAmount));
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
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
