/*
 * Shows a paged list of detail rows for the record passed in the launching intent, with a
 * three-column header where every column sorts and toggles direction. initializeView relabels the
 * shared header layout and routes taps to onClick. onClick updates orderField and orderSort,
 * uitopbar repaints the header from them, and restartToGetFristPage reloads. updateOfPage sends
 * the sort pair with the record's keys and fills the list the adapter binds. Unlike the per-person
 * detail list, the request carries no ruleId.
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
 * 数据统计 绩效统计 门店绩效：绩效明细
 */
public class JiXiaoMendianDetailListActivity extends XBasePageListActivity {
    /**
     * Record read from the intent extra "0"; its companyId, userId, year and month key every page
     * request, so it must be present before updateOfPage runs.
     */
    Bean_DataLine_gerenjixiao item;
    /**
     * Filled by updateOfPage and bound by the adapter; the adapter holds this same instance, so it
     * is cleared and refilled rather than reassigned.
     */
    List<Bean_DataLine_jxmx> list = new ArrayList<>();
    String orderSort = "desc";//asc 升序  desc降序
    /**
     * The default sort is provisionQuantity descending, which matches the first header column. The
     * valid values are the three fields set in onClick.
     */
    String orderField = "provisionQuantity";
    TextView tv_topber_1, tv_topber_2, tv_topber_3;
    ImageView iv_topber_1, iv_topber_2, iv_topber_3;

    @Override
    public void initializeView() {
        item = (Bean_DataLine_gerenjixiao) getIntent().getSerializableExtra("0");
        setXTitleBar_CenterText("绩效明细");
        View topview = api.getView(activity, R.layout.c_topbar_listview_custom1);
        topview.findViewById(R.id.layout_topber_1).setOnClickListener(this);
        topview.findViewById(R.id.layout_topber_2).setOnClickListener(this);
        topview.findViewById(R.id.layout_topber_3).setOnClickListener(this);
        tv_topber_1 = (TextView) topview.findViewById(R.id.tv_topber_1);
        // The shared header layout is relabeled for this list's three sort fields.
        tv_topber_1.setText("计提数量");
        iv_topber_1 = (ImageView) topview.findViewById(R.id.iv_topber_1);
        // The first column's arrow is made visible because this column sorts in both directions
        // here.
        iv_topber_1.setVisibility(View.VISIBLE);
        tv_topber_2 = (TextView) topview.findViewById(R.id.tv_topber_2);
        tv_topber_2.setText("计提金额");
        iv_topber_2 = (ImageView) topview.findViewById(R.id.iv_topber_2);
        tv_topber_3 = (TextView) topview.findViewById(R.id.tv_topber_3);
        tv_topber_3.setText("绩效金额");
        iv_topber_3 = (ImageView) topview.findViewById(R.id.iv_topber_3);
        topview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, api.dp2px(48)));
        layout_topbar.addView(topview);
        // Paints the header once for the default state before any tap.
        uitopbar();
    }

    /**
     * The active column gets dark text (#333333) and an arrow for the current direction; the other
     * two get gray text and the default icon. Each branch sets all three icons, so no stale arrow
     * remains after a switch.
     */
    private void uitopbar() {
        if (orderField.equalsIgnoreCase("provisionQuantity")) {
            tv_topber_1.setTextColor(Color.parseColor("#333333"));
            tv_topber_2.setTextColor(Color.parseColor("#999999"));
            tv_topber_3.setTextColor(Color.parseColor("#999999"));
            iv_topber_2.setImageResource(R.mipmap.desc_default);
            iv_topber_3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equalsIgnoreCase("desc")) {
                iv_topber_1.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_topber_1.setImageResource(R.mipmap.desc_asc);
            }
        } else if (orderField.equalsIgnoreCase("provisionMoney")) {
            tv_topber_1.setTextColor(Color.parseColor("#999999"));
            tv_topber_2.setTextColor(Color.parseColor("#333333"));
            tv_topber_3.setTextColor(Color.parseColor("#999999"));
            iv_topber_1.setImageResource(R.mipmap.desc_default);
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
            iv_topber_1.setImageResource(R.mipmap.desc_default);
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
        // The current sort pair goes with each page, so after a header tap the reloaded rows
        // arrive in the new order.
        apii.dataAnalysis_jixiaomingxi_mendian_forGongHuoGuanLi(activity, pageIndex, item.companyId, item.userId, item.year, item.month, orderSort, orderField, new XResponseListener<Response_Data_Analysis_jxmx>() {
            @Override
            public void succeed(Response_Data_Analysis_jxmx response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                List<Bean_DataLine_jxmx> list2 = response.DataLine;
                // Page index 0 or 1 counts as the first page and replaces the rows; any later page
                // appends to them.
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
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_mendianjixiao_mingxi, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_DataLine_jxmx jxmx = list.get(position);
                holder.setTextView(R.id.tv_1, jxmx.ruleName);
                // The quantity uses formatDoubleX, while the two money columns use formatDouble
                // with precision argument 2.
                holder.setTextView(R.id.tv_2, XNumberUtils.formatDoubleX(jxmx.provisionQuantity));
                holder.setTextView(R.id.tv_3, XNumberUtils.formatDouble(2, jxmx.provisionMoney));
                holder.setTextView(R.id.tv_4, XNumberUtils.formatDouble(2, jxmx.ruleMoney));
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
        // No ids are listed here; the header columns register their listener directly in
        // initializeView.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the sort cases run.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_topber_1:
                // A repeat tap on the active column flips the direction; moving to a new column
                // starts at desc. Trace from the default: tap 1 → asc, tap 1 → desc, tap 2 →
                // provisionMoney desc.
                if (orderField.equalsIgnoreCase("provisionQuantity")) {
                    if (!orderSort.equalsIgnoreCase("desc")) {
                        orderSort = "desc";//降
                    } else {
                        orderSort = "asc";//升
                    }
                } else {
                    orderField = "provisionQuantity";
                    orderSort = "desc";//降
                }
                // Repaints the header, then reloads from the first page so the rows match the new
                // sort.
                uitopbar();
                restartToGetFristPage();
                break;
            case R.id.layout_topber_2:
                // Same toggle rule, applied to provisionMoney.
                if (orderField.equalsIgnoreCase("provisionMoney")) {
                    if (!orderSort.equalsIgnoreCase("desc")) {
                        orderSort = "desc";//降
                    } else {
                        orderSort = "asc";//升
                    }
                } else {
                    orderField = "provisionMoney";
                    orderSort = "desc";//降
                }
                uitopbar();
                restartToGetFristPage();
                break;
            case R.id.layout_topber_3:
                // Same toggle rule for ruleMoney, the field behind the third column, labeled 绩效金额.
                if (orderField.equalsIgnoreCase("ruleMoney")) {
                    if (!orderSort.equalsIgnoreCase("desc")) {
                        orderSort = "desc";
                    } else {
                        orderSort = "asc";
                    }
                } else {
                    orderField = "ruleMoney";
                    orderSort = "desc";
                }
                uitopbar();
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // A null color and zero height are what this list returns for its divider.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
