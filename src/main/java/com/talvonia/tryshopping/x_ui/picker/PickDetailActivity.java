/*
 * Shows one pick document as a header of its fields above a paged list of its goods lines, both
 * taken from the same pickDetail response. initializeView reads the document id from intent extra
 * "0" and inflates the header into the top bar. updateOfPage requests a page, sends the header
 * data to showHead, and merges the lines into the shared list. The adapter from
 * getRecyclerViewAdapter reads that same list, so each successful page ends with
 * notifyDataSetChanged.
 */
package com.talvonia.tryshopping.x_ui.picker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pick.Bean_chukuDetail;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pick.Response_pickDetail;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拣配单详情: 单据信息和分页的商品明细. Extra "0" 为拣配单id(whsOutId)
 */
public class PickDetailActivity extends XBasePageListActivity {

    /**
     * Document id from the launching intent, sent unchanged with every page request;
     * getStringExtra gives null if the extra was absent.
     */
    private String whsOutId;
    /**
     * Final so the adapter and the response callback always share one instance; pages are cleared
     * or appended in place rather than by replacing the list.
     */
    private final List<Bean_DataLine_SearchGood2> list = new ArrayList<>();
    private TextView tv_whsNo, tv_status, tv_type, tv_whsName, tv_quantity, tv_createName, tv_date;

    @Override
    public void initializeView() {
        whsOutId = getIntent().getStringExtra("0");
        setXTitleBar_CenterText("拣配单详情");
        // The header views must be found here before any response arrives, because showHead writes
        // to them without a null check.
        View head = api.getView(activity, R.layout.c_topbar_pick_detail);
        tv_whsNo = head.findViewById(R.id.tv_whsNo);
        tv_status = head.findViewById(R.id.tv_status);
        tv_type = head.findViewById(R.id.tv_type);
        tv_whsName = head.findViewById(R.id.tv_whsName);
        tv_quantity = head.findViewById(R.id.tv_quantity);
        tv_createName = head.findViewById(R.id.tv_createName);
        tv_date = head.findViewById(R.id.tv_date);
        layout_topbar.addView(head);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        apii.pickDetail(activity, pageIndex, whsOutId, null, new XResponseListener<Response_pickDetail>() {
            @Override
            public void succeed(Response_pickDetail response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 replaces earlier rows and later pages append: 20 rows on page 1 then 20
                // on page 2 give 40 rows. A null DataLine leaves the rows as they were, though the
                // adapter is still refreshed.
                if (PageIndex == 1) list.clear();
                if (response.DataLine != null) list.addAll(response.DataLine);
                adapter.notifyDataSetChanged();
                // The header is refreshed from every page's response, not only the first.
                showHead(response.DataJson);
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMsg);
            }
        });
    }

    private void showHead(Bean_chukuDetail bean) {
        // A missing header keeps whatever text the views already show.
        if (bean == null) return;
        tv_whsNo.setText(bean.whsNo);
        tv_status.setText(bean.whsStatusName);
        tv_type.setText(bean.whsTypeName);
        tv_whsName.setText(bean.whsName);
        tv_quantity.setText(XNumberUtils.formatDoubleX(bean.totalQuantity));
        tv_createName.setText(bean.createName);
        tv_date.setText(bean.whsDate);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_pick_detail_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                // Reads by position from the same list that updateOfPage fills.
                Bean_DataLine_SearchGood2 bean = list.get(position);
                holder.setTextView(R.id.tv_itemName, bean.itemName);
                holder.setTextView(R.id.tv_specName, bean.specName);
                holder.setTextView(R.id.tv_quantity, "x" + XNumberUtils.formatDoubleX(bean.quantity));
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
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#eeeeee";
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
