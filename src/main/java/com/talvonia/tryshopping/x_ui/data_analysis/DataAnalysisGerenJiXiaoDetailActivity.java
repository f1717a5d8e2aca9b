/*
 * Shows a paged list of per-rule performance figures for a chosen month, with totals for provision
 * quantity, provision money and performance money above the list. Period tabs, the filter screen
 * and three sortable column headers all change shared state (year, month, orderField, orderSort,
 * filterList) and then call restartToGetFristPage. updateOfPage sends that state with a page index
 * and refills the shared list that the adapter renders. initializeView builds the header and the
 * hidden custom-time panel, then applies the current-month period and the sort icons. The
 * custom-time panel inside layout_cover1 lets the user pick start and end timestamps into
 * beginDate and endDate.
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

public class DataAnalysisGerenJiXiaoDetailActivity extends XBasePageListActivity {
    TextView tv_today, tv_yesterday,tv_month;
    ImageView iv_today, iv_yesterday, iv_month;
    TextView tv_t1, tv_t2, tv_t3, tv_t4;
    TextView tv_tag_t1, tv_tag_t2, tv_tag_t3, tv_tag_t4;
    View layout_t1, layout_t2, layout_t3, layout_t4;

    View layout_top_moreInfo;
    ViewGroup layout_cover1;

    /**
     * Full timestamps in the form "yyyy-MM-dd HH:mm:ss", built by the custom-time pickers or by
     * topUI(2). They are null until then, and topUI with an unlisted type resets them to null. The
     * submit button will not continue while either one is null.
     */
    String beginDate, endDate;
    /**
     * Year and month sent with every page request. topUI sets them; for example, a month formatted
     * as "03" is parsed to 3.
     */
    int year, month;
    /**
     * Suffixes that stretch the first and last day used by topUI(2) into a whole-day range. The
     * leading space separates them from the date.
     */
    String time1 = " 00:00:00", time2 = " 23:59:59";

    View layout_sort;
    ImageView iv_tag1,iv_tag2,iv_tag3;
    /**
     * Sort column sent to the server. It is always one of ruleMoney, provisionQuantity or
     * provisionMoney, the three values that the header clicks set and topSortBarUI draws. It
     * starts on performance money, descending.
     */
    String orderField = "ruleMoney";
    String orderSort = "desc";//desc降序，asc升序

    /**
     * Custom date parts. The date strings stay null until a date is picked. The hour parts default
     * to the whole day and begin with a space, so date plus time reads "yyyy-MM-dd HH:mm".
     */
    String time_custom_start, time_custom_end,time_custom_startX=" 00:00",time_custom_endX=" 23:59";
    TextView tv_startTime, tv_startTimeX,tv_endTime,tv_endTimeX;
    /**
     * Filter selections returned by FilterActivity as JSON. They are passed back to FilterActivity
     * when it opens again and are sent with each page request. Choosing a period tab empties the
     * list.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("个人业绩");

        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // Inflates the header bar and relabels its generic tabs. The first two period tabs become
        // current month and last month. The third tab is hidden, although its click listener is
        // still attached below.
        View topbar1 = api.getView(activity, R.layout.c_topbar_data_analysis_detail_yeji);
        tv_today = (TextView) topbar1.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) topbar1.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) topbar1.findViewById(R.id.tv_month);
        iv_tag1 = (ImageView) topbar1.findViewById(R.id.iv_tag1);
        iv_tag2 = (ImageView) topbar1.findViewById(R.id.iv_tag2);
        iv_tag3 = (ImageView) topbar1.findViewById(R.id.iv_tag3);
        tv_today.setText("本月");
        tv_yesterday.setText("上月");
        tv_month.setVisibility(View.GONE);

        layout_sort=topbar1.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);

        iv_today = (ImageView) topbar1.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) topbar1.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) topbar1.findViewById(R.id.iv_month);

        tv_t1 = (TextView) topbar1.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) topbar1.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) topbar1.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) topbar1.findViewById(R.id.tv_t4);
        tv_tag_t1 = (TextView) topbar1.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) topbar1.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) topbar1.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) topbar1.findViewById(R.id.tv_tag_t4);
        layout_t1 = topbar1.findViewById(R.id.layout_t1);
        layout_t2 = topbar1.findViewById(R.id.layout_t2);
        layout_t3 = topbar1.findViewById(R.id.layout_t3);
        layout_t4 = topbar1.findViewById(R.id.layout_t4);
        // Only three summary slots get labels and are shown; the fourth keeps whatever the layout
        // defines.
        tv_tag_t1.setText("计提总数量");
        tv_tag_t2.setText("计提总金额");
        tv_tag_t3.setText("绩效总金额");

        layout_t2.setVisibility(View.VISIBLE);
        layout_t3.setVisibility(View.VISIBLE);

        TextView tv_tag=(TextView)topbar1.findViewById(R.id.tv_tag);
        TextView tv_tag1=(TextView)topbar1.findViewById(R.id.tv_tag1);
        TextView tv_tag2=(TextView)topbar1.findViewById(R.id.tv_tag2);
        TextView tv_tag3=(TextView)topbar1.findViewById(R.id.tv_tag3);

        tv_tag.setText("绩效规则");
        tv_tag1.setText("计提数量");
        tv_tag2.setText("计提金额");
        tv_tag3.setText("绩效金额");

        // The three column headers toggle sorting in onClick. getOnClickListenerViewIds returns
        // nothing, so every listener is attached here directly.
        topbar1.findViewById(R.id.layout_tag1).setOnClickListener(this);
        topbar1.findViewById(R.id.layout_tag2).setOnClickListener(this);
        topbar1.findViewById(R.id.layout_tag3).setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(topbar1);

        // Must come before topUI, which sets the visibility of layout_cover1. Calling topUI first
        // would find layout_cover1 still null.
        initCustomTime();

        // Sets year and month, so the very first page request already has a period.
        topUI(0);//默认本月
        // Marks the default column, performance money, with the descending icon.
        topSortBarUI();
    }

    /**
     * Builds the custom-time panel and places it inside layout_cover1, whose visibility is
     * controlled by topUI and the submit button. The hour labels show their whole-day defaults
     * from the start.
     */
    private void initCustomTime() {
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View customParent = api.getView(activity, R.layout.c_data_analysis_custom_time);
        // The custom-time panel fills the cover layout in both directions.
        customParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        customParent.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = (TextView) customParent.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) customParent.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) customParent.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) customParent.findViewById(R.id.tv_endTimeX);

        customParent.findViewById(R.id.tv_submit).setOnClickListener(this);
        customParent.findViewById(R.id.tv_startTime).setOnClickListener(this);
        customParent.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        customParent.findViewById(R.id.tv_endTime).setOnClickListener(this);
        customParent.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(customParent);
    }

    /**
     * Redraws the three sort icons from orderField and orderSort. The active column gets the
     * ascending or descending icon, and the other two get the neutral one. Example: tapping the
     * quantity header from the default state leaves tag1 showing desc_desc, while tags 2 and 3
     * show desc_default.
     */
    private void topSortBarUI(){
        if (orderField.equals("ruleMoney")){
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc"))
                iv_tag3.setImageResource(R.mipmap.desc_desc);
            else
                iv_tag3.setImageResource(R.mipmap.desc_asc);
        }else if (orderField.equals("provisionQuantity")){
            iv_tag2.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc"))
                iv_tag1.setImageResource(R.mipmap.desc_desc);
            else
                iv_tag1.setImageResource(R.mipmap.desc_asc);
        }else if (orderField.equals("provisionMoney")){
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc"))
                iv_tag2.setImageResource(R.mipmap.desc_desc);
            else
                iv_tag2.setImageResource(R.mipmap.desc_asc);
        }
    }

    /**
     * Requests one page with the current period, sort and filters, tagged with the "performance"
     * type. The response carries totals, which are written to the header on every page, and one
     * page of rows.
     */
    @Override
    public void updateOfPage(int targetPageIndex) {
        showLoad(false);
        apii.dataAnalysis_gerenjixiao_forGongHuoGuanLi(activity, targetPageIndex, "performance",year, month, orderSort, orderField,filterList,new XResponseListener<Response_Data_Analysis_GRJX>() {

            @Override
            public void succeed(Response_Data_Analysis_GRJX response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // The page index returned by the server, not targetPageIndex, decides below
                // whether rows replace the list or extend it.
                DataAnalysisGerenJiXiaoDetailActivity.this.PageIndex = response.PageIndex;
                DataAnalysisGerenJiXiaoDetailActivity.this.PageCount = response.PageCount;

                tv_t1.setText(XNumberUtils.formatDoubleX(response.provisionQuantity));
                tv_t2.setText(XNumberUtils.formatDoubleX(response.provisionMoney));
                tv_t3.setText(XNumberUtils.formatDoubleX(response.ruleMoney));

                // Page 1 or 0 starts a new result set, so old rows are dropped; any other page
                // appends. The list is cleared and filled in place because the adapter holds this
                // same instance.
                if (DataAnalysisGerenJiXiaoDetailActivity.this.PageIndex == 1 || DataAnalysisGerenJiXiaoDetailActivity.this.PageIndex == 0) {
                    list.clear();
                }
                List<Bean_DataLine_gerenjixiao> dataList = response.DataLine;
                // A missing DataLine leaves the list as it is, which is empty on a first page.
                if (dataList != null)
                    list.addAll(dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                // A failure only stops the spinners and shows the message. The list and the totals
                // keep their previous values.
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    /**
     * Rows shown by the adapter. This list is never reassigned, only cleared and appended, so the
     * adapter built in getRecyclerViewAdapter keeps seeing the current rows.
     */
    List<Bean_DataLine_gerenjixiao> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Each row shows the rule name and its three figures formatted by formatDoubleX, with the
        // performance figure in the accent color. Tapping a row opens
        // JiXiaoGerenDetailListActivity with that row's bean.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_detial_yj_item, null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(final X1BaseViewHolder vh, int position) {
                        Bean_DataLine_gerenjixiao item = list.get(position);
                        vh.setTextView(R.id.tv_name, item.ruleName);
                        vh.setTextView(R.id.tv_tag1, XNumberUtils.formatDoubleX(item.provisionQuantity));
                        vh.setTextView(R.id.tv_tag2, XNumberUtils.formatDoubleX(item.provisionMoney));
                        vh.setTextView(R.id.tv_tag3, XNumberUtils.formatDoubleX(item.ruleMoney));
                        vh.getTextView(R.id.tv_tag3).setTextColor(getResources().getColor(R.color.talvonia_color_4));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder vh, View v, int position) {
                        Bean_DataLine_gerenjixiao bean= list.get(position);
                        startActivityWithAnim(JiXiaoGerenDetailListActivity.class, false,bean);
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

                    }
                });
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each period tab empties filterList first, so a month picked earlier on the filter screen
        // is not sent together with the tab's month.
        switch (v.getId()) {
            case R.id.tv_today:
                filterList.clear();
                topUI(0);
                restartToGetFristPage();//重新请求第一页数据
                break;
            case R.id.tv_yesterday:
                filterList.clear();
                topUI(1);
                restartToGetFristPage();
                break;
            // This tab is hidden in initializeView. topUI(2) fills beginDate and endDate with the
            // current month's first and last day, and leaves year and month unchanged.
            case R.id.tv_month:
                filterList.clear();
                topUI(2);
                restartToGetFristPage();
                break;
            case R.id.tv_startTime:// 自定义起始时间（日期）
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months count from 0, so one is added. Month and day are
                        // padded to two digits; for example, month 0 and day 7 give "-01-07".
                        time_custom_start = new StringBuilder().append(year).append("-")
                                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                                .append((day < 10) ? "0" + day : day).toString();
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // The picked date is joined with the current start hour and ":00" seconds;
                        // for example, the date plus " 00:00" plus ":00" gives "yyyy-MM-dd
                        // 00:00:00".
                        beginDate = time_custom_start+time_custom_startX+":00";

                    }
                });
                break;
            case R.id.tv_startTimeX:// 自定义起始时间（小时）
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hours and minutes are padded to two digits behind a leading space; for
                        // example, 9 and 5 give " 09:05".
                        time_custom_startX = new StringBuilder().append(" ").append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
                                .append(":").append(minute < 10 ? "0" + minute : minute).toString();
                        tv_startTimeX.setText(time_custom_startX);
                        // beginDate is rebuilt from the stored start date, so picking the hour
                        // after the date keeps both parts.
                        beginDate = time_custom_start+time_custom_startX+":00";
                    }
                });
                break;
            case R.id.tv_endTime:// 自定义结束时间（日期）
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        time_custom_end = new StringBuilder().append(year).append("-")
                                .append((month + 1) < 10 ? "0" + (month + 1) : (month + 1)).append("-")
                                .append((day < 10) ? "0" + day : day).toString();
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // End timestamps get ":59" seconds so the chosen minute counts in full;
                        // for example, " 23:59" ends as "23:59:59".
                        endDate = time_custom_end+time_custom_endX+":59";
                    }
                });
                break;
            case R.id.tv_endTimeX:// 自定义结束时间（小时）
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time_custom_endX = new StringBuilder().append(" ").append(hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
                                .append(":").append(minute < 10 ? "0" + minute : minute).toString();
                        tv_endTimeX.setText(time_custom_endX);
                        endDate = time_custom_end+time_custom_endX+":59";
                    }
                });
                break;
            case R.id.tv_submit:// 选择完自定义时间，点击确定按钮
                // Both ends must already be set, either by the pickers or by topUI(2). Otherwise a
                // toast asks for the missing one and no request is made.
                if (null == beginDate) {
                    toast("请选择开始时间");
                    return;
                }
                if (null == endDate) {
                    toast("请选择结束时间");
                    return;
                }
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                restartToGetFristPage();
                break;
            case R.id.x_titlebar_right_tv:
                // Opens the filter screen with the current selections. Its result arrives in
                // onActivityResult under request code 10000.
                startActivityForResult(FilterActivity.createIntent(activity,  "guidePerformance","report", filterList), 10000);
                break;
            case R.id.layout_tag1:
                // Tapping the active column flips its direction, and tapping another column makes
                // that column active, starting descending. Example: from the default ruleMoney
                // desc, one tap on quantity gives provisionQuantity desc, and a second tap gives
                // asc.
                if (orderField.equals("provisionQuantity")){
                    if (orderSort.equals("desc"))
                        orderSort="asc";
                    else
                        orderSort="desc";
                }else {
                    orderField="provisionQuantity";
                    orderSort="desc";
                }
                // Icons are redrawn and the first page is requested again. The order travels with
                // the request, and rows are never sorted locally.
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_tag2:
                if (orderField.equals("provisionMoney")){
                    if (orderSort.equals("desc"))
                        orderSort="asc";
                    else
                        orderSort="desc";
                }else {
                    orderField="provisionMoney";
                    orderSort="desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_tag3:
                if (orderField.equals("ruleMoney")){
                    if (orderSort.equals("desc"))
                        orderSort="asc";
                    else
                        orderSort="desc";
                }else {
                    orderField="ruleMoney";
                    orderSort="desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled filter screen leaves the current filters and period untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10000:
                String itemString = intent.getStringExtra("item");
                // The returned selections replace filterList entirely, so they are exactly what
                // the next request sends.
                filterList = new Gson().fromJson(itemString, new TypeToken<List<FilterBean>>() {
                }.getType());

                // 根据筛选的年月更新顶部UI
                for (FilterBean filterBean : filterList) {
                    String typeName = filterBean.typeName;
                    // Only the first group named year-month is used. Its first item holds the
                    // picked month as "yyyy-MM" text, which is compared below with the current and
                    // previous month.
                    if ("年月".equals(typeName)) {
                        List<FilterItemBean> items = filterBean.items;
                        if (items == null) {
                            continue;
                        }
                        FilterItemBean item = items.get(0);

                        String curMonth = XDateUtils.getStringOfCurrent("yyyy-MM");
                        // The previous month is found by taking the 6th of the current month, a
                        // day every month has, stepping back one month and formatting as
                        // "yyyy-MM". For example, if the current month formats as "…-03", the
                        // result formats as "…-02".
                        String lastMonth = XDateUtils.getStringOfDate(XDateUtils.addMonth(
                                XDateUtils.addDay(XDateUtils.firstDayOfMonth(new Date()), 5), -1), "yyyy-MM");

                        // A match selects the matching tab together with its year and month. Any
                        // other month clears the tab highlights and the custom range, and year and
                        // month fall back to the current month. The chosen month then reaches the
                        // server only inside filterList.
                        if (item.itemName.equals(curMonth)) {// 本月
                            topUI(0);
                            break;
                        }
                        if (item.itemName.equals(lastMonth)) {// 上月
                            topUI(1);
                            break;
                        }
                        topUI(10);// 其它

                        break;
                    }
                }
                // Also runs when no year-month group is present; in that case the period already
                // selected stays in effect.
                restartToGetFristPage();
                break;
        }
    }

    /**
     * Applies a period choice: 0 is the current month, 1 is last month, 2 is the current month as
     * a begin and end range, and any other value clears the tab highlight. Every case hides the
     * custom-time panel and shows the sort bar. The selected tab gets the accent color on its text
     * and on its indicator image.
     */
    private void topUI(int type) {
        switch (type) {
            case 0:// 本月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                year = Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy"));
                // The month comes from the first day of the current month, formatted as "MM" and
                // parsed; for example, "03" gives 3.
                month = Integer.parseInt(XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()),"MM"));
                break;
            case 1:// 上月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Year and month are both read from the same date returned by getLastMonth, so the
                // two values always describe the same month.
                Date lastMonth = XDateUtils.getLastMonth(new Date());
                year = Integer.parseInt(XDateUtils.getStringOfDate(lastMonth, "yyyy"));
                month = Integer.parseInt(XDateUtils.getStringOfDate(lastMonth,"MM"));
                break;
            case 2:// 本月起止日期
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));

                // The range covers the whole current month, from "yyyy-MM-01 00:00:00" to the last
                // day at "23:59:59". Year and month are left as they were.
                String beginDay = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String endDay = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = beginDay + time1;
                endDate = endDay + time2;
                break;
            default:// 其它
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Clears any custom range, so the submit button will ask for both ends again.
                beginDate = null;
                endDate = null;
                // Year and month reset to the current month, as in case 0.
                year = Integer.parseInt(XDateUtils.getStringOfCurrent("yyyy"));
                month = Integer.parseInt(XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()),"MM"));//本月
                break;
        }
    }
}
