/*
 * Shows a list of delivery-type beans passed in as a JSON extra, marks the row whose name matches
 * a previously chosen name, and on tap hands the tapped bean back as JSON. The list and oldSelect
 * fields are shared: setView fills them from the intent, the adapter from getRecyclerViewAdapter
 * binds rows from them, and update redraws that adapter.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_dinghuo_delivery;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsReasonActivity extends XBaseRecyclerViewActivity {

    /**
     * Rows bound by the adapter; empty until setView copies the parsed extra into it.
     */
    List<Bean_dinghuo_delivery> list = new ArrayList<>();

    String oldSelect;

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {

        setXTitleBar_CenterText("选择类型");

        setSwipeRefreshLayoutEnable(false);
        // Extra "0" carries a JSON array of beans; a null or empty value leaves the list empty.
        String json = getIntent().getStringExtra("0");
        if (!XStringUtils.isEmpty(json)) {
            List<Bean_dinghuo_delivery> temp = XJsonUtils.jsonToListX(json, Bean_dinghuo_delivery.class);
            list.addAll(temp);
        }
        // Extra "1" is the name to mark; a null value becomes "", so with no extra only a row
        // whose deliveryTypeName is empty gets the marker.
        oldSelect = getIntent().getStringExtra("1");
        if (oldSelect == null) oldSelect = "";

        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int index) {
                Bean_dinghuo_delivery bean = list.get(index);
                // The tapped bean is serialized back to JSON before it is passed on.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bean));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int index) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int index) {
                Bean_dinghuo_delivery bean = list.get(index);
                holder.setTextView(R.id.tv_name, bean.deliveryTypeName);
                // Comparison is by display name, so two rows with the same name are both marked.
                if (bean.deliveryTypeName.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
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
