/*
 * Shows a paged report titled 会员储值, fed by apii.memberCZ, with three summary totals in a header
 * and one row per returned entry (time, count, money). initializeView builds the header with three
 * range tabs and two sortable columns, then builds the custom-time overlay, then selects range 0.
 * Each tab, sort click, filter result or custom-time submit changes the shared fields beginDate,
 * endDate, orderField, orderSort or filterList and then calls restartToGetFristPage. updateOfPage
 * sends those fields with the page index and refills list, which the adapter reads directly.
 */
package com.talvonia.tryshopping.x_ui.member_analysis;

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
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberCZ;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberCZActivity extends XBasePageListActivity{
    ImageView iv_xiaoliang;
    ImageView iv_xiaoshoue;
    TextView tv_t1;
    TextView tv_t2;
    TextView tv_t3;
    TextView tv_today;
    TextView tv_yesterday;
    TextView tv_month;
    ImageView iv_today;
    ImageView iv_yesterday;
    ImageView iv_month;

    /**
     * An empty orderField means no sort column is chosen, so topSortBarUI shows both column icons
     * in their default state; orderSort holds "desc" or "asc".
     */
    String orderField = "";
    String orderSort = "desc";

    /**
     * These suffixes turn a yyyy-MM-dd day into whole-day bounds: the range start gets " 00:00:00"
     * and the range end gets " 23:59:59".
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";

    @Override
    public int[] getOnClickListenerViewIds() {
        // Clicks are wired directly with setOnClickListener in initializeView and initCustomTime,
        // and onClick dispatches them by view id.
        return new int[0];
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("会员储值");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // The header's views are looked up from headerView, not from the activity, because they
        // live only in this inflated layout until it is added to layout_xHeaderbar.
        View headerView = api.getView(activity, R.layout.c_topbar_member_analysis_cz);
        tv_today = (TextView) headerView.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) headerView.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) headerView.findViewById(R.id.tv_month);
        iv_xiaoliang = (ImageView) headerView.findViewById(R.id.iv_xiaoliang);
        iv_xiaoshoue = (ImageView) headerView.findViewById(R.id.iv_xiaoshoue);
        tv_t1 = (TextView) headerView.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) headerView.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) headerView.findViewById(R.id.tv_t3);
        iv_today = (ImageView) headerView.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) headerView.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) headerView.findViewById(R.id.iv_month);

        headerView.findViewById(R.id.layout_xiaoliang).setOnClickListener(this);
        headerView.findViewById(R.id.layout_xiaoshoue).setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(headerView);

        // initCustomTime must run before topUI, because topUI hides layout_cover1, which
        // initCustomTime assigns.
        initCustomTime();
        topUI(0);
    }


    String beginDate;
    String endDate;

    /**
     * The adapter holds this same list instance, so updateOfPage mutates it in place and only
     * needs notifyDataSetChanged.
     */
    List<Bean_DateJson_memberCZ> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_analysis_cz,
                null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_DateJson_memberCZ obj = list.get(position);
                vh.setTextView(R.id.tv_name,obj.time);
                vh.setTextView(R.id.tv_tag1,obj.totalCount+"");
                // Row money goes through XNumberUtils.formatDouble with 2, while the header total
                // in updateOfPage is shown with plain string concatenation.
                vh.setTextView(R.id.tv_tag2, XNumberUtils.formatDouble(2,obj.totalMoney));
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View v, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View v, int position) {

            }
        });
    }

    @Override
    public void updateOfPage(int _PageIndex) {
        // The request carries the current date bounds, sort field and direction, and filterList; a
        // null beginDate or endDate is passed as is.
        showLoad(false);
        apii.memberCZ(activity, _PageIndex, beginDate, endDate, orderSort, orderField, filterList, new XResponseListener<Response_memberCZ>() {
            @Override
            public void succeed(Response_memberCZ response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();

                // The response's page numbers overwrite the paging fields, so the next page
                // requested is based on what the server reports.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;

                // Page 0 or 1 means a fresh query, so old rows are dropped; any later page appends
                // to the rows already shown.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }
                // The three header totals are replaced on every page, including appended pages.
                tv_t1.setText(response.recordCount + "");
                tv_t2.setText(response.totalCount + "");
                tv_t3.setText(response.totalMoney + "");
                // A missing DateJson adds no rows but still refreshes the adapter, so a first page
                // with no data shows an empty list.
                if (response.DateJson != null) {
                    list.addAll(response.DateJson);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int statusCode, String errorMessage) {
                // Both outcomes stop the swipe-refresh spinner and the loader, so neither stays
                // visible after a failure.
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();

                toast(errorMessage);
            }
        });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_xiaoliang:
                // Clicking the already active column flips the direction; clicking the other
                // column switches to it and starts at "desc". Example: with orderField
                // "totalCount" and orderSort "desc", a click gives "asc", a second click gives
                // "desc" again.
                if (orderField.equals("totalCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "totalCount";
                    orderSort = "desc";
                }
                // Icons are updated before the reload so they match the sort that the new
                // first-page request will use.
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_xiaoshoue:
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
            case R.id.tv_today:
                topUI(0);
                // Picking a quick range discards any filters chosen on the filter screen, so the
                // new request uses only the date range.
                filterList.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_yesterday:
                topUI(1);
                filterList.clear();
                restartToGetFristPage();
                break;
            case R.id.tv_month:
                topUI(2);
                filterList.clear();
                restartToGetFristPage();
                break;
            case R.id.x_titlebar_right_tv:
                // The request code 10000 must match the check in onActivityResult, and the current
                // filterList is handed over so the filter screen can show it.
                startActivityForResult(FilterActivity.createIntent(activity,"guideMemberAnalysis","report",filterList), 10000);
                break;
            case R.id.tv_startTime: {
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1, and single digits are
                        // zero-padded. Example: month 2, day 5 gives "-03-05".
                        time_custom_start = "" + year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // Picking a start date rebuilds beginDate with the currently held start
                        // time and seconds ":00", and reveals the time field so the time can be
                        // changed.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            }
            case R.id.tv_startTimeX: {
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Hours and minutes are zero-padded with a leading space. Example: hour 9,
                        // minute 5 gives " 09:05", so beginDate ends in " 09:05:00".
                        time_custom_startX = " " + ((hourOfDay < 10) ? ("0" + hourOfDay) : hourOfDay) + ":" + ((minute < 10) ? ("0" + minute) : minute);
                        tv_startTimeX.setText(time_custom_startX);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            }
            case R.id.tv_endTimeX: {
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        time_custom_endX = " " + ((hourOfDay < 10) ? ("0" + hourOfDay) : hourOfDay) + ":" + ((minute < 10) ? ("0" + minute) : minute);
                        tv_endTimeX.setText(time_custom_endX);
                        // The end bound gets ":59" seconds, so the chosen minute is included in
                        // full; with the default " 23:59" the end becomes "... 23:59:59".
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            }
            case R.id.tv_endTime: {
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        time_custom_end = "" + year + "-" + ((month + 1 < 10) ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // Picking an end date rebuilds endDate from the held end time, mirroring
                        // the start-date case.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            }
            case R.id.tv_submit:
                // Submit requires both bounds to be set; otherwise it shows a toast, keeps the
                // overlay open and sends no request.
                if (beginDate == null) {
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }
                layout_cover1.setVisibility(View.GONE);
                restartToGetFristPage();
                break;

        }
    }

    String time_custom_end;

    /**
     * Builds the custom-time panel into layout_cover1 with a white background that fills the
     * overlay, and routes its five controls to onClick.
     */
    private void initCustomTime() {
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View customTimeView = api.getView(activity, R.layout.c_data_analysis_custom_time);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customTimeView.setLayoutParams(params);
        customTimeView.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_startTime = (TextView) customTimeView.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) customTimeView.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) customTimeView.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) customTimeView.findViewById(R.id.tv_endTimeX);
        customTimeView.findViewById(R.id.tv_submit).setOnClickListener(this);
        customTimeView.findViewById(R.id.tv_startTime).setOnClickListener(this);
        customTimeView.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        customTimeView.findViewById(R.id.tv_endTime).setOnClickListener(this);
        customTimeView.findViewById(R.id.tv_endTimeX).setOnClickListener(this);
        // The default times are shown up front, so picking only dates yields whole-day bounds.
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);
        layout_cover1.addView(customTimeView);
    }

    /**
     * These hold " HH:mm" with a leading space; the date-picker and time-picker handlers
     * concatenate them straight after the date strings.
     */
    String time_custom_startX = " 00:00";
    String time_custom_endX = " 23:59";
    ViewGroup layout_cover1;
    String time_custom_start;
    TextView tv_startTime;
    TextView tv_startTimeX;
    TextView tv_endTime;
    TextView tv_endTimeX;

    /**
     * Only the active column shows a direction icon; the other column, or both when no field is
     * set, shows desc_default.
     */
    private void topSortBarUI() {
        if (orderField.equals("totalMoney")) {
            if (orderSort.equals("desc")) {
                iv_xiaoshoue.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoshoue.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoliang.setImageResource(R.mipmap.desc_default);
        } else if (orderField.equals("totalCount")) {
            if (orderSort.equals("desc")) {
                iv_xiaoliang.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoliang.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoshoue.setImageResource(R.mipmap.desc_default);
        } else {
            iv_xiaoliang.setImageResource(R.mipmap.desc_default);
            iv_xiaoshoue.setImageResource(R.mipmap.desc_default);
        }
    }

    // 0: last 7 days, 1: last 30 days, 2: current month, anything else: no date range
    private void topUI(int type) {
        // Every range change clears the sort column, so the following topSortBarUI call resets
        // both icons to default; orderSort keeps its last value until a column is clicked.
        orderField = "";
        switch (type) {
            case 0: {
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                String end = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                // Case 0 spans from seven days before now at 00:00:00 through today at 23:59:59.
                beginDate = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -7), "yyyy-MM-dd") + time1;
                endDate = end + time2;
                break;
            }
            case 1: {
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                String end = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                // Case 1 uses the same pattern but starts thirty days back.
                beginDate = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -30), "yyyy-MM-dd") + time1;
                endDate = end + time2;
                break;
            }
            case 2: {
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));

                // Case 2 takes the first and last day of the current month from XDateUtils, so the
                // range covers the whole month, including days not yet reached.
                String start = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String end = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = start + time1;
                endDate = end + time2;
                break;
            }
            default:
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Null bounds make the request carry no date range, and they also make the
                // custom-time submit refuse until both dates are picked again.
                beginDate = null;
                endDate = null;
                break;
        }
        topSortBarUI();
    }

    /**
     * This list is sent with every page request and passed to the filter screen. It is cleared by
     * the quick range tabs and replaced wholesale by the filter screen's result.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves filters, range and list unchanged, and no reload
        // happens.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 10000) {
            // The filter screen returns its selection as JSON in the "item" extra, which replaces
            // the list object instead of merging into it.
            filterList = new Gson().fromJson(data.getStringExtra("item"), new TypeToken<List<FilterBean>>() {
            }.getType());
            for(FilterBean fb : filterList) {
                // Only the first entry with typeCode "CreateDate" is used, because of the break
                // below; if there is none, the current date range stays as it was.
                if ("CreateDate".equals(fb.typeCode)) {
                    List<FilterItemBean> l = fb.items;
                    // An entry without items is skipped, and the loop keeps looking for a later
                    // "CreateDate" entry.
                    if (l == null) continue;

                    // The first item's name decides the range. "本月" selects case 2; any other name
                    // goes to topUI(10), which hits the default case and clears the date bounds.
                    if ("本月".equals(l.get(0).itemName)) {
                        topUI(2);
                    } else {
                        topUI(10);
                    }

                    break;
                }
            }

            // The reload runs whether or not a date entry was found, so new non-date filters also
            // take effect at once.
            restartToGetFristPage();
        }
    }

}
