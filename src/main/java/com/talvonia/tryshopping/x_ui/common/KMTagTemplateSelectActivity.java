/*
 * Shows price-tag templates passed in as JSON under intent extra "0" and lets the user pick
 * exactly one. update fills the shared list and pre-marks each template whose defaultTemplate is
 * set. The adapter draws a check mark from each bean's isUserSelect flag, and a tap moves that
 * flag to the tapped bean. The submit button in the bottom bar returns the first flagged bean, or
 * asks the user to choose one.
 */
package com.talvonia.tryshopping.x_ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.common.Bean_Data_goodpricetag_tmplate;

import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KMTagTemplateSelectActivity extends XBaseRecyclerViewActivity {

    /**
     * Backs the adapter and holds all selection state; beans are changed in place, so the adapter
     * and onClick read the same isUserSelect flags.
     */
    List<Bean_Data_goodpricetag_tmplate> list = new ArrayList<>();

    @Override
    public void setView() {
        setXTitleBar_CenterText("选择标签模板");
        setSwipeRefreshLayoutEnable(false);

        View bottomView = api.getView(activity, R.layout.common_bottombar);
        // The submit button lives in an inflated bottom bar, not in the content layout, so its
        // listener is attached here while getOnClickListenerViewIds returns an empty array.
        bottomView.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(bottomView);
    }

    @Override
    public void update() {
        List<Bean_Data_goodpricetag_tmplate> templateList = XJsonUtils.jsonToListX(getIntent().getStringExtra("0"), Bean_Data_goodpricetag_tmplate.class);//模板列表
        list.clear();
        for (Bean_Data_goodpricetag_tmplate bean : templateList) {
            // If several templates arrive with defaultTemplate set, all stay flagged until the
            // user taps one, and submit returns the first of them in list order.
            if (bean.defaultTemplate) {//设置默认标签模板
                bean.isUserSelect = true;
            }
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.common_type_item, new int[]{R.id.tv_edit}, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, final int position) {
                Bean_Data_goodpricetag_tmplate bean = list.get(position);
                holder.setTextView(R.id.tv_name, bean.templateName);
                if (bean.isUserSelect) {
                    holder.setVisibility(R.id.iv_currentSelect, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.iv_currentSelect, View.GONE);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
                Bean_Data_goodpricetag_tmplate bean = list.get(position);
                // Tapping the template that is already selected does nothing; otherwise every flag
                // is cleared first, so at most one bean stays selected.
                if (!bean.isUserSelect) {//选择新模板
                    for (Bean_Data_goodpricetag_tmplate item : list) {
                        item.isUserSelect = false;
                    }
                    bean.isUserSelect = true;//设置当前模板
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Returns on the first flagged bean; leaving the loop means nothing is selected,
                // for example an empty list, or no default and no tap.
                for (Bean_Data_goodpricetag_tmplate item : list) {
                    if (item.isUserSelect) {
                        api.startActivityWithResultSerializable(activity, item);
                        return;
                    }
                }
                toast("请选择模板");
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 1;
    }
}
