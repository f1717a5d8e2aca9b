/*
 * Runs a keyword search for places through AMap's POI service and lists the results. A tap returns
 * the chosen PoiItemV2 as a JSON string through startActivityWithResultSerializable. The search
 * button calls search, which starts an async query. onPoiSearched refills the list that the
 * adapter reads and hides the loading indicator.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键字搜索地点(高德POI), 点击地点后以JSON放在 "0" 中返回
 */
public class GDMapPOISearchActivity extends XBaseActivity implements PoiSearchV2.OnPoiSearchListener {

    private EditText etSearch;
    /**
     * Shared by the adapter and onPoiSearched. Each search replaces its contents.
     */
    private final List<PoiItemV2> list = new ArrayList<>();
    private X1Adapter_ListView adapter;

    @Override
    public int getContentView() {
        return R.layout.activity_gdmap_poi_search;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the search button is registered for clicks.
        return new int[]{R.id.tv_search};
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("搜索地址");
        etSearch = getItemView(R.id.et_search);
        ListView listView = getItemView(R.id.listview);
        adapter = new X1Adapter_ListView(R.layout.d_listview_poi_item, list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                PoiItemV2 item = list.get(position);
                holder.setTextView(R.id.tv_title, item.getTitle());
                holder.setTextView(R.id.tv_address, item.getSnippet());
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                // The POI is serialized to JSON before being returned.
                api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(list.get(position)));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own views first.
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            search(etSearch.getText().toString().trim());
        }
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入地址关键字");
            return;
        }
        // Only the keyword is set; the type and city arguments are empty strings.
        PoiSearchV2.Query query = new PoiSearchV2.Query(keyword, "", "");
        // A single request of at most 30 results from page 1. Later pages are never requested.
        query.setPageSize(30);
        query.setPageNum(1);
        try {
            PoiSearchV2 poiSearch = new PoiSearchV2(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Shown only once the search object is built. If the constructor throws, no loading
            // indicator is left open.
            showLoad();
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            toast(e.getErrorMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResultV2 result, int code) {
        hideLoad();
        list.clear();
        // A failure code or a null result leaves the list empty, which leads to the "not found"
        // toast below.
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
            list.addAll(result.getPois());
        }
        if (list.isEmpty()) {
            toast("没有找到相关地址");
        }
        // Notified even on failure, so earlier results disappear from the screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 item, int code) {
    }
}
