/*
 * Shows a paged list of per-staff performance totals, with "this month" and "last month" tabs, a
 * sort toggle on the total amount, a filter screen and a custom time panel. initializeView builds
 * the header bar and the time panel, then sets year and month to the current month through
 * topUI(0). updateOfPage sends year, month, the sort pair and filterList to the data call, then
 * fills the shared list that the adapter binds row by row. Tab clicks, the sort toggle, the time
 * panel's submit and a returned filter each change that shared state and then call
 * restartToGetFristPage, so the next request uses the new values.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBasePageListActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataLine_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_GRJX;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Paging itself comes from XBasePageListActivity: this class only supplies the request for a page,
 * the adapter and the click handling.
 */
public class DataAnalysisMenDianJiXiaoDetailActivity extends XBasePageListActivity {
    /**
     * Header-bar views, all found in the view inflated in initializeView; the today and yesterday
     * names are reused for the "this month" and "last month" tabs.
     */
    TextView tv_today, tv_yesterday, tv_month,
            tv_t1, tv_t2, tv_t3, tv_t4,
            tv_tag_t1, tv_tag_t2, tv_tag_t3, tv_tag_t4;
    ImageView iv_today, iv_yesterday, iv_month, iv_tag1, iv_tag2, iv_tag3;
    View layout_t1, layout_t2, layout_t3, layout_t4;
    View layout_top_moreInfo;

    //自定义时间
    String time_custom_start, time_custom_end;
    TextView tv_startTime, tv_startTimeX, tv_endTime, tv_endTimeX;
    /**
     * Default time-of-day parts for the custom range; onClick appends ":00" or ":59" to them, so
     * an untouched range covers the whole day from 00:00:00 to 23:59:59.
     */
    String time_custom_startX = " 00:00", time_custom_endX = " 23:59";
    /**
     * Holds the custom time panel; topUI and the submit handler hide it again.
     */
    ViewGroup layout_cover1;
    View layout_sort;

    /**
     * time1 and time2 are appended to a "yyyy-MM-dd" day to give the first and last second of that
     * day; beginDate and endDate hold the full strings, or null when no range is set.
     */
    String time1 = " 00:00:00", time2 = " 23:59:59", beginDate, endDate;

