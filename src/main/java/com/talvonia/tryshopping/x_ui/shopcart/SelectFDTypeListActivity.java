/*
 * Shows a paged list of rebate types for one product and returns the tapped choice as the activity
 * result. initializeView reads the product from the intent and remembers its current rebate code,
 * updateOfPage loads pages from the server, and the adapter marks the row whose ckey matches that
 * code. Tapping the marked row returns a result with no payload; tapping any other row returns
 * that row.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_DataLine_FDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Response_getFDList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_fandian;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectFDTypeListActivity extends XBasePageListActivity {


    /**
     * Accumulates rows across pages; the adapter is bound to this same instance.
     */
    List<Bean_DataLine_FDList> list = new ArrayList<>();
    /**
     * Never null after initializeView, so the equals call in viewHolder cannot throw.
     */
    String oldSelect;
    Bean_DataLine_SearchGood2 selectItem;

    @Override
    public void initializeView() {
        selectItem = (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("0");
        // A product without rebatesReward, or with a null code, ends up with "" and so matches no
        // row with a non-empty ckey.
        Bean_fandian fd = selectItem.rebatesReward;
        if (fd != null) {
            oldSelect = fd.rebatesRewardCode;
        }

        if (oldSelect == null) {
            oldSelect = "";
        }

        setXTitleBar_CenterText("返点类型");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // The "RebateReward" argument selects which kind of list the server returns.
        apii.getFDTypeList(activity, PageIndex, "RebateReward", new XResponseListener<Response_getFDList>() {
            @Override
            public void succeed(Response_getFDList bean) {
                setSwipeRefreshLayoutIsRefreshing(false);

                // Page index and count come from the server reply, overriding the requested index,
                // and drive later paging in the base class.
                SelectFDTypeListActivity.this.PageIndex = bean.PageIndex;
                SelectFDTypeListActivity.this.PageCount = bean.PageCount;
                // Page 0 or 1 means a fresh load, so the list is replaced; any later page, such as
                // 2, appends to what is already shown.
                if (SelectFDTypeListActivity.this.PageIndex == 0 || SelectFDTypeListActivity.this.PageIndex == 1) {
                    list.clear();
                }

                // A null DataLine leaves the list as it is, although a first-page load has already
                // cleared it.
                List<Bean_DataLine_FDList> results = bean.DataLine;
                if (results != null) {
                    list.addAll(results);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorDesc) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // On failure only the spinner stops and the message shows; loaded rows stay.
                toast(errorDesc);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Rows use the shared type-item layout with tv_edit as the clickable child.
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_DataLine_FDList>(list
                , R.layout.common_type_item, new int[]{R.id.tv_edit}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, final int position) {
                final Bean_DataLine_FDList data = list.get(position);
                // The check mark's visibility marks the current choice; tapping it returns a
                // result without data rather than the same row.
                if (holder.getItemView(R.id.iv_currentSelect).getVisibility() == View.VISIBLE) {
                    api.startActivityWithResultSerializable(activity);
                    return;
                }

                // Any other row is handed back whole as the serializable result.
                api.startActivityWithResultSerializable(activity, data);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_DataLine_FDList data = list.get(position);
                // The row label and the match key are both ckey, so the product's
                // rebatesRewardCode must equal the ckey text exactly.
                holder.setTextView(R.id.tv_name, data.ckey);

                // Visibility is set in both branches because recycled rows keep their previous
                // state.
                if (oldSelect.equals(data.ckey)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Draws a one-pixel light grey divider between rows.
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }
}
