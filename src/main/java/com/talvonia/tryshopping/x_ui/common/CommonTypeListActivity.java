/*
 * Generic base for picking one item from a local list. setView asks the subclass for the data
 * using the key in extra "0", and takes the current choice from extra "1". update pushes that list
 * into the adapter. Each row's label and check mark come from getItemData and isOldSelect, and a
 * tap returns the item through api.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;

import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 选择 类型
 * 注意;
 * 1、泛型
 * 2、当前已选中项（oldSelect）
 */
public abstract class CommonTypeListActivity<T> extends XBaseRecyclerViewActivity<T> {
    @Override
    public void setView() {
        setXTitleBar_CenterText(getTitleText());
        // The subclass turns this key into the list. If the key is missing or empty, list stays
        // null and update shows nothing.
        String dataKey = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(dataKey)) {
            list = getDataList(dataKey);
        }
        oldSelect = getIntent().getStringExtra("1");
        // A null choice becomes "", so isOldSelect never receives null.
        if (oldSelect == null) {
            oldSelect = "";
        }
        // Pull-to-refresh is off because the data comes from the intent key, not from paging.
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.common_type_item, new int[]{},new X1BaseListener(){
            @Override
            public void onItemClick(X1BaseViewHolder bHolder, View view, int position) {
                onListItemClick(listData.get(position));
            }
            @Override
            public void viewHolder(X1BaseViewHolder bHolder, int position) {
                bHolder.setTextView(R.id.tv_name,getItemData(listData.get(position)));
                bHolder.setVisibility(R.id.iv_currentSelect,isOldSelect(listData.get(position),oldSelect)?View.VISIBLE:View.GONE);
            }
            @Override
            public void onItemLongClick(X1BaseViewHolder bHolder, View view, int position) {}
        });
    }

    protected void onListItemClick(T t) {
        // The cast throws ClassCastException unless every T passed in is Serializable.
        api.startActivityWithResultSerializable(activity,(Serializable) t);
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
    public String getTitleText() {
        return "选择类型";
    }

    protected abstract List getDataList(String dataKey);
    protected abstract String getItemData(T t);
    protected abstract boolean isOldSelect(T t, String sword);

    @Override
    public void update() {
        // A null or empty list returns early and leaves whatever listData already holds.
        if (list==null || list.size()<=0) {
            return;
        }
        setXListData(list);
    }

    protected List list;
    protected String oldSelect;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Any OK result from any request reruns update, whatever the request code.
            default:
                update();break;
        }
    }
}
