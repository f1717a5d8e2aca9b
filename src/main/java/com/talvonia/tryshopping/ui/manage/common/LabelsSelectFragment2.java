/*
 * Shows a read-only flow of label strings passed in at creation. newInstance serializes the list
 * to JSON in the fragment arguments. setView, called by the base fragment, builds the flow
 * adapter; update then parses those arguments into the list field and refreshes the view. The item
 * callback reads the list field by index, so update refills that same list in place. Taps and
 * selections reach the listener but do nothing.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import com.google.gson.Gson;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 产品标签
 */
public class LabelsSelectFragment2 extends XBaseFragment {

    /**
     * Backing data for the flow view; the item callback indexes into this field directly.
     */
    private List<String> list = new ArrayList<>();
    public Set<String> select = new HashSet<>();

    X1Adapter_X1FlowView adapter;

    /**
     * Labels travel as one JSON string in the arguments, so a recreated fragment can rebuild its
     * list from them.
     */
    public static LabelsSelectFragment2 newInstance(List<String> list) {
        Bundle args = new Bundle();
        args.putString("list", new Gson().toJson(list));
        LabelsSelectFragment2 fragment = new LabelsSelectFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setView(View view) {
        setXTitleBar_Hide();

        // Must run before update, because adapter is assigned here and update calls
        // notifyDataSetChanged on it.
        initTagList();

        update();
    }

    private void update() {
        // Clearing first keeps a repeated call from appending the labels twice; with no arguments
        // the list stays empty.
        list.clear();
        if (getArguments() != null) {
            // This local list shadows the field, which is why the next line writes through
            // this.list.
            List<String> list = XJsonUtils.jsonToList(getArguments().getString("list"));
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void initTagList() {
        X1FlowListView taglistview = getItemView(R.id.taglistview);
        taglistview.setAdapter(adapter = new X1Adapter_X1FlowView(R.layout.d_listview_item_tag2, null, list, 0, new X1Listener_X1FlowView() {
            @Override
            public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base itemAdapter, int i, int maxNum, boolean selected) {
                // Binds the text for item i, so i must stay below list.size().
                holder.setTextView(R.id.tv_name, list.get(i));
            }

            @Override
            public void onItemSelect(X1Adapter_X1FlowView_Base itemAdapter, SparseBooleanArray selection, int currentId) {

            }

            @Override
            public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View itemButton, X1Adapter_X1FlowView_Base itemAdapter, int i) {

            }
        }));
    }


    @Override
    public int getContentView() {
        return R.layout.b_fragment_tag;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // An empty array registers no views for click handling.
        return new int[0];
    }

}
