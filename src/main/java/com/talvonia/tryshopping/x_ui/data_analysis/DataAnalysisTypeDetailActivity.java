/*
 * Shows a paged list of sales totals per product category for a chosen date range, sorted by sale
 * amount or sale count. initializeView builds a header with today, yesterday and this-month tabs,
 * two total fields, two sort toggles and a hidden custom date-time panel. topUI and the custom
 * pickers set beginDate and endDate, and updateOfPage sends these with the sort fields and
 * filterList to the category-analysis request. Each click handler changes that shared state and
 * then calls restartToGetFristPage to reload from the first page. The filter screen's result comes
 * back in onActivityResult, replaces filterList and may switch the date tab.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Type_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_TotalJson_fx_common;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Type;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataAnalysisTypeDetailActivity extends XBasePageListActivity {
    ImageView iv_today, iv_yesterday, iv_month, iv_xiaoliang, iv_xiaoshoue;
    TextView tv_today, tv_yesterday, tv_month,
            tv_t1, tv_t2, tv_t3, tv_t4, tv_tag_t1, tv_tag_t2, tv_tag_t3, tv_tag_t4;
    View layout_t1, layout_t2, layout_t3, layout_t4, layout_sort;
    ViewGroup layout_cover1;

    /**
     * xiaoshouSort is the sort field sent to the server, either "saleAmount" or "saleCount", and
     * orderSort is "desc" or "asc". The initial pair (amount, descending) is what topSortBarUI
     * draws on first load.
     */
    String xiaoshouSort = "saleAmount", orderSort = "desc";
    /**
     * beginDate and endDate are full "yyyy-MM-dd HH:mm:ss" strings. time1 and time2 are appended
     * to a day so that day is covered from its first to its last second. Both range fields may be
     * null after topUI with a custom type.
     */
    String beginDate, endDate, time1 = " 00:00:00", time2 = " 23:59:59";
    /**
     * Dates picked in the custom panel, as "yyyy-MM-dd". They stay null until a date is chosen.
     */
    String time_custom_start, time_custom_end;
    /**
     * Custom times keep a leading space and no seconds, such as " 08:30". The picker handlers add
     * ":00" to the start time and ":59" to the end time.
     */
    String time_custom_startX = " 00:00", time_custom_endX = " 23:59";
    TextView tv_startTime, tv_startTimeX, tv_endTime, tv_endTimeX;

    /**
     * Filter selections sent with every request. Tab clicks clear this list, and onActivityResult
     * replaces it with the filter screen's result.
     */
    private List<FilterBean> filterList = new ArrayList<>();
    /**
     * The adapter is built around this same list object. Rows are therefore changed in place with
     * clear and addAll, and the field is never reassigned.
     */
    List<Bean_DataAnalysis_Type_DateJson> list = new ArrayList<>();

    @Override
    public void initializeView() {
        setXTitleBar_CenterText("商品类别");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // The top bar is inflated on its own and then added to layout_xHeaderbar. All of its
        // clickable parts route to onClick through this activity.
        View topBar = api.getView(activity, R.layout.c_topbar_data_analysis_detail_sale);
        tv_today = (TextView) topBar.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) topBar.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) topBar.findViewById(R.id.tv_month);

        TextView tv_goodTagName = (TextView) topBar.findViewById(R.id.tv_goodTagName);
        tv_goodTagName.setText("商品类别");

        iv_today = (ImageView) topBar.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) topBar.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) topBar.findViewById(R.id.iv_month);

        tv_t1 = (TextView) topBar.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) topBar.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) topBar.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) topBar.findViewById(R.id.tv_t4);
        tv_tag_t1 = (TextView) topBar.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) topBar.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) topBar.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) topBar.findViewById(R.id.tv_tag_t4);

        layout_t1 = topBar.findViewById(R.id.layout_t1);
        layout_t2 = topBar.findViewById(R.id.layout_t2);
        layout_t3 = topBar.findViewById(R.id.layout_t3);
        layout_t4 = topBar.findViewById(R.id.layout_t4);

        // Only the first two total slots get labels. updateOfPage fills tv_t1 with the quantity
        // and tv_t2 with the money total.
        tv_tag_t1.setText("销售总数");
        tv_tag_t2.setText("销售总额");

        iv_xiaoliang = (ImageView) topBar.findViewById(R.id.iv_xiaoliang);
        iv_xiaoshoue = (ImageView) topBar.findViewById(R.id.iv_xiaoshoue);

        layout_sort = topBar.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.layout_xiaoliang).setOnClickListener(this);
        topBar.findViewById(R.id.layout_xiaoshoue).setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(topBar);

        // initCustomTime must run before topUI, because topUI hides layout_cover1, which is
        // assigned in initCustomTime.
        initCustomTime();

        //先默认展示今天
        topUI(0);

        //排序栏图标
        topSortBarUI();
    }

    @Override
    public void updateOfPage(int pageIndex) {
        // Each page request shows the loader, and both callbacks hide it and stop the
        // swipe-refresh spinner. The literal "itemtier" and the device UUID are passed on every
        // call.
        showLoad(false);
        apii.dataAnalysis_type_forGongHuoGuanLi(activity, pageIndex, "itemtier",
                api.getAndroid_UUID(), beginDate, endDate, orderSort, xiaoshouSort, filterList, new XResponseListener<Response_Data_Analysis_Type>() {
            @Override
            public void succeed(Response_Data_Analysis_Type object) {
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                // The paging fields come from the server, so the base class's next-page logic
                // follows what the response reports.
                PageIndex = object.PageIndex;
                PageCount = object.PageCount;
                // A first page, numbered either 0 or 1, replaces the rows. Later pages append to
                // them, so scrolling builds up one combined list.
                if (PageIndex == 1 || PageIndex == 0) {
                    list.clear();
                }
                Bean_TotalJson_fx_common t1 = object.TotalJson;
                // If the response has no totals, both total fields show "0" rather than keeping
                // figures from the previous range.
                if (t1 != null) {
                    tv_t1.setText(XNumberUtils.formatDoubleX(t1.quantity));
                    tv_t2.setText(XNumberUtils.formatDoubleX(t1.Money));
                }else {
                    tv_t1.setText("0"); tv_t2.setText("0");
                }

                List<Bean_DataAnalysis_Type_DateJson> list1 = object.DateJson;
                if (list1 != null) {
                    list.addAll(list1);
                }
                // The adapter is notified after the shared list changes, including when the
                // response had no rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String eMsg) {
                // On failure the current rows and totals stay as they were, and only the server
                // message is shown.
                setSwipeRefreshLayoutIsRefreshing(false);
                hideLoad();
                toast(eMsg);
            }
        });
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The adapter reads the shared list by position. Sale count is formatted with
        // formatDoubleX and sale amount with two decimals. No header view is passed, and item
        // clicks do nothing.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_detial_qty_item, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int position) {
                Bean_DataAnalysis_Type_DateJson bean = list.get(position);
                viewHolder.setTextView(R.id.tv_name, bean.MTypeName);
                viewHolder.setTextView(R.id.tv_xiaoliang, XNumberUtils.formatDoubleX(bean.SaleCount));
                viewHolder.setTextView(R.id.tv_jine, XNumberUtils.formatDouble(2, bean.SaleAmount));
            }
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View view, int position) { }
            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View view, int position) { }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No extra ids are registered here, because every click target is wired directly in
        // initializeView and initCustomTime.
        return new int[0];
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    private void initCustomTime() {
        // The custom date-time panel is placed inside layout_cover1. That container is hidden in
        // every topUI branch and after a successful submit.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View customTime = api.getView(activity, R.layout.c_data_analysis_custom_time);
        // The picker panel fills the cover layout in both directions.
        customTime.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        customTime.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = (TextView) customTime.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) customTime.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) customTime.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) customTime.findViewById(R.id.tv_endTimeX);

        customTime.findViewById(R.id.tv_submit).setOnClickListener(this);
        customTime.findViewById(R.id.tv_startTime).setOnClickListener(this);
        customTime.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        customTime.findViewById(R.id.tv_endTime).setOnClickListener(this);
        customTime.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        // The time labels start at the default times, while the date labels stay empty until a
        // date is picked.
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(customTime);
    }

    /**
     * The active sort column shows an ascending or descending icon and the other column shows the
     * neutral icon. If xiaoshouSort holds any other value, neither icon changes.
     */
    private void topSortBarUI() {
        if (xiaoshouSort.equals("saleAmount")) {
            if (orderSort.equals("desc")) {
                iv_xiaoshoue.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoshoue.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoliang.setImageResource(R.mipmap.desc_default);
        } else if (xiaoshouSort.equals("saleCount")) {
            if (orderSort.equals("desc")) {
                iv_xiaoliang.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoliang.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoshoue.setImageResource(R.mipmap.desc_default);
        }
    }

    /**
     * Types 0, 1 and 2 select today, yesterday and the current month; any other value clears the
     * range. Every branch shows the sort bar, hides the custom panel and highlights only the
     * chosen tab, so custom leaves all tabs grey.
     */
    private void topUI(int type) {
        switch (type) {
            case 0://今天
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                // Today spans the current date from " 00:00:00" through " 23:59:59".
                String dateX0 = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginDate = dateX0 + time1;
                endDate = dateX0 + time2;
                break;
            case 1://昨天
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                // Yesterday is the current date minus one day, with the same whole-day bounds.
                String dateX1 = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -1), "yyyy-MM-dd");
                beginDate = dateX1 + time1;
                endDate = dateX1 + time2;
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

                // The month range runs from the first day at 00:00:00 to the last day at 23:59:59,
                // so every day of the current month is included.
                String dateX20 = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String dateX21 = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = dateX20 + time1;
                endDate = dateX21 + time2;
                break;
            default://自定义
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));

                // Clearing both bounds makes tv_submit refuse to load until the user picks a start
                // and an end.
                beginDate = null;
                endDate = null;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, and then this switch handles this activity's own ids.
        super.onClick(v);
        switch (v.getId()) {
            // Clicking the active column flips its order, while clicking the other column switches
            // to it in descending order. For example, amount-desc followed by an amount click
            // gives amount-asc, and a count click after that gives count-desc.
            case R.id.layout_xiaoliang:
                if (xiaoshouSort.equals("saleCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    xiaoshouSort = "saleCount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.layout_xiaoshoue:
                if (xiaoshouSort.equals("saleAmount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    xiaoshouSort = "saleAmount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;
            case R.id.tv_today:
                // A tab click drops any filters so the request uses only the tab's date range. The
                // reload starts again from the first page.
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

            case R.id.tv_startTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int sYear, int sMonth, int sDay) {
                        // DatePicker months are zero-based, so 1 is added, and month and day are
                        // padded to two digits. Month index 2 and day 5 become "-03-05".
                        time_custom_start = sYear + "-" + ((sMonth + 1) < 10 ? "0" + (sMonth + 1) : (sMonth + 1)) + "-" + (sDay < 10 ? "0" + sDay : sDay);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // beginDate is rebuilt from the date and the current start time. With "
                        // 08:30" it ends in " 08:30:00".
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are padded to two digits with a leading space. Hour 9
                        // and minute 5 give " 09:05".
                        time_custom_startX = " " + (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute);
                        tv_startTimeX.setText(time_custom_startX);
                        // beginDate is rebuilt from whatever start date is currently stored and
                        // the new time.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime:
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int sYear, int sMonth, int sDay) {
                        time_custom_end = sYear + "-" + ((sMonth + 1) < 10 ? "0" + (sMonth + 1) : (sMonth + 1)) + "-" + (sDay < 10 ? "0" + sDay : sDay);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // The end time gets ":59" seconds, so the chosen end minute is included
                        // through its last second. For example, " 23:59" becomes " 23:59:59".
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

            case R.id.tv_submit:
                // Submit only checks that both bounds are set, and then closes the panel and
                // reloads with the custom range.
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
            case R.id.x_titlebar_right_tv:
                // The current filters are passed to the filter screen. Request code 10000 is the
                // one onActivityResult checks for.
                startActivityForResult(FilterActivity.createIntent(activity, "guideMemberAnalysis", "report", filterList), 10000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the filters and the date range unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {//筛选回调
                String item = data.getStringExtra("item");
                // The "item" extra is a JSON array that Gson turns into FilterBean objects. This
                // replaces filterList completely.
                List<FilterBean> itemList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>() {}.getType());
                filterList = itemList;
                for (FilterBean filterBean : filterList) {
                    // Only the first "CreateDate" filter is used, and its first item's name picks
                    // the tab. Any unrecognised name, such as a custom range, goes to topUI(10),
                    // which clears beginDate and endDate.
                    if ("CreateDate".equals(filterBean.typeCode)) {
                        List<FilterItemBean> items = filterBean.items;
                        if (items == null) {continue;}
                        FilterItemBean itemBean = items.get(0);
                        if("今天".equals(itemBean.itemName)){
                            topUI(0);
                        }else if ("昨天".equals(itemBean.itemName)) {
                            topUI(1);
                        } else if("本月".equals(itemBean.itemName)){
                            topUI(2);
                        } else {
                            topUI(10);
                        }
                        break;
                    }
                }
                // The list is reloaded from the first page whenever the filter screen returns OK,
                // whether or not a date filter was present.
                restartToGetFristPage();
            }
        }
    }
}
