/*
 * Shows a list of string values parsed from a JSON array passed in the intent, marks the one equal
 * to the previous selection, and hands the tapped value to
 * api.startActivityWithResultSerializable. setView reads the title, previous selection and JSON
 * from extras "0", "1" and "2". update then refills the shared list from that JSON. The adapter
 * binds rows from the same list.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AttrValueActivity extends XBaseRecyclerViewActivity {


    /**
     * The adapter is built around this exact list object, so update must change it in place with
     * clear and addAll rather than assign a new list, or the adapter would keep showing the old
     * one.
     */
    List<String> list = new ArrayList<>();


    String oldSelect;
    String json;


    @Override
    public void setView() {
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText(getIntent().getStringExtra("0"));
        oldSelect = getIntent().getStringExtra("1");
        // A missing extra becomes "" so the equals call in viewHolder never runs on null. With no
        // previous selection, only a value that is itself "" would be marked.
        oldSelect = oldSelect == null ? "" : oldSelect;

        json = getIntent().getStringExtra("2");


    }


    @Override
    public void update() {

        // Clearing first lets update run more than once without duplicating rows.
        list.clear();

        // A null or empty JSON string, or one that jsonToList turns into null, leaves the list
        // empty and the screen shows no rows.
        if (!TextUtils.isEmpty(json)) {
            List<String> ll = XJsonUtils.jsonToList(json);
            if (ll != null) {
                list.addAll(ll);
            }
        }
        adapter.notifyDataSetChanged();

    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                String vv = list.get(position);
                holder.setTextView(R.id.tv_name, vv);
                // Matching is exact and case-sensitive, so "Red" does not mark "red". Equal
                // duplicates in the list are all marked.
                if (oldSelect.equals(vv)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }


            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                String vv = list.get(position);
                // The tapped string itself is handed on, not its position.
                api.startActivityWithResultSerializable(activity, vv);


            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }


    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }


}
