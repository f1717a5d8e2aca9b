/*
 * Lists the coupons used in one day statement, with each row showing face value, quantity and
 * total, paged from the server. initializeView takes the type name and summary id from the intent,
 * updateOfPage loads pages into the shared list, and the adapter renders that list. Tapping a row
 * opens DayStatementCouponDetailActivity for that coupon.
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

public class DayStatementCouponListActivity extends XBasePageListActivity {
    /**
     * Filled in place by the callback and read by position in the adapter, so click positions and
     * bound rows refer to the same entries.
     */
    private List<Bean_day_statement_coupon_list> list = new ArrayList<>();
    private String summaryId;
    /**
     * Kept in a field, not only used for the title, because row clicks forward it to the detail
     * screen.
     */
    private String couponTypeName;

    @Override
    public void initializeView() {
        srfl.setBackgroundColor(getResources().getColor(R.color.background));
        couponTypeName = getIntent().getStringExtra("0");
        setXTitleBar_CenterText(couponTypeName + "使用情况");
        summaryId = getIntent().getStringExtra("1");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        apii.getDayStatementCouponList(activity, PageIndex, summaryId, new XResponseListener2<Response_getDayStatementCouponList>() {
            @Override
            public void succeed(Response_getDayStatementCouponList response, Map<String, String> responseHeaders) {
                hideLoad();
                if (response != null && response.data != null) {
                    // Server-reported page index and count replace the local values, so the clear
                    // test below uses the page actually returned.
                    DayStatementCouponListActivity.this.PageIndex = response.data.pageIndex;
                    DayStatementCouponListActivity.this.PageCount = response.data.pageCount;
                    // A first page (0 or 1) replaces the contents, and any later page appends.
                    // With 10 rows per page, loading pages 1 and 2 yields 20 rows, and a reload
                    // returning page 1 resets to 10.
                    if (DayStatementCouponListActivity.this.PageIndex == 0 || DayStatementCouponListActivity.this.PageIndex == 1) {
                        list.clear();
                    }

                    List<Bean_day_statement_coupon_list> content = response.data.content;
                    // Null content leaves the existing rows, but the adapter is still notified.
                    if (content != null) {
                        list.addAll(content);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errCode, String errMsg) {
                // Errors keep the current rows, and the user sees only the error text.
                hideLoad();
                DayStatementCouponListActivity.this.toast(errMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_day_coupon_info, new int[0], new X1BaseListener() {
            int dp10 = api.dp2px(10);

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                // Passes the type name, the summary id and this row's couponId, the three values
                // the detail screen reads for its title and query.
                startActivityWithAnim(DayStatementCouponDetailActivity.class, false, couponTypeName, summaryId, list.get(position).couponId);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                // Top padding only on the first row keeps a uniform 10dp gap between cards without
                // doubling it.
                holder.getItemView(R.id.item_layout).setPadding(dp10, position == 0 ? dp10 : 0, dp10, dp10);

                final Bean_day_statement_coupon_list day_statement_coupon_list = list.get(position);
                holder.setTextView(R.id.tv_couponName, day_statement_coupon_list.couponName);
                holder.setTextView(R.id.tv_couponAmount, XNumberUtils.formatDoubleX(day_statement_coupon_list.couponAmount));
                holder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(day_statement_coupon_list.quantity));
                holder.setTextView(R.id.tv_totalAmount, XNumberUtils.formatDoubleX(day_statement_coupon_list.totalAmount));
                // Only this screen reveals iv_quantity; the detail screen binds the same layout
                // without touching it.
                holder.setVisibility(R.id.iv_quantity, View.VISIBLE);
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
