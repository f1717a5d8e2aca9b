/*
 * Shows a paged member summary report: a header with three period tabs, three sortable columns and
 * three totals sits above a list of per-period rows loaded page by page from apii.memberGK. The
 * date range (beginDate/endDate), sort column and direction (orderField/orderSort) and filterList
 * are shared state that the click and result handlers set before calling restartToGetFristPage,
 * and updateOfPage sends all of them with each request. initializeView must run first: it inflates
 * the header and the custom-time overlay, then applies the first tab, which sets the initial
 * range. The filter screen's result replaces filterList and may switch the range by its CreateDate
 * choice.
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
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberGK;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberGK;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//会员概况
public class MemberGKActivity extends XBasePageListActivity {
    /**
     * Period tabs; the selected one gets talvonia_color_4 text and a matching
     * iv_today/iv_yesterday/iv_month colour, the others grey text and white, all set in topUI.
     */
    TextView tv_today, tv_yesterday, tv_month;
    /**
     * Totals from each response: totalCount, countNewAll and memberSaleCountAll, in that order.
     */
    TextView tv_t1, tv_t2, tv_t3;
    /**
     * iv_tag1, iv_tag2 and iv_tag3 show the sort arrow for the countNew, memberSaleCount and
     * totalMoney columns respectively.
     */
    ImageView iv_tag1, iv_tag2, iv_tag3, iv_today, iv_yesterday, iv_month;

    //自定义时间段
    ViewGroup layout_cover1;
    TextView tv_startTime, tv_startTimeX, tv_endTime, tv_endTimeX;
    /**
     * Suffixes appended to a yyyy-MM-dd date so a range covers its begin day from the first second
     * and its end day through the last.
     */
    String time1 = " 00:00:00", time2 = " 23:59:59";
    /**
     * Custom range parts: dates picked in the dialogs and " HH:mm" times that default to the whole
     * day; they are joined with seconds into beginDate and endDate.
     */
    String time_custom_start,time_custom_end, time_custom_startX = " 00:00", time_custom_endX = " 23:59";

    /**
     * Range sent with every page request; both are null only after the default branch of topUI,
     * and the overlay's submit refuses while either is null.
     */
    String beginDate, endDate;

    /**
     * Sort column sent to the server; the empty string means no column and shows three default
     * arrows. topUI resets it but leaves orderSort as it was.
     */
    String orderField = "";
    String orderSort = "desc";//desc asc

    /**
     * The same List object is handed to the adapter, so updateOfPage changes it in place with
     * clear and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    List<Bean_DateJson_memberGK> list = new ArrayList();
    /**
     * Filter choices from FilterActivity, passed with each request and back to FilterActivity when
     * it opens; the tab clicks empty it.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("会员概况");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // The header is inflated into layout_xHeaderbar; its three column areas and three tabs
        // send their clicks to onClick.
        View view = api.getView(activity, R.layout.c_topbar_member_analysis_gk);
        tv_today = (TextView) view.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) view.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        tv_t1 = (TextView) view.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) view.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) view.findViewById(R.id.tv_t3);
        iv_tag1 = (ImageView) view.findViewById(R.id.iv_tag1);
        iv_tag2 = (ImageView) view.findViewById(R.id.iv_tag2);
        iv_tag3 = (ImageView) view.findViewById(R.id.iv_tag3);
        iv_today = (ImageView) view.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) view.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) view.findViewById(R.id.iv_month);
        view.findViewById(R.id.layout_tag1).setOnClickListener(this);
        view.findViewById(R.id.layout_tag2).setOnClickListener(this);
        view.findViewById(R.id.layout_tag3).setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        layout_xHeaderbar.addView(view);

        // Must run before topUI, because topUI hides layout_cover1, and that field is only filled
        // in initCustomTime.
        initCustomTime();
        // Starts on the first tab, so beginDate and endDate hold the seven-day range and the sort
        // bar shows default arrows before the first page load.
        topUI(0);
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    //加载第page页
    @Override
    public void updateOfPage(final int page) {
        // Both callbacks hide the loader and stop the swipe refresh, so neither success nor error
        // leaves a spinner showing.
        showLoad(false);
        apii.memberGK(activity, page, beginDate, endDate, orderSort, orderField, filterList, new XResponseListener<Response_memberGK>() {
            @Override
            public void succeed(Response_memberGK t) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();

                // Paging state comes from the response rather than the requested page, so later
                // page loads follow the server's PageIndex and PageCount.
                PageIndex = t.PageIndex;
                PageCount = t.PageCount;
                // Page 0 or 1 means a fresh load and drops old rows; later pages append. For
                // example, after pages 1 and 2 of 20 rows each the list holds 40, and a restart
                // that returns page 1 brings it back to 20.
                if (PageIndex == 0 || PageIndex == 1) {
                    list.clear();
                }

                // Totals are overwritten on every page, so they show the latest response, not a
                // sum across pages.
                tv_t1.setText(t.totalCount + "");
                tv_t2.setText(t.countNewAll + "");
                tv_t3.setText(t.memberSaleCountAll + "");

                List<Bean_DateJson_memberGK> ll = t.DateJson;
                // A null DateJson adds no rows, but the totals are still updated and the adapter
                // still notified.
                if (ll != null) {
                    list.addAll(ll);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int status, String message) {
                hideLoad();
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(message);
            }
        });
    }

    //RecyclerView必须定义的方法
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_member_analysis_gk, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                int i = position;
                Bean_DateJson_memberGK item = list.get(i);
                // Each row shows the period label, new members, members with sales, and totalMoney
                // passed through XNumberUtils.formatDouble with 2; row clicks and long clicks do
                // nothing.
                holder.setTextView(R.id.tv_name, item.time);
                holder.setTextView(R.id.tv_tag1, item.countNew + "");
                holder.setTextView(R.id.tv_tag2, item.memberSaleCount + "");
                holder.setTextView(R.id.tv_tag3, XNumberUtils.formatDouble(2, item.totalMoney));//金额
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View view, int position) {

            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

            }
        });
    }

    //初始化自定义时间选择器
    private void initCustomTime() {
        // The overlay container comes from the activity layout through getItemView, and the
        // custom-range view is inflated into it.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View view = api.getView(activity, R.layout.c_data_analysis_custom_time);
        // The overlay fills layout_cover1.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) view.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) view.findViewById(R.id.tv_endTimeX);
        // Submit and the four date and time fields all route to onClick; the time fields start
        // with the default start and end times.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_startTime).setOnClickListener(this);
        view.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        view.findViewById(R.id.tv_endTime).setOnClickListener(this);
        view.findViewById(R.id.tv_endTimeX).setOnClickListener(this);
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);
        layout_cover1.addView(view);
    }

    //设置排序条的ui
    private void topSortBarUI() {
        // Only the active column shows desc_desc or desc_asc by orderSort, the other two
        // desc_default; any other orderField, including the empty string, resets all three.
        if (orderField.equals("totalMoney")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag3.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag3.setImageResource(R.mipmap.desc_asc);
            }
        } else if (orderField.equals("countNew")) {
            iv_tag2.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag1.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag1.setImageResource(R.mipmap.desc_asc);
            }
        } else if (orderField.equals("memberSaleCount")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag2.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag2.setImageResource(R.mipmap.desc_asc);
            }
        } else {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
        }
    }

    /**
     * Applies a period: highlights its tab, hides the custom overlay, clears the sort column and
     * sets beginDate/endDate. 0, 1 and 2 pick the tabs; any other value, such as the 10 from
     * onActivityResult, clears the highlight and both dates. It does not reload; callers call
     * restartToGetFristPage.
     */
    private void topUI(int position) {
        switch (position) {
            case 0://今日
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                //近一周
                String endCT = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                String beginCT = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -7), "yyyy-MM-dd") + time1;
                endCT = endCT + time2;
                beginDate = beginCT;
                endDate = endCT;
                break;
            case 1://昨日
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                //近30天
                endCT = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginCT = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -30), "yyyy-MM-dd") + time1;
                endCT = endCT + time2;
                beginDate = beginCT;
                endDate = endCT;
                break;
            case 2://当月
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                // From the first to the last day of the current month, each as a whole day.
                String beginMonth = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String endMonth = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginCT = beginMonth + time1;
                endCT = endMonth + time2;
                beginDate = beginCT;
                endDate = endCT;
                break;
            default://不限时间
                orderField = "";
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // With both dates null, a later submit from the overlay is refused until both are
                // picked again.
                beginDate = null;
                endDate = null;
                break;
        }
        // Refreshes the arrows because every branch has just cleared orderField.
        topSortBarUI();
    }

    /***************************** 系统接口回调 ***************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing and trigger no reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10000://筛选返回
                // The filter screen returns its choices as a JSON array under "item", parsed back
                // into FilterBean objects that replace filterList.
                String jsonStr = data.getStringExtra("item");
                filterList = new Gson().fromJson(jsonStr, new TypeToken<List<FilterBean>>() {}.getType());
                // Only the first CreateDate filter with at least one item sets the range: an item
                // named 本月 applies the month tab and any other name clears the dates through
                // topUI(10); with no such filter the current range stays.
                for (final FilterBean filterBean : filterList) {

                    if (!"CreateDate".equals(filterBean.typeCode)) {
                        continue;
                    }
                    List<FilterItemBean> items = filterBean.items;
                    if (items == null || items.isEmpty()) {
                        continue;
                    }
                    if ("本月".equals(items.get(0).itemName)) {
                        topUI(2);
                    } else {
                        topUI(10);
                    }
                    break;
                }
                // Reloads from the first page on every RESULT_OK for this request, even when the
                // range did not change.
                restartToGetFristPage();
                break;
        }
    }

    /***************************** 点击事件 ***************************/
    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_today:
                // A tab empties filterList before applying its range, so the next requests carry
                // no filters.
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
            case R.id.layout_tag1:
                // Tapping the active column flips desc and asc; tapping another column switches to
                // it at desc. For example, three taps here give countNew desc, then asc, then desc
                // again.
                if (orderField.equals("countNew")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "countNew";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            // Same toggle for memberSaleCount, shown on iv_tag2.
            case R.id.layout_tag2:
                if (orderField.equals("memberSaleCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "memberSaleCount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            // Same toggle for totalMoney, shown on iv_tag3.
            case R.id.layout_tag3:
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
                // Opens the filter screen with the current filterList; its result comes back to
                // onActivityResult under request code 10000.
                startActivityForResult(FilterActivity.createIntent(
                        activity,
                        "guideMemberAnalysis",
                        "report",
                        filterList
                ), 10000);
                break;
            case R.id.tv_startTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's monthOfYear counts from 0, hence the +1; month and day are
                        // zero-padded, so monthOfYear 2 and dayOfMonth 5 give "-03-05".
                        time_custom_start = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        // The start time field is shown once a date is picked, and beginDate is
                        // rebuilt from the date, the current start time and ":00" seconds.
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are zero-padded after a leading space, so 9 and 5 give "
                        // 09:05", and beginDate becomes the last picked start date plus "
                        // 09:05:00".
                        time_custom_startX = " " + (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute);
                        tv_startTimeX.setText(time_custom_startX);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The end date uses the same format, but endDate ends in ":59" so the
                        // chosen end minute is included through its last second.
                        time_custom_end = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_endTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The end time is built as for the start, and endDate is rebuilt with
                        // ":59" seconds.
                        time_custom_endX = " " + (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute);
                        tv_endTimeX.setText(time_custom_endX);
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_submit://提交
                // The dates may still hold a tab's range, so this check fails only after the
                // default branch of topUI has set them to null.
                if (beginDate == null) {
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }
                // Hides the overlay and reloads from the first page with the custom range; the
                // sort and filters stay as they are.
                layout_cover1.setVisibility(View.GONE);
                restartToGetFristPage();
                break;
        }
    }

    /**
     * No ids are listed here; the header and overlay views set this activity as their click
     * listener directly.
     */
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }
}
