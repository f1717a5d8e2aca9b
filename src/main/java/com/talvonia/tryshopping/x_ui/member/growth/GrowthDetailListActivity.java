/*
 * Shows a member's growth-value history page by page under a header holding the current total. The
 * member id and total arrive as the intent string extras "0" and "1"; the id goes into every page
 * request, and the total is only displayed. updateOfPage writes replies into this class's own list
 * field, not the base class's listData, and the adapter reads the same field, so both must keep
 * using it. Each row shows date, amount, type and a signed change whose color follows its sign.
 */
package com.talvonia.tryshopping.x_ui.member.growth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.growth.Bean_growth_detail_list;
import com.talvonia.tryshopping.xsdkoperation.entity.member.growth.Response_growth_detail_list;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会员成长值明细
 *
 * 参数0 会员id
 * 参数1 成长值
 */
public class GrowthDetailListActivity extends XBasePageListActivity {

    /**
     * Backing list for the adapter; because the base class is extended as a raw type, this typed
     * list is used in place of the base listData.
     */
    private List<Bean_growth_detail_list> list = new ArrayList<>();
    public String memberId, growths;
    public TextView tv_growthValue;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("成长值明细");
        // Extras are read by the string keys "0" and "1"; a missing extra gives null, so requests
        // send a null id and the header shows blank text.
        memberId = getIntent().getStringExtra("0");
        growths = getIntent().getStringExtra("1");
        // 15dp left and 7dp right padding with none on top or bottom.
        recyclerview.setPadding(api.dp2px(15), 0, api.dp2px(7), 0);
        initTopBar();
        initNoData();
    }

    private void initTopBar() {
        View v = api.getView(activity, R.layout.c_topbar_growth_detail_list);
        tv_growthValue = v.findViewById(R.id.tv_growthValue);
        // The total is shown as passed in and is not updated from the loaded rows.
        tv_growthValue.setText(growths);
        layout_topbar.addView(v);
    }

    private void initNoData() {
        View noDataView = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = noDataView.findViewById(R.id.tv_nodata_message);
        tv_nodata_message.setText("还没有成长值明细哦~");
        noDataView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noDataView);
        // Visible from the start until a reply leaves rows in the list.
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No views are registered for clicks, and rows have no click handling either.
        return new int[0];
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.getGrowthDetailList(activity, pageIndex, memberId, new XResponseListener2<Response_growth_detail_list>() {
            @Override
            public void succeed(Response_growth_detail_list result, Map<String, String> header) {
                setSwipeRefreshLayoutIsRefreshing(false);
                if (result != null && result.data != null) {

                    // Paging state comes from the reply; page 0 or 1 replaces the rows, later
                    // pages append to them.
                    PageIndex = result.data.pageIndex;
                    PageCount = result.data.pageCount;
                    if (PageIndex == 0 || PageIndex == 1) list.clear();
                    List<Bean_growth_detail_list> _List = result.data.content;
                    if (null != _List) list.addAll(_List);
                    // The empty-state view is toggled from the list size after the merge, so a
                    // failed or empty first page keeps it shown.
                    layout_noData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String errorNo, String strMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure the rows already loaded stay and only the server message is shown.
                toast(strMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows reuse the member_integral_item layout, so the view ids named for integral hold
        // growth values here.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.member_integral_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_growth_detail_list bean = list.get(position);
                holder.setTextView(R.id.tv_time, bean.createDate);
                // The money amount is formatted by XNumberUtils.formatDoubleX and placed after a
                // yuan sign.
                holder.setTextView(R.id.tv_remark, "金额￥" + XNumberUtils.formatDoubleX(bean.money));
                holder.setTextView(R.id.tv_typeName, bean.typeName);
                // Zero and positive changes are black with a leading "+", so 5 shows as "+" then
                // its formatted value; negative changes use the buy_price color with no prefix
                // added.
                if (bean.changeGrowthValue >= 0.00) {
                    holder.getTextView(R.id.tv_integral).setTextColor(getResources().getColor(R.color.black));
                    holder.setTextView(R.id.tv_integral, "+" + Utils.MoneyFormat(bean.changeGrowthValue));
                } else {
                    holder.getTextView(R.id.tv_integral).setTextColor(getResources().getColor(R.color.buy_price));
                    holder.setTextView(R.id.tv_integral, Utils.MoneyFormat(bean.changeGrowthValue));
                }
            }

        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // A one-unit divider in light gray #e4e4e4 separates the rows.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

}
