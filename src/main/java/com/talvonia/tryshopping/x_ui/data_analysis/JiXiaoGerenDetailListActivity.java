/*
 * Shows a paged list of detail rows for the record passed in the launching intent, with a
 * three-column header bar that picks the sort field and direction. initializeView builds the
 * header and makes this activity its click handler. onClick changes orderField and orderSort,
 * uitopbar repaints the header from them, and restartToGetFristPage reloads. updateOfPage sends
 * the sort pair with the record's keys and fills the shared list, which the adapter binds row by
 * row.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataLine_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataLine_jxmx;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_jxmx;

import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据统计 绩效明细列表，可按日期、数量、金额排序
 */
public class JiXiaoGerenDetailListActivity extends XBasePageListActivity {
    /**
     * Record read from the intent extra "0"; its companyId, userId, ruleId, year and month key
     * every page request, so it must be present before updateOfPage runs.
     */
    Bean_DataLine_gerenjixiao item;
    /**
     * Filled by updateOfPage and read by the adapter by position; the adapter is built on this
     * same instance, so the list is cleared and refilled but never reassigned.
     */
    List<Bean_DataLine_jxmx> list = new ArrayList<>();
    /**
     * Sent with every request together with orderField; only onClick changes it, and uitopbar
     * reads it to pick the arrow icon.
     */
    String orderSort = "desc";//asc 升序  desc降序
    String orderField = "docDate";//排序字段 docDate quantity totalMoney
    TextView tv_topber_1, tv_topber_2, tv_topber_3;
    ImageView iv_topber_1, iv_topber_2, iv_topber_3;

    @Override
    public void initializeView() {
        item = (Bean_DataLine_gerenjixiao) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("绩效明细");
        // Each of the three header columns gets this activity as its listener, so taps arrive in
        // onClick below.
        View topview = api.getView(activity, R.layout.c_topbar_listview_custom1);
        topview.findViewById(R.id.layout_topber_1).setOnClickListener(this);
        topview.findViewById(R.id.layout_topber_2).setOnClickListener(this);
        topview.findViewById(R.id.layout_topber_3).setOnClickListener(this);
        tv_topber_1 = (TextView) topview.findViewById(R.id.tv_topber_1);
        iv_topber_1 = (ImageView) topview.findViewById(R.id.iv_topber_1);
        tv_topber_2 = (TextView) topview.findViewById(R.id.tv_topber_2);
        iv_topber_2 = (ImageView) topview.findViewById(R.id.iv_topber_2);
        tv_topber_3 = (TextView) topview.findViewById(R.id.tv_topber_3);
        iv_topber_3 = (ImageView) topview.findViewById(R.id.iv_topber_3);
        // The bar spans the full width at a fixed 48dp height.
        topview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(topview);
        // Paints the header once for the default state (docDate, desc) before any tap.
        uitopbar();
    }

