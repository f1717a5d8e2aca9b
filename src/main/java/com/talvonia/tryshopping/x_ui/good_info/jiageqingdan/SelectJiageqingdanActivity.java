/*
 * Shows the price-list entries passed in as a JSON array in intent extra "1" and marks the entry
 * whose name equals extra "0". setView reads the previous selection before update fills the shared
 * list, and the adapter's bind callback compares each row against it. Tapping a row hands the
 * tapped entry back through the api's result call.
 */
package com.talvonia.tryshopping.x_ui.good_info.jiageqingdan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan.Bean_Pricelists_salePriceList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectJiageqingdanActivity extends XBaseRecyclerViewActivity {

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // update clears and refills this same list field in place and then calls
        // notifyDataSetChanged, rather than assigning a new list.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_Pricelists_salePriceList bean = list.get(position);
                holder.setTextView(R.id.tv_name, bean.priceName);
                L.sdk("oldSelect=" + oldSelect + "," + bean.priceName);
                // equals is called on priceName, so each entry needs a non-null name; with no
                // extra "0", oldSelect is "" and only an empty name would be marked.
                if (bean.priceName.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_Pricelists_salePriceList bean = list.get(position);
                // The whole tapped entry is passed as a serializable object, not just its name.
                api.startActivityWithResultSerializable(activity, bean);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    /**
     * Name of the currently chosen price list, or "" when the caller sent none.
     */
    String oldSelect;

    List<Bean_Pricelists_salePriceList> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择价格清单");

        // Pull-to-refresh is off because the rows come only from the intent, not from a reload.
        setSwipeRefreshLayoutEnable(false);
        oldSelect = getIntent().getStringExtra("0");
        if (oldSelect == null) oldSelect = "";
    }

    @Override
    public void update() {
        String list_json = getIntent().getStringExtra("1");
        List<Bean_Pricelists_salePriceList> objList = XJsonUtils.jsonToListX(list_json, Bean_Pricelists_salePriceList.class);
        list.clear();
        list.addAll(objList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra clickable views; row taps go through the adapter listener instead.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#e4e4e4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }
}
