/*
 * Shows a paged, sortable list of per-user performance figures (customer count, order count, sale
 * amount) for a chosen date range. initializeView builds the header, runs initCustomTime, then
 * topUI(0) and topSortBarUI to start on today, sorted by sale amount descending. Each click or
 * filter result changes beginDate/endDate, orderField/orderSort or filterList, then calls
 * restartToGetFristPage. updateOfPage sends those fields with the page index and refills the
 * shared list that the adapter binds. initCustomTime must run before topUI, because every branch
 * of topUI sets the visibility of layout_cover1, which initCustomTime assigns.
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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DateJson_YJ;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_YJ;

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
 * 业绩概况
 */
public class DataAnalysisYeJiDetailActivity extends XBasePageListActivity {


    /**
     * layout_top_moreInfo is hidden in initializeView and stays hidden. layout_sort holds the
     * three sortable column headers and is shown again whenever a range is applied.
     */
    View layout_top_moreInfo, layout_sort;
    TextView tv_today;
    TextView tv_yesterday;
    TextView tv_month;

    ImageView iv_tag1;
    ImageView iv_tag2;
    ImageView iv_tag3;
    ImageView iv_today;
    ImageView iv_yesterday;
    ImageView iv_month;
    TextView tv_t1;
    TextView tv_t2;
    TextView tv_t3;
    TextView tv_t4;

    TextView tv_tag_t1;
    TextView tv_tag_t2;
    TextView tv_tag_t3;
    TextView tv_tag_t4;

    View layout_t1;
    View layout_t2;
    View layout_t3;
    View layout_t4;

    /**
     * Range bounds sent with each page request, in "yyyy-MM-dd HH:mm:ss" form. Both are null after
     * topUI falls to its default branch, and the submit button refuses to reload until both are
     * set again.
     */
    String beginDate;
    String endDate;

    /**
     * Whole-day suffixes appended to a "yyyy-MM-dd" date, so today's range runs from today + "
     * 00:00:00" to today + " 23:59:59".
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";

    /**
     * 自定义时间
     */
    ViewGroup layout_cover1;
    /**
     * Custom range parts: the date fields stay null until a date is picked. The time parts keep
     * their leading space so they can be concatenated straight onto the date. They default to "
     * 00:00" and " 23:59".
     */
    String time_custom_start;
    String time_custom_startX = " 00:00";
    String time_custom_end;
    String time_custom_endX = " 23:59";
    TextView tv_startTime;
    TextView tv_startTimeX;
    TextView tv_endTime;
    TextView tv_endTimeX;

    /**
     * 我的筛选条件
     */
    private List<FilterBean> filterList = new ArrayList<>();

