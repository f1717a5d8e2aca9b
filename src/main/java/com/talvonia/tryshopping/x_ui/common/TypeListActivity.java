/*
 * Lets the user pick a type from a list fetched on each update. setView maps the incoming tag to a
 * type code. update requests the list for that code and replaces the local list field. The adapter
 * draws each row's cvalue, with a check mark on the row equal to the previous choice, and tapping
 * a row returns the BeanType row through the api result helper.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.BeanType;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_TypeList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型
 */
public class TypeListActivity extends XBaseRecyclerViewActivity {


    String oldSelect, tag;//getStringExtra
    /**
     * Set only by getTypeCode; the request in update depends on it.
     */
    String cTypeCode;

    /**
     * Adapter's backing list, refilled in place on each successful update.
     */
    List<BeanType> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择类型");

        tag = getIntent().getStringExtra("0");
        oldSelect = getIntent().getStringExtra("1");
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);

        // Runs during setView so that cTypeCode is ready before update sends it.
        getTypeCode(tag);
    }

    private void getTypeCode(String tag) {
        // Only TAG_Add_New_XiaDan_XiaoShou maps to a code (CreditSale). Other tags leave cTypeCode
        // null.
        switch (tag) {
            case "TAG_Add_New_XiaDan_XiaoShou"://销售类型
                cTypeCode = "CreditSale";
                break;
        }
    }

    @Override
    public void update() {
        showLoad();
        // Uses XResponseListener, whose failure callback takes an int code and whose success
        // carries no cookies.
        apii.getTypeList(this, cTypeCode, new XResponseListener<Response_TypeList>() {
            @Override
            public void succeed(Response_TypeList data) {
                hideLoad();
                // Each success replaces the whole list, so repeated updates never duplicate rows.
                list.clear();
                for (final BeanType v : data.DataLine) {
                    list.add(v);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String error) {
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
                BeanType dataLine = list.get(position);
                TypeListActivity.this.api.startActivityWithResultSerializable(TypeListActivity.this.activity, dataLine);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                BeanType dataLine = list.get(position);

                holder.setTextView(R.id.tv_name, dataLine.cvalue);
                // The same check-mark rule in ternary form: the mark is visible only when cvalue
                // equals oldSelect exactly, and GONE otherwise so recycled rows lose stale marks.
                holder.setVisibility(R.id.iv_currentSelect, dataLine.cvalue.equals(oldSelect) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // One-unit divider; no color is supplied.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
