/*
 * Shows a paged list of option rows for the caller to pick one, with a check mark on the row whose
 * content equals the previous choice. initializeView reads the intent extras and maps the tag to
 * an option name. updateOfPage then fetches one page at a time with that name and merges the pages
 * into the list field that the adapter renders. Tapping a row hands that row object back through
 * the api result helper.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_DataLine_type5;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Response_Type5;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择类型
 */
public class TypeList5Activity extends XBasePageListActivity {

    /**
     * Backing list shared with the adapter. updateOfPage changes it in place and then notifies, so
     * the adapter keeps reading the same instance.
     */
    List<Bean_DataLine_type5> list = new ArrayList<>();

    String tag;//getStringExtra
    /**
     * optionName stays null until getTypeCode recognises the tag. oldSelect is the previous
     * choice, compared against each row's content.
     */
    String optionName, oldSelect;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择类型");
        tag = getIntent().getStringExtra("0");
        oldSelect = getIntent().getStringExtra("1");
        // Defaulting to an empty string lets viewHolder compare against oldSelect when the caller
        // sent no previous choice.
        if (oldSelect == null) oldSelect = "";
        setSwipeRefreshLayoutEnable(false);

        // Must run before any page request, because updateOfPage sends optionName.
        getTypeCode(tag);
    }

    private void getTypeCode(String tag) {
        // Only MemberGrade is mapped. Any other tag leaves optionName null and keeps the generic
        // title.
        switch (tag) {
            case "MemberGrade"://获取会员等级列表
                optionName = "MemberGrade";
                setXTitleBar_CenterText("选择会员等级");
                break;
        }
    }

    @Override
    public void updateOfPage(int pageNumber) {
        apii.getConfigType5(activity, pageNumber, optionName, new XResponseListener2<Response_Type5>() {

            @Override
            public void succeed(Response_Type5 data, Map<String, String> cookies) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // PageIndex and PageCount are inherited paging fields, overwritten with what the
                // server reports for this page.
                PageIndex = data.PageIndex;
                PageCount = data.PageCount;
                // Page 1 (or 0) starts a fresh list and later pages append. Example: page 1 with
                // 20 rows, then page 2 with 20 rows, leaves 40 rows; a new page 1 drops back to
                // its own rows.
                if (PageIndex == 1 || PageIndex == 0) {
                    list.clear();
                }
                List<Bean_DataLine_type5> DataLine = data.DataLine;
                // A missing DataLine still reaches notifyDataSetChanged, so a first page with no
                // rows shows an empty list.
                if (DataLine != null) {
                    list.addAll(DataLine);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String error) {
                // On failure the list keeps whatever earlier pages loaded.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_type, null, new X1BaseListener() {

            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View convertView, int position) {
                // The tapped row object itself, not only its text, is what gets passed on.
                Bean_DataLine_type5 dataLine = list.get(position);
                TypeList5Activity.this.api.startActivityWithResultSerializable(TypeList5Activity.this.activity, dataLine);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View convertView, int position) {
            }

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_type5 dataLine = list.get(position);
                holder.setTextView(R.id.tv_name, dataLine.content);
                // Logs the comparison for every bound row.
                L.sdk("oldSelect=" + oldSelect + "," + dataLine.content);
                // An exact, case-sensitive match on content decides the mark. The else branch
                // matters because recycled views may still carry a mark from an earlier row.
                if (dataLine.content.equals(oldSelect)) {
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
        // One-unit divider between rows; no color is given here.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
