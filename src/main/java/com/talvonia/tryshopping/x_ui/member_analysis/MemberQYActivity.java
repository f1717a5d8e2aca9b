/*
 * Shows a paged list of member benefit validity records, each row giving a time label, a count and
 * an amount, with overall totals in a header. A date range, a sort column and direction, and a
 * filter list returned from FilterActivity are kept in fields. The range is the last 7 days, the
 * last 30 days, the current month, or a custom start and end chosen with date and time pickers.
 * updateOfPage sends all of these to apii.memberQY. Each control that changes one of them updates
 * the header's highlights or sort icons and then calls restartToGetFristPage to reload from the
 * first page. Successful responses replace list on the first page and append to it on later pages,
 * so the adapter built over that same list shows every loaded page.
 */
package com.talvonia.tryshopping.x_ui.member_analysis;

import android.app.Activity;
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
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberQY;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberQY;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberQYActivity extends XBasePageListActivity {

    /**
     * Custom start and end dates as yyyy-MM-dd, set only by the date pickers in onClick, where
     * each is combined with its picked time into beginDate or endDate.
     */
    String time_custom_start, time_custom_end;
    /**
     * Sort state sent with each request: orderField is "" (no column), "totalCount" or
     * "totalMoney", and orderSort is "desc" or "asc"; topSortBarUI draws the icons from both.
     */
    String orderSort = "desc", orderField = "";
    /**
     * beginDate and endDate are the range sent to the server; time1 and time2 turn a yyyy-MM-dd
     * day into whole-day bounds, so a preset range runs from the start of its first day to the
     * last second of its last day.
     */
    String beginDate, endDate, time1 = " 00:00:00", time2 = " 23:59:59";

    /**
     * Backing list for the adapter; updateOfPage clears or extends it in place and then notifies
     * the adapter, so the same adapter keeps showing it.
     */
    List<Bean_DateJson_memberQY> list = new ArrayList<>();

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * Empty because the header and custom-time views are wired to this activity's onClick directly
     * with setOnClickListener in initializeView and initCustomTime.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("会员权益有效期");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);
        View topView = api.getView(activity, R.layout.c_topbar_member_analysis_cz);
        tv_today = (TextView) topView.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) topView.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) topView.findViewById(R.id.tv_month);
        iv_xiaoliang = (ImageView) topView.findViewById(R.id.iv_xiaoliang);
        iv_xiaoshoue = (ImageView) topView.findViewById(R.id.iv_xiaoshoue);
        tv_t1 = (TextView) topView.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) topView.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) topView.findViewById(R.id.tv_t3);

        iv_today = (ImageView) topView.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) topView.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) topView.findViewById(R.id.iv_month);

        // Tapping either column header toggles sorting by count or by amount; see the
        // layout_xiaoliang and layout_xiaoshoue cases in onClick.
        topView.findViewById(R.id.layout_xiaoliang).setOnClickListener(this);
        topView.findViewById(R.id.layout_xiaoshoue).setOnClickListener(this);

        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(topView);

        // initCustomTime must run before topUI because topUI sets the visibility of layout_cover1,
        // which initCustomTime assigns; topUI(0) then selects the 7-day range and default sort
        // icons before the first load.
        initCustomTime();

        topUI(0);
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Each row shows the record's time, its totalCount, and its totalMoney passed through
        // XNumberUtils.formatDouble with 2 as the first argument; item clicks and long clicks do
        // nothing.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_analysis_cz, null,
                new X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DateJson_memberQY m = list.get(position);
                        holder.setTextView(R.id.tv_name, m.time);
                        holder.setTextView(R.id.tv_tag1, m.totalCount + "");
                        holder.setTextView(R.id.tv_tag2, XNumberUtils.formatDouble(2, m.totalMoney));
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
    }

    @Override
    public void updateOfPage(final int page) {
        showLoad(false);
        // Range, sort and filter fields are read when this call is made, so they must be changed
        // before restartToGetFristPage triggers it.
        apii.memberQY(activity, page, beginDate, endDate, orderSort, orderField, filterList, new XResponseListener<Response_memberQY>() {
            @Override
            public void succeed(Response_memberQY o) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // Stores the server's page index and page count in the inherited paging fields.
                PageIndex = o.PageIndex;
                PageCount = o.PageCount;

                // A first-page response, index 0 or 1, replaces the rows and any later page is
                // appended; e.g. if pages 1 and 2 each return 20 rows, list holds 40 after the
                // second.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }

                // Header totals come from each response, so a later page overwrites them with that
                // response's values.
                tv_t1.setText(o.recordCount + "");
                tv_t2.setText(o.totalCount + "");
                tv_t3.setText(o.totalMoney + "");

                List<Bean_DateJson_memberQY> tempList = o.DateJson;
                // A missing DateJson adds no rows but the adapter is still notified, so a cleared
                // first page shows as empty.
                if (tempList != null) {
                    list.addAll(tempList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String msg) {
                // On failure the rows already loaded stay; only the refresh and loading indicators
                // are stopped and the message is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Header views: tv_t1 to tv_t3 show record count, total count and total money; the today,
     * yesterday and month text and image pairs mark the selected preset; iv_xiaoliang and
     * iv_xiaoshoue show the sort direction for the count and money columns.
     */
    TextView tv_t1, tv_t2, tv_t3;
    TextView tv_today, tv_yesterday, tv_month;
    ImageView iv_today, iv_yesterday, iv_month;
    ImageView iv_xiaoliang, iv_xiaoshoue;

    /**
     * Selects a range preset: 0 is the last 7 days through today, 1 the last 30 days through
     * today, 2 the current calendar month, and any other value clears beginDate and endDate for a
     * custom range. Every case resets orderField to "", highlights only the chosen preset and
     * hides the custom-time panel. It does not reload; callers call restartToGetFristPage
     * themselves.
     */
    private void topUI(int tb) {

        switch (tb) {
            case 0:
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));

                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                String currentDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                // Starts seven days before now, so with today included the range covers 8 calendar
                // days, e.g. on the 10th it runs from the 3rd 00:00:00 to the 10th 23:59:59.
                String last7Date = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -7), "yyyy-MM-dd");
                beginDate = last7Date + time1;
                endDate = currentDate + time2;
                break;
            case 1:
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));

                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                currentDate = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                // Same as case 0 but starting 30 days back.
                last7Date = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -30), "yyyy-MM-dd");
                beginDate = last7Date + time1;
                endDate = currentDate + time2;
                break;
            case 2:
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));

                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));

                String firstDay = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String lastDay = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = firstDay + time1;
                endDate = lastDay + time2;
                break;
            // Reached from the filter result through topUI(10); both bounds become null, and the
            // submit button in the custom panel refuses to load until both a start and an end date
            // have been picked.
            default://自定义
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));

                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                beginDate = null;
                endDate = null;
                break;
        }
        // Redraws the sort icons; since orderField was just cleared, both columns show the default
        // icon.
        topSortBarUI();
    }

    /**
     * Shows the desc or asc icon on the active column and the default icon on the other; with no
     * active column both show the default.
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

    // filter //
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave all filter and range state unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 10000 is the request code passed to startActivityForResult for FilterActivity in
            // onClick.
            case 10000:
                String item = data.getStringExtra("item");
                Gson gson = new Gson();
                // The "item" extra holds the chosen filters as a JSON array of FilterBean; it
                // replaces filterList entirely and is sent with later requests.
                filterList = gson.fromJson(item, new TypeToken<List<FilterBean>>() {
                }.getType());
                // The first CreateDate entry with a non-null items list sets the date range: when
                // its first item is the this-month option the month preset is selected, otherwise
                // topUI(10) clears the dates. With no such entry the current range is kept.
                for (FilterBean f : filterList) {
                    if ("CreateDate".equals(f.typeCode)) {
                        List<FilterItemBean> items = f.items;
                        if (items == null) continue;
                        if ("本月".equals(items.get(0).itemName)) {
                            topUI(2);
                        } else {
                            topUI(10);
                        }
                        break;
                    }
                }
                // Reloads from page one with the new filters whether or not the range changed.
                restartToGetFristPage();
                break;
        }
    }

    /**
     * Builds the custom range panel inside layout_cover1, with start and end date and time fields
     * and a submit button all routed to onClick; the time fields first show " 00:00" and " 23:59".
     */
    private void initCustomTime() {
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View view = api.getView(activity, R.layout.c_data_analysis_custom_time);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) view.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) view.findViewById(R.id.tv_endTimeX);

        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_startTime).setOnClickListener(this);
        view.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        view.findViewById(R.id.tv_endTime).setOnClickListener(this);
        view.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(view);
    }

    /**
     * Picked times carry a leading space and no seconds; onClick appends ":00" to the start and
     * ":59" to the end, so 23:59 ends the range at 23:59:59.
     */
    String time_custom_startX = " 00:00", time_custom_endX = " 23:59";
    TextView tv_startTime, tv_startTimeX;
    TextView tv_endTime, tv_endTimeX;
    ViewGroup layout_cover1;

    @Override
    public void onClick(View v) {
        // The base handler runs first; the title bar's right text is handled below by its id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                // Both bounds are null only after topUI chose the custom case and before the
                // matching date has been picked.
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
            case R.id.tv_startTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's monthOfYear starts at 0, so 1 is added, and month and day
                        // are zero-padded, e.g. monthOfYear 2 and dayOfMonth 5 give "-03-05".
                        time_custom_start = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // Recomputed whenever either the start date or the start time is picked,
                        // using the latest value of the other.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Zero-pads hour and minute after a leading space, e.g. 9 and 5 become "
                        // 09:05", so beginDate ends in "09:05:00".
                        time_custom_startX = " " + (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute);
                        tv_startTimeX.setText(time_custom_startX);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;

            case R.id.tv_endTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        time_custom_end = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // The end bound uses ":59" seconds so the whole chosen minute is included.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });

                break;
            case R.id.tv_endTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time_custom_endX = " " + (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute);
                        tv_endTimeX.setText(time_custom_endX);
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;


            case R.id.tv_today:
                topUI(0);
                // Preset buttons also discard any filters chosen in FilterActivity before
                // reloading.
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
            case R.id.layout_xiaoliang:
                // Tapping the active column flips between desc and asc, and tapping the other
                // column makes it active starting at desc; e.g. from no sort, three taps give
                // totalCount desc, then asc, then desc.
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
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_xiaoshoue:
                // Same toggling as the count column, applied to totalMoney.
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
            // Passes the current filterList so the filter screen opens with it; the result returns
            // to onActivityResult under request code 10000.
            case R.id.x_titlebar_right_tv:// 筛选按钮
                // 跳转到筛选页面
                startActivityForResult(FilterActivity.createIntent(activity, "guideMemberAnalysis", "report", filterList), 10000);
                break;
        }
    }
}
