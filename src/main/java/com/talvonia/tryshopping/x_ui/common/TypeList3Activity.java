/*
 * Fetches the type values for one type code and returns the entry the user taps. setView reads the
 * extras, and update calls getType3List, refilling the shared list on success or showing the error
 * on failure. The adapter marks the entry whose cvalue matches the earlier choice.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_TypeList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeList3Activity extends XBaseRecyclerViewActivity {
    String tag;
    String cTypeCode;
    String oldSelect;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择退款原因");
        tag = getIntent().getStringExtra("0");
        // cTypeCode, from extra "1", selects which values the server returns; the earlier choice
        // comes from extra "2".
        cTypeCode = getIntent().getStringExtra("1");
        oldSelect = getIntent().getStringExtra("2");
        // Null becomes empty, so no row matches when no earlier value was passed.
        if (oldSelect == null) oldSelect = "";

        setSwipeRefreshLayoutEnable(false);
    }

    List<BeanType> list = new ArrayList<BeanType>();

    @Override
    public void update() {
        // Both callbacks hide the loading indicator, so it is switched off whether the request
        // succeeds or fails.
        showLoad();
        apii.getType3List(this, cTypeCode, new XResponseListener2<Response_TypeList>() {
            @Override
            public void succeed(Response_TypeList response, Map<String, String> headers) {
                hideLoad();
                // Rows are replaced in place with response.DataLine, since the adapter holds this
                // same list.
                list.clear();
                for (BeanType item : response.DataLine) {
                    list.add(item);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                hideLoad();
                toast(errorMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
                BeanType item = list.get(position);
                // The tapped BeanType object itself is the result.
                api.startActivityWithResultSerializable(activity, item);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanType item = list.get(position);
                holder.setTextView(R.id.tv_name, item.cvalue);

                // Matching is by the display value cvalue, so two entries with the same cvalue
                // would both be marked.
                if (item.cvalue.equals(oldSelect)) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


}
