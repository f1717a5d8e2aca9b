/*
 * Lets the user pick several areas from a tree fetched from the server and returns them as JSON.
 * The tree is shown as a flat listData: expanding a node inserts its children right after it, and
 * collapsing removes its children together with any expanded descendants. Selections live in
 * selectList and are matched by fCode, so entries parsed from the incoming extra "0" match newly
 * loaded nodes. A search, from the button or the keyboard action, stores the text in sword and
 * reloads the tree.
 */
package com.talvonia.tryshopping.ui.common;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Bean_parameters_info_area;
import com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable.Response_getFilterAreaList;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//筛选-区域
public class FilterAreaActivity_datatable extends XBaseRecyclerViewActivity<Bean_parameters_info_area> {

    /**
     * Stays null until the first search and is sent with each getFilterAreaList request.
     */
    private String sword;
    /**
     * Compared by fCode rather than by identity, because entries parsed from the intent are
     * separate objects from the loaded nodes.
     */
    private List<Bean_parameters_info_area> selectList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.a_act_filter_sub_datatable;
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();

        String allSelStr = getIntent().getStringExtra(String.valueOf(0));
        if (!TextUtils.isEmpty(allSelStr)) {
            selectList.clear();
            selectList.addAll(XJsonUtils.jsonToListX(allSelStr, Bean_parameters_info_area.class));
        }

        setVisibility(R.id.ll_search, View.VISIBLE);
        // The keyboard's editor action does the same as tv_search: it reads the text and reloads.
        getEditText(R.id.et_search).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sword = getStringByEditText(R.id.et_search);
                update();
                return true;
            }
        });
        if (recyclerview.getItemAnimator() != null)
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);//修改默认动画
    }

    @Override
    public void update() {
        showLoad(false);
        apii.getFilterAreaList(activity, 1, sword, new XResponseListener2<Response_getFilterAreaList>() {
            @Override
            public void succeed(Response_getFilterAreaList t, Map<String, String> headMap) {
                hideLoad();
                // When the response has no first node or that node has no children, the call
                // returns early and the rows already shown stay.
                if (t.DataLine == null || t.DataLine.size() == 0 || t.DataLine.get(0).childrens == null || t.DataLine.get(0).childrens.size() == 0) return;
                // The children of the first DataLine node become the top-level rows, so that node
                // itself is never shown.
                setXListData(t.DataLine.get(0).childrens);
            }

            @Override
            public void failed(String errorCode, String errorInfo) {
                hideLoad();
                toast(errorInfo);
            }
        });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }//不要divider

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Putting iv_showItem in the id array routes taps on the expand icon to onItemClick with
        // that view; a tap anywhere else on the row toggles selection.
        return new X1Adapter_RecyclerView_addHeaderFooter(listData, R.layout.d_listview_bumen_item, new int[]{R.id.iv_showItem}, new X1BaseListener() {

            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_parameters_info_area bean = listData.get(position);

                holder.getTextView(R.id.tv_itemName).setText(listData.get(position).name);
                holder.getImageView(R.id.iv_select).setVisibility(isContains(bean) ? View.VISIBLE : View.GONE);
                if (bean.childrens != null && bean.childrens.size() > 0) {
                    holder.getImageView(R.id.iv_showItem).setVisibility(View.VISIBLE);
                    // The icon shows whether the node is expanded, and leaf nodes get an INVISIBLE
                    // icon so their names stay aligned.
                    holder.getImageView(R.id.iv_showItem).setImageResource(bean.isShowItem ? R.mipmap.zhankai_ : R.mipmap.shouqi_);
                } else {
                    holder.getImageView(R.id.iv_showItem).setVisibility(View.INVISIBLE);
                }
                if (bean.depth > 0) {
                    // Indents by (depth - 1) × 10dp, so depth 1 gets none and depth 3 gets 20dp.
                    holder.getItemView(R.id.ll_bumen).setPadding((bean.depth - 1) * api.dp2px(10), 0, 0, 0);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                Bean_parameters_info_area bean = listData.get(position);
                if (view.getId() == R.id.iv_showItem) {
                    if (bean.childrens == null || bean.childrens.size() <= 0) {
                        //没有子节点么时
                    } else {
                        if (bean.isShowItem) {
                            collapseChildren(bean);
                        } else {
                            // Inserting directly after the parent keeps each child under its
                            // parent in the flat list.
                            listData.addAll(position + 1, bean.childrens);
                        }
                        bean.isShowItem = !bean.isShowItem;
                        // A full refresh is needed because expanding or collapsing shifts the
                        // positions of every row below.
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (Bean_parameters_info_area selectBean : selectList) {
                        // An fCode already in selectList is removed and the method returns at
                        // once; otherwise the node is added.
                        if (selectBean.fCode.equals(bean.fCode)) {
                            selectList.remove(selectBean);
                            adapter.notifyItemChanged(position);
                            return;
                        }
                    }
                    selectList.add(bean);
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {
            }
        });
    }

    /**
     * Works depth-first: expanded descendants are collapsed first so their own children leave
     * listData, and each child's flag is reset so a later expand shows it collapsed.
     */
    private void collapseChildren(Bean_parameters_info_area bean) {
        for (Bean_parameters_info_area child : bean.childrens) {
            if (child.isShowItem && child.childrens != null) collapseChildren(child);
            child.isShowItem = false;
        }
        listData.removeAll(bean.childrens);
    }

    /**
     * A linear scan by fCode, run for each bound row.
     */
    private boolean isContains(Bean_parameters_info_area bean) {
        for (Bean_parameters_info_area info : selectList) {
            if (info.fCode.equals(bean.fCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.tv_cancel, R.id.tv_search, R.id.tv_submit};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_cancel) {
            finish();

        } else if (v.getId() == R.id.tv_search) {
            sword = getStringByEditText(R.id.et_search);
            update();

        } else if (v.getId() == R.id.tv_submit) {
            // Returns the whole selectList as JSON, including entries seeded from the intent that
            // were not deselected.
            api.startActivityWithResultSerializable(activity, XJsonUtils.obj2String(selectList));
        }
    }
}
