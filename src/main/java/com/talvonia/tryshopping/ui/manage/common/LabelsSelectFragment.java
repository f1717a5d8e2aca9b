/*
 * Shows a fixed list of labels, passed in as JSON in the arguments, as tags in a flow layout with
 * no click handling. setView hides the title bar, creates the adapter over the shared list field
 * and then fills that list from the arguments, so the adapter must exist before update runs.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Labels;
import com.talvonia.tryshopping.x_ui.base.XBaseFragment;

import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Adapter_X1FlowView_Base;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1FlowListView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1Listener_X1FlowView;
import hyl.xsdk.sdk.framework.view.subview.flowview.X1ViewHolder_X1FlowView_Base;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LabelsSelectFragment extends XBaseFragment {
    /**
     * Backs the flow adapter; update clears it and refills it from the arguments rather than
     * replacing the object, so the adapter keeps seeing the same list.
     */
    private List<Labels> list = new ArrayList<Labels>();

    /**
     * Public set of codes; nothing shown in this class adds to it.
     */
    public Set<String> select = new HashSet<>();

    public static LabelsSelectFragment newInstance(List<Labels> list) {
        Bundle args = new Bundle();
        // Gson serializes the labels so they survive in the arguments bundle, and update reads
        // them back with the same type.
        args.putString("list", new Gson().toJson(list));
        LabelsSelectFragment fragment = new LabelsSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.b_fragment_tag;
    }

    @Override
    public void setView(View view) {

        // The title bar from the base fragment is hidden for this embedded view.
        setXTitleBar_Hide();

        // The adapter is created before update, because update calls notifyDataSetChanged on it.
        initTagList();

        update();
    }

    private void update() {
        // Clearing first keeps repeated calls from duplicating tags.
        list.clear();
        if (this.getArguments() != null) {
            // The TypeToken keeps the generic element type, so Gson builds Labels objects rather
            // than generic maps.
            List<Labels> list1 = new Gson().fromJson(this.getArguments().getString("list"), new TypeToken<List<Labels>>() {
            }.getType());
            list.addAll(list1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    X1Adapter_X1FlowView adapter;

    private void initTagList() {
        X1FlowListView taglistview = (X1FlowListView) getItemView(R.id.taglistview);
        // The adapter takes the same list object that update fills, so refilling that list and
        // notifying is enough to redraw.
        taglistview.setAdapter(adapter = new X1Adapter_X1FlowView<Labels>(R.layout.d_listview_item_tag2, null, list, 0,
                new X1Listener_X1FlowView() {
                    @Override
                    public void viewHolder(X1ViewHolder_X1FlowView_Base holder, X1Adapter_X1FlowView_Base itemAdapter, int groupPosition, int childPosition, boolean selected) {

                        // groupPosition indexes the shared list, one tag per label.
                        Labels item = list.get(groupPosition);

                        // Only the label's content is shown; its code is not displayed.
                        holder.setTextView(R.id.tv_name, item.content);
                    }

                    @Override
                    public void onItemClick(X1ViewHolder_X1FlowView_Base holder, View view, X1Adapter_X1FlowView_Base itemAdapter, int groupPosition) {
                    }

                    @Override
                    public void onItemSelect(X1Adapter_X1FlowView_Base itemAdapter, SparseBooleanArray selectedArray, int groupPosition) {

                    }
                }

        ));
    }
}
