/*
 * Lists the UUID strings belonging to one order line and shows one per row. The order id comes
 * from intent extra "0" and the order-item id from extra "1". setView builds the adapter over the
 * activity's list and then calls updata, whose success callback refills that list in place and
 * notifies the adapter. A failure hides the loader and shows the error message. The close icon and
 * the finish button both just close the screen.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order.Response_OrderDetailItemUuids;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailItemUUIDActivity extends XBaseActivity {

    /**
     * Shared by the adapter and the response callback. It is refilled in place so the adapter
     * keeps seeing current data.
     */
    List<String> list = new ArrayList<>();
    X1Adapter_ListView adapter;
    String orderId;
    String orderItemId;

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(this, "#000000");
        this.setXTitleBar_Hide();
        this.orderId = this.getIntent().getStringExtra("0");
        this.orderItemId = this.getIntent().getStringExtra("1");
        // The adapter is created before the request is started, because the success callback
        // dereferences it.
        this.initListView();
        this.updata();
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_goods_item_uuid;
    }

    private void initListView() {
        ListView lv = (ListView) getItemView(R.id.listview);
        lv.setDividerHeight(0);
        lv.setAdapter(adapter = new X1Adapter_ListView(R.layout.d_listview_item_good_item_uuids,
                list, null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder x1BaseViewHolder, int position) {
                        // Each row shows the raw UUID string with no formatting.
                        x1BaseViewHolder.setTextView(R.id.tv_name, list.get(position));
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

        apii.getOrderDetailItemUuids(activity, orderId, orderItemId, new XResponseListener<Response_OrderDetailItemUuids>() {

            @Override
            public void succeed(Response_OrderDetailItemUuids Object) {
                hideLoad();
                // Clearing first makes a reload replace the rows rather than append to them. A
                // null DataLine therefore ends with an empty list.
                list.clear();
                List<String> dataLine = Object.DataLine;
                if (dataLine != null) {
                    list.addAll(dataLine);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errCode, String errMsg) {
                hideLoad();
                toast(errMsg);
            }
        });

    }

}
