/*
 * Lets the user pick a shelf from the logged-in company's shelf list, leaving out inactive
 * entries. setView reads the previous shelf name from extra "0". update requests the shelves for
 * the current company id and rebuilds the local list from active rows only. The adapter shows each
 * name with a check mark on the one equal to the previous choice, and tapping a row returns that
 * row through the api result helper.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_DataLine_select_huojia;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Response_pandian_select_huojiaList;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择货架列表
 */
public class TypeList_huojiaActivity extends XBaseRecyclerViewActivity {


    /**
     * The previous choice arrives in extra "0" and is compared against shelf names.
     */
    String oldSelect;//getStringExtra
    List<Bean_DataLine_select_huojia> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择货架");

        oldSelect = getIntent().getStringExtra("0");
        // Empty default so the name comparison in viewHolder has a non-null value to match
        // against.
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);
    }

    @Override
    public void update() {
        showLoad();
        // The company id is read from LoginManager at call time, so each update follows whichever
        // company is logged in then.
        apii.pandianHuojiaList(activity, LoginManager.getCompanyId(), new XResponseListener2<Response_pandian_select_huojiaList>() {


            @Override
            public void succeed(Response_pandian_select_huojiaList data, Map<String, String> cookies) {
                hideLoad();
                // Cleared before filtering so that a reload replaces rows rather than appending
                // them.
                list.clear();

                List<Bean_DataLine_select_huojia> DataLine = data.DataLine;
                // A null DataLine leaves the list empty but still notifies the adapter.
                if (DataLine != null) {
                    for (final Bean_DataLine_select_huojia d : DataLine) {
                        // Rows with isActive 0 are dropped and any other value is kept. Example:
                        // five shelves, two of them with isActive 0, show three rows.
                        if (d.isActive == 0) continue;
                        list.add(d);
                    }
                }
                adapter.notifyDataSetChanged();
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
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                // Positions refer to the filtered list, so the returned row is one whose isActive
                // was not 0.
                Bean_DataLine_select_huojia dataLine = list.get(position);
                TypeList_huojiaActivity.this.api.startActivityWithResultSerializable(TypeList_huojiaActivity.this.activity, dataLine);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_select_huojia dataLine = list.get(position);
                holder.setTextView(R.id.tv_name, dataLine.name);
                // Logs every bound row against the previous choice.
                L.sdk("oldSelect=" + oldSelect + "," + dataLine.name);
                // Matches on name, exact and case-sensitive. Setting GONE in the else branch
                // clears marks left on recycled views.
                if (dataLine.name.equals(oldSelect)) {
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
    public int getRecyclerViewDividerHeight() {
        // One-unit divider; the color is left null.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
