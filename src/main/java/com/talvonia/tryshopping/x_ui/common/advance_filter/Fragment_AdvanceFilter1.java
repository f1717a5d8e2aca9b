/*
 * Shows the advanced filter criteria as a list and lets the user reload them, open one criterion,
 * or submit them all. The server's filter list for "inventory" is copied into the shared field
 * list, which the adapter renders and the submit button returns as JSON. update and the reset
 * button send the same request and handle the response the same way, so a reset throws away local
 * changes by reloading. Tapping a row starts XAdvanceFilter2Activity with that row's item.
 */
package com.talvonia.tryshopping.x_ui.common.advance_filter;

import android.view.View;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseListFragment;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_AdvanceFilter_item1;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Response_advanceFilter;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapterListener_RecyclerView_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XAdapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.XViewHolder_RecyclerView_ListView;

import java.util.ArrayList;
import java.util.List;

public class Fragment_AdvanceFilter1 extends XBaseListFragment {

    /**
     * Filled in place by both loaders and read by the adapter and by submit, so the adapter keeps
     * the same list instance and needs only notifyDataSetChanged.
     */
    List<Bean_AdvanceFilter_item1> list = new ArrayList<>();

    @Override
    public int getListViewDividerHeight() {
        return 1;
    }

    @Override
    public void setView(View view) {

        setXTitleBar_CenterText("筛选");
        setXTitleBar_LeftText("取消");
        setXTitleBar_LeftTextColor("#9C9C9C");
        setXTitleBar_RightText("重置");
        setXTitleBar_RightTextColor("#5A821A");

        setSwipeRefreshLayoutEnable(false);

        // The submit button lives in an inflated bottom bar, so this fragment is set as its click
        // listener here. Its clicks then reach onClick under the id tv_submit.
        View bar = api.getView(getActivity(), R.layout.common_bottombar);
        View btn_submit = bar.findViewById(R.id.tv_submit);
        btn_submit.setOnClickListener(this);
        layout_bottombar.addView(bar);
    }

    @Override
    public void update() {

        showLoad();
		apii.advanceFilter(getActivity(), "inventory", null, new XResponseListener<Response_advanceFilter>() {
            @Override
            public void succeed(Response_advanceFilter obj) {
                hideLoad();
                // Clearing first means a response with a null DataLine leaves an empty list, and
                // the notify below still refreshes the screen to show it.
                list.clear();
                List<Bean_AdvanceFilter_item1> l = obj.DataLine;
                if (l != null) {
                    list.addAll(l);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errno, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public XAdapter_ListView getListViewAdapter() {

        return new XAdapter_ListView(R.layout.d_listview_advanced_filter_item_one, list, null
                , new XAdapterListener_RecyclerView_ListView() {
            @Override
            public void viewHolder(XViewHolder_RecyclerView_ListView holder, int index) {

                Bean_AdvanceFilter_item1 item = list.get(index);
                holder.setTextView(R.id.tv_advanced_filter_one_name, item.typeName);
                // Shows the name of the option currently chosen for this criterion, taken from the
                // item's current field.
                holder.setTextView(R.id.tv_advanced_filter_one_value, item.current.itemName);
            }

            @Override
            public void onItemClick(XViewHolder_RecyclerView_ListView parent, View view, int index) {

                Bean_AdvanceFilter_item1 item = list.get(index);
                // The tapped item is passed as a serializable extra with request code 304.
                api.startActivityForResultSerializable(getActivity(), XAdvanceFilter2Activity.class, 304, item);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.x_titlebar_left_tv) {
            getActivity().finish();
        } else if (id == R.id.x_titlebar_right_tv) {

            // Reset sends the same request as update, so every criterion comes back as the server
            // sends it.
            showLoad();
			apii.advanceFilter(getActivity(), "inventory", null, new XResponseListener<Response_advanceFilter>() {
                @Override
                public void succeed(Response_advanceFilter obj) {
                    hideLoad();
                    list.clear();

                    List<Bean_AdvanceFilter_item1> l = obj.DataLine;
                    if (l != null) {
                        list.addAll(l);
                    }
                    L.sdk("list=" + list.size());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int errno, String error) {
                    hideLoad();
                    toast(error);
                }
            });

        } else if (id == R.id.tv_submit) {

            // The whole list, every criterion and its current option, is serialized to JSON and
            // handed back to the calling activity.
            String json = XJsonUtils.obj2String(list);
            api.startActivityWithResultSerializable(getActivity(), json);
        }
    }
}
