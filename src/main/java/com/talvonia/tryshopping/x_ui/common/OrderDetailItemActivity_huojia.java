/*
 * Shows a read-only list of shelf names, each with a quantity and unit, for the one item whose id
 * arrives in intent extra "0". setView binds the adapter to the activity's list first and then
 * calls updata. On success, updata's callback refills that same list from the response and asks
 * the adapter to redraw. On failure it hides the loader and shows the server message. Both the
 * close icon and the finish button only close the screen.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_item_huojiaList_count;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_huojiaList_count;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailItemActivity_huojia extends XBaseActivity {

    /**
     * Backing data for the adapter. The network callback clears and refills this same instance
     * rather than assigning a new list, so the adapter keeps pointing at the current rows.
     */
    List<Bean_item_huojiaList_count> list = new ArrayList<>();
    X1Adapter_ListView adapter;
    String ckvItemId;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        this.setXTitleBar_Hide();
        // Null if the caller put no extra "0". It is passed unchanged to the request.
        this.ckvItemId = this.getIntent().getStringExtra("0");
        // Must run before updata: the success callback calls adapter.notifyDataSetChanged, so the
        // adapter has to exist when the response arrives.
        this.initListView();
        this.updata();
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_goods_item_huojia_count;
    }

    private void initListView() {
        ListView lv = (ListView) getItemView(R.id.listview);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_listview_item_good_item_huojia,
                list, null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int position) {
                        Bean_item_huojiaList_count item = list.get(position);
                        x1BaseViewHolder.setTextView(R.id.tv_name, item.shelfName);
                        // The unit string is appended directly after the formatted quantity with
                        // no separator, so any space has to come from the unit value itself.
                        x1BaseViewHolder.setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(item.quantity) + item.unit);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder x1BaseViewHolder, View view, int i) {

                    }
                }));
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.iv_close, R.id.finish};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                this.finish();
                break;
            case R.id.finish:
                this.finish();
                break;
        }
    }

    //=======================================
    //           网络请求
    //=======================================
    private void updata() {
        showLoad();
        apii.pandianHuojiaCountList(activity, ckvItemId, new XResponseListener2<Response_pandian_huojiaList_count>() {
            @Override
            public void succeed(Response_pandian_huojiaList_count response_huojiaList_count, Map<String, String> huoJiaQuantity) {
                hideLoad();
                // Clearing before addAll means a repeated call replaces the rows instead of
                // duplicating them. If DataLine is null, the list stays empty and the screen shows
                // no rows.
                list.clear();
                List<Bean_item_huojiaList_count> DataLine = response_huojiaList_count.DataLine;
                if (DataLine != null) {
                    list.addAll(DataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String message) {
                // Leaves the current list contents as they were, so a failed refresh keeps showing
                // whatever was loaded before.
                hideLoad();
                toast(message);
            }
        });
    }


}
