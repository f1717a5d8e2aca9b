/*
 * Shows a read-only list of service names that the caller passes in as JSON. setView builds the
 * ListView adapter over the list field first, then fills that list from the intent. Because updata
 * calls adapter.notifyDataSetChanged, the adapter must exist before updata runs. Both close
 * controls just finish the screen.
 */
package com.talvonia.tryshopping.x_ui.renwu;

import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.chuchuang.Bean_serviceList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceListActivity extends XBaseActivity {

    /**
     * Backing data for the adapter. It is refilled in place and never reassigned, so it stays the
     * same object that was handed to X1Adapter_ListView.
     */
    List<Bean_serviceList> list = new ArrayList<>();
    X1Adapter_ListView adapter;

    @Override
    public int getContentView() {
        return R.layout.a_activity_servicelist;
    }

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        setXTitleBar_Hide();
        initListView();
        updata();
    }


    private void initListView() {
        ListView listview = (ListView) getItemView(R.id.listview);
        listview.setDividerHeight(0);
        adapter = new X1Adapter_ListView(R.layout.d_listview_item_servicelist, list, null, new X1BaseListener() {
            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
            }

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                // Each row shows only service_name. Clicks and long clicks are left empty, so rows
                // do nothing when tapped.
                viewHolder.setTextView(R.id.tv_name, list.get(position).service_name);
            }
        });
        listview.setAdapter(adapter);
    }

    private void updata() {
        // The caller passes the whole list as a JSON string under extra key "0". Clearing before
        // addAll means a repeated call replaces the rows rather than appending to them.
        String json = getIntent().getStringExtra("0");
        List<Bean_serviceList> nlist = XJsonUtils.jsonToListX(json, Bean_serviceList.class);
        list.clear();
        list.addAll(nlist);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.finish};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

}
