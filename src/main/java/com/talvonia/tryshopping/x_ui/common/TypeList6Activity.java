/*
 * Shows an order-type list for the type value taken from the intent, marking the row whose content
 * matches the previous choice. setView reads the extras. update fetches the list and hands it to
 * the base class through setXListData, and the adapter renders the inherited listData. Tapping a
 * row returns that row object through the api result helper, and a RESULT_OK arriving here reloads
 * the list.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanOrderTypeDataLine;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_OrderType;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.Map;

/**
 * 选择类型
 */
public class TypeList6Activity extends XBaseRecyclerViewActivity<BeanOrderTypeDataLine> {


    /**
     * type comes from extra "0" and is sent to the request as it is. oldSelect comes from extra
     * "1".
     */
    String oldSelect, type;//getStringExtra

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择类型");

        type = getIntent().getStringExtra("0");
        oldSelect = getIntent().getStringExtra("1");
        // A non-null oldSelect lets viewHolder call equals on it directly.
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public void update() {
        // Each showLoad here is matched by hideLoad in both callbacks.
        showLoad();
        apii.getOrderTypeWithStatus(activity, type, new XResponseListener2<Response_OrderType>() {
            @Override
            public void succeed(Response_OrderType data, Map<String, String> cookies) {
                hideLoad();
                // The list is replaced through setXListData rather than by clearing and notifying
                // here.
                TypeList6Activity.this.setXListData(data.DataLine);
            }

            @Override
            public void failed(String code, String error) {
                hideLoad();
                toast(error);
            }
        });
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.common_type_item, new int[]{}, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                // listData is the base-class field the adapter was built on, so positions line up
                // with what setXListData stored.
                BeanOrderTypeDataLine dataLine = listData.get(position);
                TypeList6Activity.this.api.startActivityWithResultSerializable(TypeList6Activity.this.activity, dataLine);
            }


            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanOrderTypeDataLine dataLine = listData.get(position);

                holder.setTextView(R.id.tv_name, dataLine.content);

                // Because equals is called on oldSelect, which is never null, a row with null
                // content simply stays unmarked.
                if (oldSelect.equals(dataLine.content)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than RESULT_OK, including a cancel, leaves the current list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A successful result triggers a full reload through the same request used for the first
        // load.
        update();
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // One-unit divider; the color is left null.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }


}