    /**
     * Builds the header from R.layout.c_topbar_data_analysis_detail_yeji and routes its tabs and
     * column headers to onClick. It adds the header to layout_xHeaderbar, then sets up the
     * custom-time cover, the initial range and the sort icons.
     */
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("业绩概况");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);
        View top = api.getView(activity, R.layout.c_topbar_data_analysis_detail_yeji);// 数据分析 - 详情
        tv_today = (TextView) top.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) top.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) top.findViewById(R.id.tv_month);

        iv_tag1 = (ImageView) top.findViewById(R.id.iv_tag1);
        iv_tag2 = (ImageView) top.findViewById(R.id.iv_tag2);
        iv_tag3 = (ImageView) top.findViewById(R.id.iv_tag3);

        layout_sort = top.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);
        iv_today = (ImageView) top.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) top.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) top.findViewById(R.id.iv_month);
        tv_t1 = (TextView) top.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) top.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) top.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) top.findViewById(R.id.tv_t4);

        tv_tag_t1 = (TextView) top.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) top.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) top.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) top.findViewById(R.id.tv_tag_t4);

        layout_t1 = top.findViewById(R.id.layout_t1);
        layout_t2 = top.findViewById(R.id.layout_t2);
        layout_t3 = top.findViewById(R.id.layout_t3);
        layout_t4 = top.findViewById(R.id.layout_t4);
        layout_top_moreInfo = top.findViewById(R.id.layout_top_moreInfo);
        layout_top_moreInfo.setVisibility(View.GONE);
        top.findViewById(R.id.layout_tag1).setOnClickListener(this);
        top.findViewById(R.id.layout_tag2).setOnClickListener(this);
        top.findViewById(R.id.layout_tag3).setOnClickListener(this);

        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(top);


        // Must precede topUI, which dereferences layout_cover1.
        initCustomTime();

        // Starts on the "today" range; orderField and orderSort already hold saleAmount/desc from
        // their initializers.
        topUI(0);

        topSortBarUI();
    }

    @Override
    public void onClick(View view) {
        // Lets the base class handle its own views before the ids below are matched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.x_titlebar_right_tv:
                // Opens the filter screen with the current conditions; request code 10000 is
                // matched in onActivityResult.
                Intent intent = FilterActivity.createIntent(activity, "guideMemberAnalysis", "report", filterList);
                startActivityForResult(intent, 10000);
                break;
            case R.id.layout_tag1:
                // Tapping the active column flips its direction. Tapping another column switches
                // to it and starts descending. Example: saleAmount/desc, tap here gives
                // memberCount/desc, tap again gives memberCount/asc.
                if (orderField.equals("memberCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "memberCount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_tag2:
                if (orderField.equals("orderCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "orderCount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_tag3:
                if (orderField.equals("saleAmount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "saleAmount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;

            case R.id.tv_today:
                // A preset range discards any filter conditions, so the next request carries only
                // the preset dates.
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
            case R.id.tv_submit:
                // Submit needs both bounds. beginDate and endDate are rebuilt whenever a date or
                // time is picked, and are null after the default branch of topUI.
                if (beginDate == null) {
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }

                // Closes the custom-time cover and restores the sort bar before reloading.
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                restartToGetFristPage();
                break;
            case R.id.tv_startTimeX:

                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Zero-pads both parts; hour 8, minute 5 gives " 08:05".
                        time_custom_startX = " " + (hour < 10 ? ("0" + hour) : ("" + hour)) + ":" + (minute < 10 ? ("0" + minute) : ("" + minute));
                        tv_startTimeX.setText(time_custom_startX);

                        // Rebuilds the full start bound with seconds ":00", e.g. date + " 08:05" +
                        // ":00".
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });

                break;
            case R.id.tv_endTimeX:

                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        time_custom_endX = " " + (hour < 10 ? ("0" + hour) : ("" + hour)) + ":" + (minute < 10 ? ("0" + minute) : ("" + minute));
                        tv_endTimeX.setText(time_custom_endX);

                        // The end bound gets ":59" seconds so the chosen end minute is included,
                        // e.g. " 23:59" becomes "23:59:59".
                        endDate = time_custom_end + time_custom_endX+":59";
                    }
                });

                break;
            case R.id.tv_startTime:

                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        // DatePicker months are zero-based, hence month + 1. Example: year 2000,
                        // month 0, day 7 gives "2000-01-07".
                        time_custom_start = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);

                        tv_startTime.setText(time_custom_start);

                        // The time field is revealed only once a start date exists.
                        tv_startTimeX.setVisibility(View.VISIBLE);

                        beginDate = time_custom_start + time_custom_startX+":00";
                    }
                });
                break;

            case R.id.tv_endTime:

                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        time_custom_end = year + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                        tv_endTime.setText(time_custom_end);

                        tv_endTimeX.setVisibility(View.VISIBLE);

                        // Combines the picked end date with the current end time, which defaults
                        // to " 23:59".
                        endDate = time_custom_end + time_custom_endX+":59";
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed filter result is applied; a cancelled filter screen leaves filterList
        // and the range untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    String item = data.getStringExtra("item");
                    Gson g = new Gson();
                    // Replaces filterList with the JSON list returned in the "item" extra.
                    filterList = g.fromJson(item, new TypeToken<List<FilterBean>>() {
                    }.getType());
                    // The first "CreateDate" group with a non-null item list sets the range from
                    // its first item's name. "今天", "昨天" and "本月" map to topUI 0, 1 and 2. Any
                    // other name goes to the default branch, which clears both dates.
                    for (FilterBean bean : filterList) {
                        String code = bean.typeCode;
                        if ("CreateDate".equals(code)) {
                            List<FilterItemBean> list = bean.items;
                            if (list != null) {
                                FilterItemBean bean0 = list.get(0);
                                String name = bean0.itemName;
                                if ("今天".equals(name)) {
                                    topUI(0);
                                } else if ("昨天".equals(name)) {
                                    topUI(1);
                                } else if ("本月".equals(name)) {
                                    topUI(2);
                                } else {
                                    topUI(10);
                                }
                                break;
                            }
                        }
                    }
                    // Reloads from the first page whether or not a date group was found.
                    restartToGetFristPage();
                    break;
            }
        }
    }

    @Override
    public void updateOfPage(int pageIndex) {
        showLoad(false);
        // Each page request carries the current range, sort field, direction and filter list. A
        // new filter or sort therefore only takes effect through a fresh page request.
        apii.dataAnalysis_yj_forGongHuoGuanLi(activity, pageIndex, beginDate, endDate, orderField, orderSort, filterList, new XResponseListener<Response_Data_Analysis_YJ>() {
            @Override
            public void succeed(Response_Data_Analysis_YJ response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // Paging state comes from the server response, so the base class's next-page logic
                // follows what the server reports.
                PageIndex = response.PageIndex;
                PageCount = response.PageCount;
                // Page 1 (or 0) starts a fresh result set, so old rows are dropped. Any later page
                // is appended to the rows already shown.
                if (PageIndex == 1 || PageIndex == 0) {
                    list.clear();
                }
                List<Bean_DateJson_YJ> lt = response.DateJson;
                // A null DateJson adds nothing, but the adapter is still notified.
                if (lt != null) {
                    list.addAll(lt);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String error) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(error);
            }
        });
    }

    /**
     * Shared by updateOfPage and the adapter, which is built with this reference. It must be
     * changed in place rather than reassigned, or the adapter would keep showing the old list.
     */
    List<Bean_DateJson_YJ> list = new ArrayList<>();

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds each row: user name, customer count and order count as plain text, and sale amount
        // passed through XNumberUtils.formatDouble(2, …). Item clicks and long clicks do nothing.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_detial_yj_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                Bean_DateJson_YJ bean = list.get(position);
                vh.setTextView(R.id.tv_name, bean.userName);
                vh.setTextView(R.id.tv_tag1, bean.memberCount + "");
                vh.setTextView(R.id.tv_tag2, bean.orderCount + "");
                vh.setTextView(R.id.tv_tag3, XNumberUtils.formatDouble(2, bean.saleAmount));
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
    public int[] getOnClickListenerViewIds() {
        // Empty because every listener is attached directly in initializeView and initCustomTime.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    /**
     * 上方 title 栏 UI筛选
     *
     * @param type
     */
    private void topUI(int type) {
        // Type 0 is today, 1 is yesterday, 2 is the current month from first to last day, and any
        // other value clears both dates. Every branch hides the custom cover and shows the sort
        // bar. The chosen tab's text and underline turn talvonia_color_4, while the others get
        // gray text and a white underline.
        switch (type) {
            case 0:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));

                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                String today = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginDate = today + time1;
                endDate = today + time2;

                break;
            case 1:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));

                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                String yesterday = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -1), "yyyy-MM-dd");
                beginDate = yesterday + time1;
                endDate = yesterday + time2;

                break;
            case 2:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));

                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                // The month range runs from the first day + " 00:00:00" to the last day + "
                // 23:59:59".
                String firstDay = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String lastDay = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = firstDay + time1;
                endDate = lastDay + time2;
                break;
            // No tab is highlighted, and the null dates make the submit button demand a custom
            // start and end.
            default:// 自定义
                layout_sort.setVisibility(View.VISIBLE);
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
    }

    private void topSortBarUI() {
        // The active column shows desc_desc or desc_asc, and the other two show desc_default. If
        // orderField matches none of the three names, no icon is changed.
        if (orderField.equals("saleAmount")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag3.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag3.setImageResource(R.mipmap.desc_asc);
            }
        } else {
            if (orderField.equals("memberCount")) {
                iv_tag2.setImageResource(R.mipmap.desc_default);
                iv_tag3.setImageResource(R.mipmap.desc_default);
                if (orderSort.equals("desc")) {
                    iv_tag1.setImageResource(R.mipmap.desc_desc);
                } else {
                    iv_tag1.setImageResource(R.mipmap.desc_asc);
                }
            } else {
                if (orderField.equals("orderCount")) {
                    iv_tag1.setImageResource(R.mipmap.desc_default);
                    iv_tag3.setImageResource(R.mipmap.desc_default);
                    if (orderSort.equals("desc")) {
                        iv_tag2.setImageResource(R.mipmap.desc_desc);
                    } else {
                        iv_tag2.setImageResource(R.mipmap.desc_asc);
                    }
                }
            }
        }
    }

    /**
     * Must be one of the three names checked in onClick and topSortBarUI. It is sent as-is with
     * orderSort on every page request.
     */
    String orderField = "saleAmount";//排序字段：*saleAmount-销售额,memberCount-顾客人数,orderCount-订单数

    String orderSort = "desc";//排序类型  desc： 降序  asc：正序

    /**
     * 自定义时间
     */
    private void initCustomTime() {
        // The cover comes from the activity's own content view. The custom-time layout fills it
        // with a white background, so it hides what lies beneath while visible.
        layout_cover1 = ((ViewGroup) getItemView(R.id.layout_cover1));
        View custom = api.getView(activity, R.layout.c_data_analysis_custom_time);
        custom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        custom.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_startTime = (TextView) custom.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) custom.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) custom.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) custom.findViewById(R.id.tv_endTimeX);
        // The submit and the four date/time fields all route to onClick.
        custom.findViewById(R.id.tv_submit).setOnClickListener(this);
        custom.findViewById(R.id.tv_startTime).setOnClickListener(this);
        custom.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        custom.findViewById(R.id.tv_endTime).setOnClickListener(this);
        custom.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        // Shows the default time parts before any pick, matching the initial time_custom_startX
        // and time_custom_endX.
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);
        layout_cover1.addView(custom);
    }
}
