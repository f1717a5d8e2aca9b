/*
 * Fetches the option codes for a company and an option name and returns the one the user taps.
 * setView reads the three extras, and update calls getType4List and refills the shared list from
 * appCodes. The adapter draws each code's content and marks the one equal to the earlier value.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_AppCodes;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type4;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeList4Activity extends XBaseRecyclerViewActivity {
    String companyId;
    String optionName;
    String oldSelect;

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择类型");
        // Extras: "0" is the company id, "1" the option name and "2" the earlier value.
        companyId = getIntent().getStringExtra("0");
        optionName = getIntent().getStringExtra("1");
        oldSelect = getIntent().getStringExtra("2");
        // Null becomes empty, so no row is marked when nothing was chosen before.
        if (oldSelect == null) oldSelect = "";

        setSwipeRefreshLayoutEnable(false);
    }

    List<Bean_AppCodes> list = new ArrayList<Bean_AppCodes>();

    @Override
    public void update() {
        // Both callbacks hide the loading indicator, so it is switched off whether the request
        // succeeds or fails.
        showLoad();
        apii.getType4List(activity, companyId, optionName, new XResponseListener2<Response_Type4>() {
            @Override
            public void succeed(Response_Type4 response, Map<String, String> headers) {
                hideLoad();
                // Rows are replaced in place because the adapter holds this same list.
                list.clear();
                for (Bean_AppCodes item : response.appCodes) {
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
                Bean_AppCodes item = list.get(position);
                // The tapped Bean_AppCodes object itself is the result.
                api.startActivityWithResultSerializable(activity, item);
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_AppCodes item = list.get(position);
                holder.setTextView(R.id.tv_name, item.content);
                // Logs the earlier value next to this row's content each time a row is bound.
                L.sdk("oldSelect=" + oldSelect + "," + item.content);
                // Matching is by content, so every row with the same content as the earlier value
                // is marked.
                if (item.content.equals(oldSelect)) {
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
