/*
 * Shows a selectable list of values for one filter attribute and returns the chosen values,
 * comma-joined, as the screen's result. The attribute arrives as JSON in the intent, and its
 * valueType picks the list source. Type 1 splits a semicolon string, type 3 copies a ready list,
 * and type 2 pages through users from the server with a search box and pull-to-refresh. After each
 * load, initSelectData ticks the entries named in selectStr. The adapter, the selection step and
 * the submit step all build the same label per type, so preselection and the returned text stay in
 * step.
 */
package com.talvonia.tryshopping.ui.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_filter_attributes_info;
import com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter.Bean_filter_attributes_item_info;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Bean_DataLine_userGLLIst;
import com.talvonia.tryshopping.xsdkoperation.entity.xietong.users_gl.Response_UsersGLList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.List;

/*
 *
 * 属性项（带搜索框的）
 * */

public class AttributesItemFilterActivity extends XBasePageListActivity<Bean_filter_attributes_item_info> {
    /**
     * Starts as an empty bean so updateOfPage and the adapter can read valueType even when no JSON
     * extra was passed.
     */
    private Bean_filter_attributes_info bean = new Bean_filter_attributes_info();

    @Override
    public int getContentView() {
        return R.layout.a_act_attribute_filter;
    }

    @Override
    public void initializeView() {
        setXTitleBar_Hide();
        // The attribute definition is passed as JSON under the extra key "0".
        String json = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(json)) {
            bean = XJsonUtils.json2Obj(json, Bean_filter_attributes_info.class);
            // A parse that yields null falls back to an empty bean, so later reads of bean fields
            // do not hit a null reference.
            if (bean == null) bean = new Bean_filter_attributes_info();
            setTextView(R.id.tv_title, bean.name);
            setVisibility(R.id.tv_init, View.GONE);
            // Only the server-backed type 2 list can be refreshed and searched; the other types
            // are built once from local data.
            setSwipeRefreshLayoutEnable(bean.valueType == 2);
            setVisibility(R.id.ll_search, bean.valueType == 2 ? View.VISIBLE : View.GONE);
        }
        // Runs even without an extra, so the empty-state view is always in place before the first
        // load.
        initNoData();
    }

    /**
     * Adds the "no filter conditions" placeholder and shows it at once; each load path in
     * updateOfPage hides it again only when listData has rows.
     */
    private void initNoData() {
        View noData = api.getView(activity, R.layout.c_list_no_data);
        TextView tv_nodata_message = (TextView) noData.findViewById(R.id.tv_nodata_message);
        ImageView iv_nodata_message = (ImageView) noData.findViewById(R.id.iv_nodata_message);
        iv_nodata_message.setImageResource(R.mipmap.index_no_data_5);
        tv_nodata_message.setText("没有过滤条件");
        noData.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(noData);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Type 1 holds its choices in one string, e.g. "Red;Blue" gives two rows, "Red" and
        // "Blue"; a single value with no ';' gives one row.
        if (bean.valueType == 1) {
            for (String str : bean.content.split(";")) {
                Bean_filter_attributes_item_info item = new Bean_filter_attributes_item_info();
                item.content = str;
                listData.add(item);
            }
            initSelectData();
            layout_noData.setVisibility(listData.size() <= 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            setSwipeRefreshLayoutIsRefreshing(false);
        } else if (bean.valueType == 3) {
            // Type 3 already carries item beans, so they are added as they are and labelled by
            // objItemName.
            listData.addAll(bean.contentList);
            initSelectData();
            layout_noData.setVisibility(listData.size() <= 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            setSwipeRefreshLayoutIsRefreshing(false);
        } else if (bean.valueType == 2) {
            // Requests the given page of users, filtered by sword, which stays null until the
            // search button is pressed.
            apii.userGLList(activity, pageIndex, "1", sword, null, new XResponseListener<Response_UsersGLList>() {
                @Override
                public void succeed(Response_UsersGLList rs) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    // Stores the server's page position and count back into the base list fields
                    // that drive paging.
                    PageIndex = rs.PageIndex;
                    PageCount = rs.PageCount;
                    List<Bean_DataLine_userGLLIst> list = rs.DataLine;
                    // Page 1 means a refresh or a new search, so earlier rows are dropped instead
                    // of appended to.
                    if (PageIndex == 1) {
                        listData.clear();
                    }
                    if (list != null) {
                        // The user rows are written to JSON and read back as item beans, so fields
                        // with the same names, such as userName and userCode, carry over.
                        listData.addAll(XJsonUtils.jsonToListX(XJsonUtils.obj2String(list), Bean_filter_attributes_item_info.class));
                        initSelectData();
                    }
                    layout_noData.setVisibility(listData.size() <= 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(int error, String message) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(message);
                }
            });
        }
    }

    /**
     * Marks each loaded row whose label appears in the comma-separated selectStr. For example,
     * "Red,Blue" ticks the rows labelled Red and Blue. Nothing changes when selectStr is empty,
     * and a row not listed is set to unselected.
     */
    private void initSelectData() {
        if (TextUtils.isEmpty(bean.selectStr)) return;
        String[] content = bean.selectStr.split(",");
        for (Bean_filter_attributes_item_info item : listData) {
            if (bean.valueType == 1)
                item.isSelect = isEqual(content, item.content);
            else if (bean.valueType == 2)
                item.isSelect = isEqual(content, String.format("%s (%s)", item.userName, item.userCode));
            else if (bean.valueType == 3)
                item.isSelect = isEqual(content, item.objItemName);
        }
    }

    /**
     * Linear scan with exact, case-sensitive String.equals; item_content must not be null.
     */
    private boolean isEqual(String[] content, String item_content) {
        for (String str : content) if (item_content.equals(str)) return true;
        return false;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(listData,
                R.layout.d_item_attribute_filter, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_filter_attributes_item_info item = listData.get(position);
                holder.setVisibility(R.id.tv_filter, View.GONE);
                holder.setVisibility(R.id.et_filter, View.GONE);
                holder.setVisibility(R.id.ll_select, View.VISIBLE);
                // The label built here must match the one in initSelectData and the submit step,
                // or preselected items will not show their tick.
                if (bean.valueType == 1)
                    holder.setTextView(R.id.tv_filterName, item.content);
                else if (bean.valueType == 2)
                    holder.setTextView(R.id.tv_filterName, String.format("%s (%s)", item.userName, item.userCode));
                else if (bean.valueType == 3)
                    holder.setTextView(R.id.tv_filterName, item.objItemName);
                holder.setVisibility(R.id.iv_select, item.isSelect ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                // Toggles one row only, so several rows can be selected at once; only the changed
                // row is redrawn.
                listData.get(position).isSelect = !listData.get(position).isSelect;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_submit, R.id.tv_search};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                // Saves the new keyword and reloads from the first page, which clears the old rows
                // in the type 2 success handler.
                sword = getStringByEditText(R.id.et_search);
                api.hideSoftInput(activity, v);
                restartToGetFristPage();
                break;
            case R.id.tv_submit:
                // Joins the labels of selected rows in list order, each followed by a comma. For
                // example, selecting Red and Blue builds "Red,Blue,".
                StringBuilder value = new StringBuilder();
                for (Bean_filter_attributes_item_info item : listData) {
                    if (item.isSelect) {
                        if (bean.valueType == 1) value.append(item.content);
                        else if (bean.valueType == 2)
                            value.append(String.format("%s (%s)", item.userName, item.userCode));
                        else if (bean.valueType == 3) value.append(item.objItemName);
                        value.append(",");
                    }
                }
                // Drops the trailing comma, so "Red,Blue," becomes "Red,Blue"; no selection
                // returns an empty string.
                if (value.length() > 0) value.delete(value.length() - 1, value.length());
                api.startActivityWithResultSerializable(activity, value.toString());
                break;
        }
    }

    /**
     * Search keyword for type 2 requests; set only from the search button.
     */
    private String sword;

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }
}
