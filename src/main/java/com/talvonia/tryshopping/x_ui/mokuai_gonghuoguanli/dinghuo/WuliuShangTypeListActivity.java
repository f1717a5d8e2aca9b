/*
 * Shows logistics providers received as JSON in the intent and lets the user pick one. setView
 * reads the title, the earlier choice and the JSON; update parses the JSON into list and refreshes
 * the adapter. A row tap serializes its bean back to JSON and passes it to
 * api.startActivityWithResultSerializable, and the row whose name equals the earlier choice shows
 * a marker.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_wuliushang;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WuliuShangTypeListActivity extends XBaseRecyclerViewActivity {

    List<Bean_wuliushang> list = new ArrayList<>();
    String oldSelect, json;


    @Override
    public void setView() {
        // Pull-to-refresh is off because the data only ever comes from the intent.
        setSwipeRefreshLayoutEnable(false);
        setXTitleBar_CenterText(getIntent().getStringExtra("0"));
        oldSelect = getIntent().getStringExtra("1");
        // A missing earlier choice becomes "", so the equals call in viewHolder never runs on
        // null.
        if (oldSelect == null) {
            oldSelect = "";
        }
        json = getIntent().getStringExtra("2");
    }

    @Override
    public void update() {
        list.clear();
        // 获取已经有的
        if (!TextUtils.isEmpty(json)) {
            // Null or empty JSON, or a parse that returns null, leaves list empty, and the adapter
            // is still notified so stale rows are cleared.
            List listx = XJsonUtils.jsonToListX(json, Bean_wuliushang.class);
            if (listx != null) {
                list.addAll(listx);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // No clickable child ids are passed, so onItemClick fires only for the row as a whole.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_wuliushang bean_type = list.get(position);
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(bean_type));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_wuliushang bean_type = list.get(position);


                holder.setTextView(R.id.tv_name, bean_type.logisticsProviderName);
                // The marker is matched by provider name with an exact, case-sensitive comparison.
                if (oldSelect.equals(bean_type.logisticsProviderName)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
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
