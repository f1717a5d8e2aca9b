/*
 * Shows a paged list of multiplier values for one product and returns the tapped value as the
 * activity result. initializeView takes the product from the intent and remembers its current
 * redoubledIdValue, updateOfPage loads pages from the server, and the adapter marks the row whose
 * value text matches it. Tapping the marked row returns a result with no payload; tapping any
 * other row returns that row.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_CommonDatas_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Content_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Bean_Data_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian.Response_hblList;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_detail.Bean_huanbeilv;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectHBLListActivity extends XBasePageListActivity {


    /**
     * Accumulates rows across pages; the adapter is bound to this same instance.
     */
    List<Bean_Content_hblList> list = new ArrayList<>();
    /**
     * Defaulted to "" below, so the equals call in viewHolder always has a receiver.
     */
    String oldSelect;
    Bean_DataLine_SearchGood2 selectItem;

    @Override
    public void initializeView() {
        selectItem = (Bean_DataLine_SearchGood2) getIntent().getSerializableExtra("0");
        // Without redoubled, or with a null redoubledIdValue, no row is marked unless a value
        // renders as an empty string.
        Bean_huanbeilv hbl = selectItem.redoubled;
        if (hbl != null) {
            oldSelect = hbl.redoubledIdValue;
        }

        if (oldSelect == null) {
            oldSelect = "";
        }

        setXTitleBar_CenterText("换倍率");
    }

    @Override
    public void updateOfPage(int PageIndex) {
        // The third argument is passed as a fixed 0 on every page request.
        apii.hblList(activity, PageIndex,0, new XResponseListener2<Response_hblList>() {
            @Override
            public void succeed(Response_hblList bean, Map<String, String> map) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // Paging fields and rows sit two levels deep; if data or commonDatas is null,
                // nothing changes, including page state and the adapter.
                Bean_Data_hblList b = bean.data;
                if (b != null) {
                    Bean_CommonDatas_hblList bcd = b.commonDatas;
                    if (bcd != null) {
                        // Page index and count come from the reply, overriding the requested
                        // index.
                        SelectHBLListActivity.this.PageIndex = bcd.pageIndex;
                        SelectHBLListActivity.this.PageCount = bcd.pageCount;
                        // Page 0 or 1 replaces the list; any later page, such as 3, appends.
                        if (SelectHBLListActivity.this.PageIndex == 0 || SelectHBLListActivity.this.PageIndex == 1) {
                            list.clear();
                        }

                        // A null content list leaves the rows as they are after any clearing
                        // above.
                        List<Bean_Content_hblList> results = bcd.content;
                        if (results != null) {
                            list.addAll(results);
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorDesc) {
                // On failure only the spinner stops and the message shows; loaded rows stay.
                setSwipeRefreshLayoutIsRefreshing(false);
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
        return new X1Adapter_RecyclerView_addHeaderFooter<Bean_Content_hblList>(list
                , R.layout.common_type_item, new int[]{R.id.tv_edit}, new X1BaseListener() {
            // Selection works the same as the rebate type screen: the marked row returns a result
            // with no payload, any other row returns itself.
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, final int position) {
                final Bean_Content_hblList data = list.get(position);
                // The check mark's visibility stands for the current choice, so this depends on
                // viewHolder having set it for this position.
                if (holder.getItemView(R.id.iv_currentSelect).getVisibility() == View.VISIBLE) {
                    api.startActivityWithResultSerializable(activity);
                    return;
                }

                api.startActivityWithResultSerializable(activity, data);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                final Bean_Content_hblList data = list.get(position);
                // Concatenating with "" turns value into its string form for the label.
                holder.setTextView(R.id.tv_name, data.value + "");

                // Matching uses String.valueOf(value), so oldSelect must equal that exact text;
                // for example "2" marks a row only if value renders as "2".
                if (oldSelect.equals(String.valueOf(data.value))) {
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
