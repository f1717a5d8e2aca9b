/*
 * Pages through customer categories for the object id passed in extra "1" and marks the row whose
 * objItemCode equals extra "0". A tap returns the tapped Bean_memberCustom_info. updateOfPage asks
 * for 20 items per page. The response sets the inherited PageIndex and PageCount. Page 1 replaces
 * the list and later pages are appended. The adapter from getRecyclerViewAdapter reads the same
 * list.
 */
package com.talvonia.tryshopping.x_ui.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Bean_memberCustom_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.member_info.Response_getMemberCustomList;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择客户对象分类. Extra "0" 为当前选中项的 objItemCode, "1" 为客户对象id;
 * 点击后以 "0" 返回所选 Bean_memberCustom_info
 */
public class MemberCustomListActivity extends XBasePageListActivity {

    /**
     * Filled by updateOfPage and read by the adapter.
     */
    private final List<Bean_memberCustom_info> list = new ArrayList<>();
    private String selectedCode;
    private String objId;

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("选择客户分类");
        // May be null, and then no row is marked as selected.
        selectedCode = getIntent().getStringExtra("0");
        objId = getIntent().getStringExtra("1");
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // The company comes from LoginManager. Pages hold 20 items each.
        apii.getMemberCustomList(activity, objId, LoginManager.getCompanyId(), null, pageIndex, 20, new XResponseListener2<Response_getMemberCustomList>() {
            @Override
            public void succeed(Response_getMemberCustomList response, Map<String, String> headers) {
                // The refresh spinner stops on both the success and failure paths.
                setSwipeRefreshLayoutIsRefreshing(false);
                // An empty response leaves the current list and paging state unchanged.
                if (response == null || response.data == null) return;
                // Paging uses the page index and count the server reports, not the requested
                // pageIndex.
                PageIndex = response.data.pageIndex;
                PageCount = response.data.pageCount;
                // A refresh returning page 1 clears old rows. Page 2 or later is added after them.
                if (PageIndex <= 1) list.clear();
                if (response.data.content != null) list.addAll(response.data.content);
                // adapter is the field inherited from the base class.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(String code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(msg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_item_company_type_list, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_memberCustom_info bean = list.get(position);
                holder.setTextView(R.id.tv_name, bean.objItemName);
                // The default marker used by this shared layout is always hidden here.
                holder.setVisibility(R.id.tv_isDefault, View.GONE);
                // Null-safe: a bean with no code is never marked. With selectedCode "A01", only
                // the row with objItemCode "A01" shows the tick.
                holder.setVisibility(R.id.iv_currentSelect, bean.objItemCode != null && bean.objItemCode.equals(selectedCode) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // The whole bean is returned as the Serializable result.
                api.startActivityWithResultSerializable(activity, list.get(position));
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // Rows are separated by a 1-pixel line in #eeeeee.
        return 1;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#eeeeee";
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