    /**
     * Builds the header bar and wires its clicks to this activity's onClick. It must run before
     * any page request, because topUI sets year and month here.
     */
    public void initializeView() {
        setXTitleBar_CenterText("门店业绩");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);
        View view = api.getView(activity, R.layout.c_topbar_data_analysis_detail_yeji_mendian);
        tv_today = view.findViewById(R.id.tv_today);
        tv_yesterday = view.findViewById(R.id.tv_yesterday);
        tv_month = view.findViewById(R.id.tv_month);
        iv_tag1 = view.findViewById(R.id.iv_tag1);
        iv_tag2 = view.findViewById(R.id.iv_tag2);
        iv_tag3 = view.findViewById(R.id.iv_tag3);
        // Only two period tabs are used: the first two are relabelled as this month and last
        // month, and the third is hidden.
        tv_today.setText("本月");
        tv_yesterday.setText("上月");
        tv_month.setVisibility(View.GONE);
        layout_sort = view.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);

        iv_today = view.findViewById(R.id.iv_today);
        iv_yesterday = view.findViewById(R.id.iv_yesterday);
        iv_month = view.findViewById(R.id.iv_month);
        tv_t1 = view.findViewById(R.id.tv_t1);
        tv_t2 = view.findViewById(R.id.tv_t2);
        tv_t3 = view.findViewById(R.id.tv_t3);
        tv_t4 = view.findViewById(R.id.tv_t4);
        tv_tag_t1 = view.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = view.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = view.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = view.findViewById(R.id.tv_tag_t4);
        layout_t1 = view.findViewById(R.id.layout_t1);
        layout_t2 = view.findViewById(R.id.layout_t2);
        layout_t3 = view.findViewById(R.id.layout_t3);
        layout_t4 = view.findViewById(R.id.layout_t4);
        tv_tag_t1.setText("绩效总金额");

        //列表表头
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        TextView tv_tag1 = view.findViewById(R.id.tv_tag1);
        TextView tv_tag2 = view.findViewById(R.id.tv_tag2);
        tv_tag.setText("员工");
        tv_tag1.setText("角色");
        tv_tag2.setText("绩效总额");
        // This finds the same iv_tag1 view as above, so the first column's sort icon stays hidden
        // even though topSortBarUI still sets its image.
        View sortIcon1 = view.findViewById(R.id.iv_tag1);
        sortIcon1.setVisibility(View.GONE);

        //操作绑定
        View layout_tag2 = view.findViewById(R.id.layout_tag2);
        // Only the amount column is clickable for sorting; onClick toggles the order when it is
        // tapped.
        layout_tag2.setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        // The finished header is placed in the container the base class provides above the list.
        layout_xHeaderbar.addView(view);

        //自定义时间组件
        initCustomTime();

        //初始化配置 本月
        topUI(0);
        topSortBarUI();
    }

    /**
     * Year and month sent with every request; topUI sets both, as whole numbers parsed from
     * formatted dates.
     */
    int year, month;

    /**
     * The call asks for the "allPerformance" data for the chosen year and month, sorted by
     * orderField in orderSort order, narrowed by filterList. Loading and refreshing indicators are
     * cleared on both success and failure.
     */
    public void updateOfPage(final int PageIndex) {
        showLoad(false);
        apii.dataAnalysis_gerenjixiao_forGongHuoGuanLi(activity, PageIndex, "allPerformance", year, month, orderSort, orderField, filterList, new XResponseListener<Response_Data_Analysis_GRJX>() {
            public void succeed(Response_Data_Analysis_GRJX res) {
                DataAnalysisMenDianJiXiaoDetailActivity.this.setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // The page index and page count are taken from the response rather than from the
                // argument, so the base class's paging follows what the server reports.
                DataAnalysisMenDianJiXiaoDetailActivity.this.PageIndex = res.PageIndex;
                PageCount = res.PageCount;

                // The header total comes from each response, so the most recent page decides what
                // is shown.
                tv_t1.setText(XNumberUtils.formatDoubleX(res.totalMoney));

                // A first page (index 0 or 1) replaces the rows, while any later page appends to
                // them. If the first page has a null DataLine, the list ends up empty.
                if (DataAnalysisMenDianJiXiaoDetailActivity.this.PageIndex == 1 || DataAnalysisMenDianJiXiaoDetailActivity.this.PageIndex == 0) {
                    list.clear();
                }
                List<Bean_DataLine_gerenjixiao> data = res.DataLine;
                if (data != null) list.addAll(data);
                adapter.notifyDataSetChanged();
            }

            public void failed(int code, String msg) {
                DataAnalysisMenDianJiXiaoDetailActivity.this.setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Rows shared between the request callback, which fills the list, and the adapter, which reads
     * it by position.
     */
    List<Bean_DataLine_gerenjixiao> list = new ArrayList<Bean_DataLine_gerenjixiao>();

    /**
     * Binds each row's name, role and formatted total, coloring the total. A tap opens
     * JiXiaoMendianDetailListActivity and passes the tapped row's bean.
     */
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_data_analysis_detial_yj_mendian, null,
                new X1BaseListener() {

                    public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                        Bean_DataLine_gerenjixiao bean = list.get(position);
                        viewHolder.setTextView(R.id.tv_name, bean.userName);//名字
                        viewHolder.setTextView(R.id.tv_tag1, bean.roleName);//角色
                        viewHolder.setTextView(R.id.tv_tag2, XNumberUtils.formatDoubleX(bean.totalMoney));//绩效总额
                        viewHolder.getTextView(R.id.tv_tag2).setTextColor(getResources().getColor(R.color.talvonia_color_4));//绩效总额
                    }

                    public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) {
                        Bean_DataLine_gerenjixiao bean = list.get(position);
                        startActivityWithAnim(JiXiaoMendianDetailListActivity.class, false, bean);
                    }

                    public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) {
                    }
                });
    }

    /**
     * Inflates the custom time panel into layout_cover1 at full size on a white background. Its
     * submit button and its four date and time fields all report to onClick.
     */
    private void initCustomTime() {
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View v = api.getView(activity, R.layout.c_data_analysis_custom_time);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        v.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_startTime = v.findViewById(R.id.tv_startTime);
        tv_startTimeX = v.findViewById(R.id.tv_startTimeX);
        tv_endTime = v.findViewById(R.id.tv_endTime);
        tv_endTimeX = v.findViewById(R.id.tv_endTimeX);
        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        v.findViewById(R.id.tv_startTime).setOnClickListener(this);
        v.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        v.findViewById(R.id.tv_endTime).setOnClickListener(this);
        v.findViewById(R.id.tv_endTimeX).setOnClickListener(this);
        // Shows the default times before the user picks any, so they match the defaults onClick
        // uses to build beginDate and endDate.
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);
        layout_cover1.addView(v);

    }

    /**
     * Sort state sent with each request. "totalMoney" is the only field the code ever sets, and
     * the direction is "desc" or "asc".
     */
    String orderField = "totalMoney", orderSort = "desc";

    /**
     * Refreshes the sort icons from the sort state, and only when totalMoney is the sort field:
     * the second icon shows the current direction.
     */
    private void topSortBarUI() {
        if (orderField.equals("totalMoney")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag2.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag2.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    /**
     * Selects a period: 0 is this month, 1 is last month, 2 is a full-month date range, and any
     * other value clears the highlight. Each case hides the time panel and highlights the chosen
     * tab with its underline.
     */
    private void topUI(int i) {
        switch (i) {
            case 0://本月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // For example, in March, formatting the first day of the month with "MM" gives
                // "03", which parses to month 3.
                year = Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy"));
                month = Integer.parseInt(XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "MM"));
                break;
            case 1://上月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Year and month are both read from the same shifted date, rather than taking the
                // current year, so the pair always names one month.
                Date myDate = XDateUtils.getLastMonth(new Date());
                year = Integer.parseInt(XDateUtils.getStringOfDate(myDate, "yyyy"));
                month = Integer.parseInt(XDateUtils.getStringOfDate(myDate, "MM"));
                break;
            case 2://本月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                // This case fills beginDate and endDate instead of year and month, for example
                // "yyyy-MM-01 00:00:00" to the last day at "23:59:59".
                String m1 = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String m2 = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = m1 + time1;
                endDate = m2 + time2;
                break;
            default:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // This branch is reached from a filter result naming another month. It clears any
                // range and falls back to the current year and month.
                beginDate = null;
                endDate = null;
                year = Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy"));
                month = Integer.parseInt(XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "MM"));
                break;
        }
    }

    /**
     * Returns no ids; every clickable view here registers this activity itself as its listener.
     */
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    public String getRecyclerViewDividerColor() {
        return null;
    }

    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Filter choices passed to FilterActivity and to each request. Tab clicks clear the list, and
     * a filter result replaces it with a new instance.
     */
    private List<FilterBean> filterList = new ArrayList<FilterBean>();

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the amount column flips between "desc" and "asc". If another field were
            // active, it would switch back to totalMoney in descending order.
            case R.id.layout_tag2:
                if (orderField.equals("totalMoney")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "totalMoney";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.x_titlebar_right_tv:
                // Request code 10000 is matched in onActivityResult; the current filterList is
                // passed so the filter screen can start from it.
                startActivityForResult(FilterActivity.createIntent(activity, "guideAllPerformance", "report", filterList), 10000);
                break;
            case R.id.tv_today:
                // Choosing a period tab drops any filters, so the tab's month is not mixed with
                // filters picked for another period.
                filterList.clear();
                topUI(0);
                restartToGetFristPage();
                break;
            case R.id.tv_yesterday:
                filterList.clear();
                topUI(1);
                restartToGetFristPage();
                break;
            case R.id.tv_month:
                filterList.clear();
                topUI(2);
                restartToGetFristPage();
                break;
            case R.id.tv_startTime://开始时间
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int Y, int M, int d) {
                        // DatePicker months start at zero, hence M + 1. Month and day are padded
                        // to two digits, so month 2 and day 5 give "Y-03-05".
                        time_custom_start = Y + "-" + (M + 1 < 10 ? "0" + (M + 1) : (M + 1)) + "-" + (d < 10 ? "0" + d : d);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // beginDate is rebuilt from the day plus the current time part, for
                        // example "Y-03-05 00:00:00" with the default time.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX://开始时间-小时
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int h, int m) {
                        // Hour and minute are padded to two digits, with a leading space so the
                        // result can follow the date: 9 and 5 give " 09:05".
                        time_custom_startX = " " + (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
                        tv_startTimeX.setText(time_custom_startX);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime://结束时间
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datePicker, int Y, int M, int d) {
                        time_custom_end = Y + "-" + (M + 1 < 10 ? "0" + (M + 1) : (M + 1)) + "-" + (d < 10 ? "0" + d : d);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // The end time gets ":59" seconds, so the chosen minute is included up to
                        // its last second.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }

                });
                break;
            case R.id.tv_endTimeX://结束时间-小时
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker timePicker, int h, int m) {
                        time_custom_endX = " " + (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m;
                        tv_endTimeX.setText(time_custom_endX);
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_submit://提交
                // Both ends must be set before the panel is closed and a reload starts; a missing
                // end only shows a toast.
                if (beginDate == null) {
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                restartToGetFristPage();
                break;
        }
    }

    /**
     * Handles the filter screen's result only when it succeeds and has request code 10000. The
     * "item" JSON replaces filterList, and a "年月" (year-month) entry picks the matching tab.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10000) {
            String item = data.getStringExtra("item");
            filterList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>() {
            }.getType());
            for (FilterBean d : filterList) {
                if ("年月".equals(d.typeName)) {
                    List<FilterItemBean> items = d.items;
                    if (items == null) continue;
                    // Only the first selected item of the year-month entry is compared with this
                    // month's and last month's "yyyy-MM" strings.
                    FilterItemBean firstItem = items.get(0);
                    String s1 = XDateUtils.getStringOfCurrent("yyyy-MM");//本月
                    // Last month is found by moving to the first of the month plus five days and
                    // then back one month. Starting from a middle-of-month day keeps the result in
                    // the previous month.
                    String s2 = XDateUtils.getStringOfDate(XDateUtils.addMonth(XDateUtils.addDay(XDateUtils.firstDayOfMonth(new Date()), 5), -1), "yyyy-MM");//上月
                    if (firstItem.itemName.equals(s1)) {
                        topUI(0);
                    } else if (firstItem.itemName.equals(s2)) {
                        topUI(1);
                    } else {
                        topUI(10);
                    }
                    // Only the first year-month entry is used. The reload that follows runs
                    // whether or not one was found.
                    break;
                }
            }
            restartToGetFristPage();
        }
    }

}