    /**
     * The active column gets dark text (#333333) and the others gray (#999999); its arrow shows
     * the direction. The first column's arrow is never set here, so the date sort shows only
     * through text color.
     */
    private void uitopbar() {
        if (orderField.equalsIgnoreCase("docDate")) {//默认
            tv_topber_1.setTextColor(Color.parseColor("#333333"));
            tv_topber_2.setTextColor(Color.parseColor("#999999"));
            tv_topber_3.setTextColor(Color.parseColor("#999999"));
            iv_topber_2.setImageResource(R.mipmap.desc_default);
            iv_topber_3.setImageResource(R.mipmap.desc_default);
        } else if (orderField.equalsIgnoreCase("quantity")) {
            tv_topber_1.setTextColor(Color.parseColor("#999999"));
            tv_topber_2.setTextColor(Color.parseColor("#333333"));
            tv_topber_3.setTextColor(Color.parseColor("#999999"));
            iv_topber_3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equalsIgnoreCase("desc")) {
                iv_topber_2.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_topber_2.setImageResource(R.mipmap.desc_asc);
            }
        } else {
            tv_topber_1.setTextColor(Color.parseColor("#999999"));
            tv_topber_2.setTextColor(Color.parseColor("#999999"));
            tv_topber_3.setTextColor(Color.parseColor("#333333"));
            iv_topber_2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equalsIgnoreCase("desc")) {
                iv_topber_3.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_topber_3.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    @Override
    public void updateOfPage(final int pageIndex) {
        // The current sort pair goes out with each page, so after a header tap the reloaded pages
        // come back in the new order.
        apii.dataAnalysis_jixiaomingxi_forGongHuoGuanLi(activity, pageIndex, item.companyId, item.userId, item.ruleId, item.year, item.month, orderSort, orderField, new XResponseListener<Response_Data_Analysis_jxmx>() {
            @Override
            public void succeed(Response_Data_Analysis_jxmx response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                List<Bean_DataLine_jxmx> list2 = response.DataLine;
                // Page index 0 or 1 is treated as the first page and replaces the rows; later
                // pages append, e.g. page 2 adds its rows after page 1's.
                if (PageIndex == 0 || PageIndex == 1)
                    list.clear();
                // A null DataLine leaves the rows unchanged, but the adapter is still notified.
                if (list2 != null)
                    list.addAll(list2);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String error) {
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(error);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_gerenjixiao_mingxi, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_jxmx jxmx = list.get(position);
                holder.setTextView(R.id.tv_title, jxmx.docCode);
                holder.setTextView(R.id.tv_status1, jxmx.docTypeName);
                // Shows the name followed by its code in brackets, e.g. name "A" and code "01"
                // give "A[01]".
                holder.setTextView(R.id.tv_1, jxmx.provisionName + "[" + jxmx.provisionCode + "]");
                holder.setTextView(R.id.tv_1_1, jxmx.companyName);
                holder.setTextView(R.id.tv_2, XNumberUtils.formatDoubleX(jxmx.quantity));
                holder.setTextView(R.id.tv_3, XNumberUtils.formatDoubleX(jxmx.totalMoney));
                holder.setTextView(R.id.tv_4, XNumberUtils.formatDoubleX(jxmx.provisionQuantity));
                holder.setTextView(R.id.tv_5, XNumberUtils.formatDoubleX(jxmx.provisionMoney));
                // Keeps the first 11 characters of provisionDate; the value must be at least that
                // long, or substring throws.
                holder.setTextView(R.id.tv_6, jxmx.provisionDate.substring(0, 11));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View itemView, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View itemView, int position) {
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed; the header columns already got this activity as listener in
        // initializeView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the sort cases below run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_topber_1://默认
                // Tapping the date column while it is already active does nothing and skips the
                // reload.
                if (!orderField.equalsIgnoreCase("docDate")) {
                    orderField = "docDate";
                    orderSort = "desc";
                    uitopbar();
                    restartToGetFristPage();
                }
                break;
            case R.id.layout_topber_2:
                // A repeat tap on the active column flips the direction; switching to it starts at
                // desc. Trace: from docDate, tap → quantity desc, tap → asc, tap → desc.
                if (orderField.equalsIgnoreCase("quantity")) {
                    if (!orderSort.equalsIgnoreCase("desc")) {
                        orderSort = "desc";//降
                    } else {
                        orderSort = "asc";//升
                    }
                } else {
                    orderField = "quantity";
                    orderSort = "desc";//降
                }
                // Repaints the header for the new state, then reloads from the first page so the
                // rows match it.
                uitopbar();
                restartToGetFristPage();
                break;
            case R.id.layout_topber_3:
                // Same toggle as the quantity column, applied to totalMoney.
                if (orderField.equalsIgnoreCase("totalMoney")) {
                    if (!orderSort.equalsIgnoreCase("desc")) {
                        orderSort = "desc";
                    } else {
                        orderSort = "asc";
                    }
                } else {
                    orderField = "totalMoney";
                    orderSort = "desc";
                }
                uitopbar();
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Null color and zero height, as the two overrides return, for the list divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
