/*
 * Shows a paged list of promotion-sales figures per staff member, with a header bar of date tabs
 * (today, yesterday, this month), sortable columns and a link to a filter screen. The shared
 * fields beginDate/endDate, orderField/orderSort and filterList are changed by the tab, sort and
 * custom-time clicks in onClick and by the filter result in onActivityResult. Each of these then
 * calls restartToGetFristPage, which leads to updateOfPage sending the current values with the
 * request. Result rows go into list, which the adapter built in getRecyclerViewAdapter binds by
 * position. initializeView must call initCustomTime before topUI, because topUI uses
 * layout_cover1, which only initCustomTime assigns.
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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_CompanyList_CX;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_CX;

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
 * 供货管理-数据分析-促销分析
 */
public class DataAnalysisCuXiaoDetailActivity extends XBasePageListActivity {

    /**
     * Request range as "yyyy-MM-dd HH:mm:ss" strings, set by topUI or the custom date/time
     * pickers; topUI's default branch sets both to null.
     */
    String beginDate;
    String endDate;

    /**
     * Inflates the header, wires its clicks to this activity's onClick and adds it to the base
     * class's layout_xHeaderbar. It then seeds state in a fixed order: the custom-time panel
     * first, then today's range via topUI(0) before any request, then the sort icons for the
     * default totalMoney/desc.
     */
    @Override
    public void initializeView() {
        setXTitleBar_CenterText("促销分析");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        View v = api.getView(activity, R.layout.c_topbar_data_analysis_detail_yeji);
        tv_today = (TextView) v.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) v.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) v.findViewById(R.id.tv_month);
        // custor sort
        iv_tag1 = (ImageView) v.findViewById(R.id.iv_tag1);
        iv_tag2 = (ImageView) v.findViewById(R.id.iv_tag2);
        iv_tag3 = (ImageView) v.findViewById(R.id.iv_tag3);
        layout_sort = v.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);
        //time tab
        iv_today = (ImageView) v.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) v.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) v.findViewById(R.id.iv_month);
        //数据
        tv_t1 = (TextView) v.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) v.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) v.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) v.findViewById(R.id.tv_t4);
        //标签
        tv_tag_t1 = (TextView) v.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) v.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) v.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) v.findViewById(R.id.tv_tag_t4);
        //排序区域
        layout_t1 = v.findViewById(R.id.layout_t1);
        layout_t2 = v.findViewById(R.id.layout_t2);
        layout_t3 = v.findViewById(R.id.layout_t3);
        layout_t4 = v.findViewById(R.id.layout_t4);
        layout_t3.setVisibility(View.VISIBLE);
        layout_top_moreInfo = v.findViewById(R.id.layout_top_moreInfo);
        layout_top_moreInfo.setVisibility(View.GONE);
        //标签文字
        TextView tv_tag = (TextView) v.findViewById(R.id.tv_tag);
        TextView tv_tag1 = (TextView) v.findViewById(R.id.tv_tag1);
        TextView tv_tag2 = (TextView) v.findViewById(R.id.tv_tag2);
        TextView tv_tag3 = (TextView) v.findViewById(R.id.tv_tag3);

        // Hides the first column's sort arrow. layout_tag1 still gets a listener, but onClick has
        // no branch for its id, so tapping that column does not change the sort.
        v.findViewById(R.id.iv_tag1).setVisibility(View.GONE);
        tv_tag.setText("导购名称");
        tv_tag1.setText("促销活动");
        tv_tag2.setText("销售次数");
        tv_tag3.setText("销售总金额");

        // Listeners are set here directly because getOnClickListenerViewIds hands the base class
        // no ids.
        v.findViewById(R.id.layout_tag1).setOnClickListener(this);
        v.findViewById(R.id.layout_tag2).setOnClickListener(this);
        v.findViewById(R.id.layout_tag3).setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);


        layout_xHeaderbar.addView(v);

        initCustomTime();
        topUI(0);
        topSortBarUI();
    }


    @Override
    public void updateOfPage(int pageIndex) {
        // Sends the current range, sort and filterList along with the fixed "promotion" and "A002"
        // arguments, so the fields must be set before this runs.
        showLoad(false);
        apii.dataAnalysis_chuxiao_forGongHuoGuanLi(activity, pageIndex, "promotion", beginDate, endDate, orderSort, orderField, "A002", filterList, new XResponseListener<Response_Data_Analysis_CX>() {
            @Override
            public void succeed(Response_Data_Analysis_CX r) {
                // Both callbacks stop the refresh spinner and hide the loader, so the page does
                // not stay in a loading state after success or failure.
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // Copies the server's paging position into the base class fields that drive
                // further page loads.
                PageIndex = r.PageIndex;
                PageCount = r.PageCount;
                // Page 0 or 1 means a fresh load, so old rows are dropped; later pages append. If
                // page 1 returns N rows and page 2 returns M rows, the list then holds N+M.
                if (PageIndex == 1 || PageIndex == 0) {
                    list.clear();
                }
                List<Bean_CompanyList_CX> result = r.companyList;
                // A null companyList adds nothing, but the adapter is still notified, so a fresh
                // first page with null data shows an empty list.
                if (result != null)
                    list.addAll(result);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int code, String msg) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(msg);
            }
        });
    }

    /**
     * Row store shared by updateOfPage, which fills it with clear and addAll, and by the row
     * binder, which reads this field by position.
     */
    List<Bean_CompanyList_CX> list = new ArrayList<Bean_CompanyList_CX>();


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds each row's staff name, plan name, use count and total money. Both numbers are
        // formatted with XNumberUtils.formatDoubleX. Item click and long-click do nothing.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_detial_yj_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                Bean_CompanyList_CX o = list.get(position);
                holder.setTextView(R.id.tv_name, o.staffName);
                holder.setTextView(R.id.tv_tag1, o.planName);
                holder.setTextView(R.id.tv_tag2, XNumberUtils.formatDoubleX(o.useTimes));
                holder.setTextView(R.id.tv_tag3, XNumberUtils.formatDoubleX(o.totalMoney));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

            }

        });
    }


    TextView tv_today;
    TextView tv_yesterday;
    TextView tv_month;
    ImageView iv_tag1;
    ImageView iv_tag2;
    ImageView iv_tag3;
    View layout_sort;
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
    View layout_top_moreInfo;


    /**
     * Appended to a "yyyy-MM-dd" day so a preset tab covers the whole day: day D becomes D
     * 00:00:00 through D 23:59:59.
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";

    /**
     * sort tab
     */
    private void topSortBarUI() {
        // The active sort column shows desc_desc or desc_asc and the other two show desc_default.
        // totalMoney maps to iv_tag3, useTimes to iv_tag2 and memberCount to iv_tag1. Any other
        // orderField leaves the icons as they were.
        if (orderField.equals("totalMoney")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag3.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag3.setImageResource(R.mipmap.desc_asc);
            }
        } else if (orderField.equals("memberCount")) {
            iv_tag2.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag1.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag1.setImageResource(R.mipmap.desc_asc);
            }
        } else if (orderField.equals("useTimes")) {
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {
                iv_tag2.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag2.setImageResource(R.mipmap.desc_asc);
            }
        }
    }

    /**
     * @param type 0 今天，1 昨天，2 本月，其他 清空日期
     */
    private void topUI(int type) {
        // Each branch shows layout_sort and hides the custom-time cover layout_cover1. The chosen
        // tab gets talvonia_color_4 text and indicator, and the other tabs get grey text and a
        // white indicator.
        switch (type) {
            case 0:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);


                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor
                        (R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                //设定开始日期、结束日期
                String str = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginDate = str + time1;
                endDate = str + time2;
                break;
            case 1:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor
                        (R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                //设定开始日期、结束日期
                String strY = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -1), "yyyy-MM-dd");
                beginDate = strY + time1;
                endDate = strY + time2;
                break;
            case 2:
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor
                        (R.color.talvonia_color_4));
                //设定开始日期、结束日期
                String s1 = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String s2 = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = s1 + time1;
                endDate = s2 + time2;
                break;
            default:
                // Used when the filter screen returns a date choice that matches no preset tab. It
                // clears the range so the request carries no begin or end date, and it highlights
                // no tab.
                beginDate = null;
                endDate = null;
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns no ids for the base class to wire; the header and custom-panel views are wired
        // in initializeView and initCustomTime instead.
        return new int[0];
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids this screen owns are matched below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_today:
                // Tapping a date tab discards earlier filter selections, so no filter date can
                // clash with the tab's range. The tab then sets the range, and the list reloads
                // from the first page.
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
            case R.id.layout_tag2:
                // Tapping the current sort column flips desc and asc; tapping another column
                // switches to it starting at desc. For example, totalMoney/desc then tapping tag3
                // gives asc, and tapping tag2 gives useTimes/desc.
                if (orderField.equals("useTimes")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "useTimes";
                    orderSort = "desc";
                }
                // Icons are refreshed before the reload so they match the order being requested.
                topSortBarUI();
                restartToGetFristPage();
                break;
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
                // Opens the filter screen with the current selections; request code 10000 is the
                // one onActivityResult handles.
                startActivityForResult(FilterActivity.createIntent(activity, "guidePromotion", "report", filterList), 10000);
                break;


            case R.id.tv_submit:

                // Submit from the custom-time panel reloads only when both ends are set. Picking a
                // date sets its end, and topUI's preset branches set both.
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
            case R.id.tv_startTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added, and month and day are
                        // zero-padded. For example, monthOfYear 2 and day 5 give "-03-05".
                        time_custom_start = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        // The time chooser is revealed only after a start date is picked.
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // Joins the picked date with the start time. With the default " 00:00"
                        // this gives "yyyy-MM-dd 00:00:00".
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Builds the time with a leading space and zero-padding: hour 9 and minute
                        // 5 give " 09:05".
                        time_custom_startX = " " + (hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;
                        tv_startTimeX.setText(time_custom_startX);
                        // Rebuilds beginDate from the last picked start date and this time, with
                        // seconds fixed at ":00".
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        time_custom_end = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // End seconds are fixed at ":59" so the final minute is included. The
                        // default " 23:59" gives "yyyy-MM-dd 23:59:59".
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_endTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time_custom_endX = " " + (hourOfDay < 10 ? "0" : "") + hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;
                        tv_endTimeX.setText(time_custom_endX);
                        // Rebuilds endDate from the last picked end date and this time.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
        }
    }

    /**
     * Cover layout and the date/time labels of the custom-range panel, assigned in initCustomTime.
     */
    ViewGroup layout_cover1;
    TextView tv_startTime;
    TextView tv_startTimeX;
    TextView tv_endTime;
    TextView tv_endTimeX;

    /**
     * Date and time parts of the custom range. The time parts default to the start and end of a
     * day and are shown on the labels before any pick.
     */
    String time_custom_start;
    String time_custom_startX = " 00:00";
    String time_custom_end;
    String time_custom_endX = " 23:59";

    private void initCustomTime() {
        // layout_cover1 comes from the base class's getItemView. The panel fills it with a white
        // background, and its five controls route clicks to onClick.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View v = api.getView(activity, R.layout.c_data_analysis_custom_time);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        v.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = (TextView) v.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) v.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) v.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) v.findViewById(R.id.tv_endTimeX);

        v.findViewById(R.id.tv_submit).setOnClickListener(this);
        v.findViewById(R.id.tv_startTime).setOnClickListener(this);
        v.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        v.findViewById(R.id.tv_endTime).setOnClickListener(this);
        v.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(v);
    }

    /**
     * Current filter selections, sent with each request and passed to the filter screen. A filter
     * result replaces it, and a date-tab tap clears it.
     */
    private List<FilterBean> filterList = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed filter screen leaves the range, filters and list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 筛选页返回
        if (requestCode == 10000) {
            // Replaces filterList with the JSON list from the "item" extra, then syncs the date
            // tabs with the first "CreateDate" group's first item.
            String item = data.getStringExtra("item");
            filterList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>() {
            }.getType());
            for (FilterBean fb : filterList) {
                if (!"CreateDate".equals(fb.typeCode)) {
                    continue;
                }
                List<FilterItemBean> itemList = fb.items;
                if (itemList == null)
                    continue;

                FilterItemBean fib = itemList.get(0);
                // "今天", "昨天" and "本月" map to tabs 0, 1 and 2. Any other name goes to topUI(10),
                // whose default branch clears the range so only the filter decides dates.
                if ("今天".equals(fib.itemName)) {
                    topUI(0);
                } else if ("昨天".equals(fib.itemName)) {
                    topUI(1);
                } else if ("本月".equals(fib.itemName)) {
                    topUI(2);
                } else {
                    topUI(10);
                }
                // Only the first CreateDate group is used. Without such a group, the existing
                // range stays as it was.
                break;
            }
            // Reloads from the first page whether or not a date group was found.
            restartToGetFristPage();
        }
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Supplies no divider colour and a zero divider height to the base list setup.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }


    /**
     * Default sort, matching the icons set in initializeView. The toggles in onClick change these
     * values, and updateOfPage sends them with each request.
     */
    String orderField = "totalMoney";
    String orderSort = "desc";

}
