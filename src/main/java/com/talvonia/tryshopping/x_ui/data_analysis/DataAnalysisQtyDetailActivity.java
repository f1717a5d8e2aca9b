/*
 * Shows a paged list of goods ranked by sales for a chosen time range, with total quantity and
 * total amount in a header above it. initializeView inflates the header and a hidden custom-time
 * panel, then calls topUI, which fills the shared beginDate/endDate fields. Date tabs, sort
 * columns, the analysis-type chooser, the filter screen and the custom-time pickers all change
 * these shared fields and then call restartToGetFristPage. updateOfPage(pi) sends the fields with
 * page pi and appends the returned rows to list, which the adapter renders. Tapping a row opens
 * OrderMXListActivity with the same type, range and filters.
 */
package com.talvonia.tryshopping.x_ui.data_analysis;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DataAnalysis_Qty_DateJson;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_TotalJson_fx_common;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_Qty;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据分析->商品销量
 */
public class DataAnalysisQtyDetailActivity extends XBasePageListActivity {

    /**
     * Only "A001" and "A002" are handled by topSortBarUI and the two sort clicks; switching to the
     * other column always resets orderSort to "desc".
     */
    String xiaoshouSort = "A001";// 销售排序(A001：销售额、A002：销量)
    /**
     * Tapping the column that is already active flips this between "desc" and "asc".
     */
    String orderSort = "desc";// 升降序(asc：升序 desc：降序)
    /**
     * topUI sets this for the preset ranges and sets it to null for a custom range, where the
     * pickers fill it; tv_submit will not query while it or endDate is null.
     */
    String beginDate;// 开始时间； yyyy-MM-dd HH:mm:ss
    String endDate;
    /**
     * Appended to a yyyy-MM-dd day so one day spans "<day> 00:00:00" to "<day> 23:59:59".
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";
    /**
     * Day strings in yyyy-MM-dd form from the date pickers; null until a date is picked.
     */
    String time_custom_start, time_custom_end;
    /**
     * Times kept as " HH:mm" with a leading space, so day + time + ":00" gives yyyy-MM-dd
     * HH:mm:ss; these defaults are what the two time labels show at first.
     */
    String time_custom_startX = " 00:00";
    String time_custom_endX = " 23:59";

    /**
     * Holds the custom-time panel that initCustomTime builds; every branch of topUI hides it, and
     * so does tv_submit.
     */
    ViewGroup layout_cover1;

    TextView tv_startTime, tv_startTimeX, tv_endTime, tv_endTimeX;

    TextView tv_today, tv_yesterday, tv_month, tv_lastmonth;
    ImageView iv_today, iv_yesterday, iv_month, iv_lastmonth;
    TextView tv_t1, tv_t2, tv_t3, tv_t4;
    TextView tv_tag_t1, tv_tag_t2, tv_tag_t3, tv_tag_t4;
    TextView tv_fxType;
    View layout_t1, layout_t2, layout_t3, layout_t4;
    View layout_sort;
    ImageView iv_xiaoliang, iv_xiaoshoue;
    /**
     * Both the label on tv_fxType and the source of the request code: "按SKU" sends A001, "按款式"
     * sends A002, and any other value sends null. It also decides which code and which name each
     * row shows.
     */
    String fxTypeName = "按SKU";// 分析统计条件（按SKU：A001、按款式：A002）


    @Override
    public void initializeView() {

        setXTitleBar_CenterText("商品销量");

        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        // Header with the date tabs, totals and sort bar; it is added to layout_xHeaderbar once
        // all its views are wired.
        View header = api.getView(activity, R.layout.c_topbar_data_analysis_detail_sale_2);

        tv_today = (TextView) header.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) header.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) header.findViewById(R.id.tv_month);
        tv_lastmonth = (TextView) header.findViewById(R.id.tv_lastmonth);

        iv_today = (ImageView) header.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) header.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) header.findViewById(R.id.iv_month);
        iv_lastmonth = (ImageView) header.findViewById(R.id.iv_lastmonth);

        tv_t1 = (TextView) header.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) header.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) header.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) header.findViewById(R.id.tv_t4);

        tv_tag_t1 = (TextView) header.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) header.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) header.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) header.findViewById(R.id.tv_tag_t4);

        tv_fxType = (TextView) header.findViewById(R.id.tv_fxType);
        // The analysis-type chooser is shown on this screen and opens FxTypeSelectActivity when
        // tapped.
        tv_fxType.setVisibility(View.VISIBLE);

        tv_fxType.setText(fxTypeName);
        tv_fxType.setOnClickListener(this);

        layout_t1 = header.findViewById(R.id.layout_t1);
        layout_t2 = header.findViewById(R.id.layout_t2);
        layout_t3 = header.findViewById(R.id.layout_t3);
        layout_t4 = header.findViewById(R.id.layout_t4);
        // Only the first two total slots are labelled, and updateOfPage fills only tv_t1 and
        // tv_t2.
        tv_tag_t1.setText("销售总数");
        tv_tag_t2.setText("销售总额");


        iv_xiaoliang = (ImageView) header.findViewById(R.id.iv_xiaoliang);
        iv_xiaoshoue = (ImageView) header.findViewById(R.id.iv_xiaoshoue);

        layout_sort = header.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);

        header.findViewById(R.id.layout_xiaoliang).setOnClickListener(this);
        header.findViewById(R.id.layout_xiaoshoue).setOnClickListener(this);

        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_lastmonth.setOnClickListener(this);

        layout_xHeaderbar.addView(header);


        // Must run before topUI, because topUI uses layout_cover1 and initCustomTime is where that
        // field is assigned.
        initCustomTime();

        // The screen starts on today's range and draws the sort icons for the default A001/desc.
        topUI(0);
        topSortBarUI();
    }

    /** 顶部排序栏ui */
    private void topSortBarUI() {
        // The active column's icon shows the direction and the other column shows the default
        // icon; any other xiaoshouSort leaves both icons unchanged.
        if (xiaoshouSort.equals("A001")) {
            if (orderSort.equals("desc")) {// 商品销售额
                iv_xiaoshoue.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoshoue.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoliang.setImageResource(R.mipmap.desc_default);
        } else if (xiaoshouSort.equals("A002")) {// 商品销量
            if (orderSort.equals("desc")) {
                iv_xiaoliang.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_xiaoliang.setImageResource(R.mipmap.desc_asc);
            }
            iv_xiaoshoue.setImageResource(R.mipmap.desc_default);
        }
    }

    /**
     * 顶部日期切换ui
     */
    private void topUI(int day) {
        // Values 0 to 3 highlight one preset tab and compute its range. Any other value
        // (onActivityResult passes 10) clears every highlight and sets both dates to null. Every
        // branch shows the sort bar and hides the custom-time panel.
        switch (day) {
            case 0:// 今天
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                tv_lastmonth.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_lastmonth.setBackgroundColor(Color.parseColor("#ffffff"));

                // Both ends use the same day, giving curr + " 00:00:00" to curr + " 23:59:59".
                String curr = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginDate = curr + time1;
                endDate = curr + time2;
                break;

            case 1:// 昨天
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                tv_lastmonth.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_lastmonth.setBackgroundColor(Color.parseColor("#ffffff"));

                // Moves one day back from now and spans that whole day.
                Date yesterday = XDateUtils.addDay(new Date(), -1);
                String yest = XDateUtils.getStringOfDate(yesterday, "yyyy-MM-dd");
                beginDate = yest + time1;
                endDate = yest + time2;
                break;

            case 2:// 本月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_lastmonth.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_lastmonth.setBackgroundColor(Color.parseColor("#ffffff"));

                // Spans the first through the last day of the current month, taken from the same
                // moment.
                String t_st = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String t_end = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = t_st + time1;
                endDate = t_end + time2;
                break;

            case 3:// 上月
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                tv_lastmonth.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_lastmonth.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));

                // Moves one month back from now, then spans that month's first through last day.
                Date lastTime = XDateUtils.getLastMonth(new Date());
                String lastMonth1 = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(lastTime), "yyyy-MM-dd");
                String lastMonth2 = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(lastTime), "yyyy-MM-dd");
                beginDate = lastMonth1 + time1;
                endDate = lastMonth2 + time2;
                break;


            default:// 自定义
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);

                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                tv_lastmonth.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_lastmonth.setBackgroundColor(Color.parseColor("#ffffff"));

                // No preset range applies, so the date and time pickers are what fill these again.
                beginDate = null;
                endDate = null;
                break;
        }
    }


    /**
     * Filter choices from FilterActivity. They are sent with every query, handed back to
     * FilterActivity so it can show them, and passed as JSON to the detail screen. Tapping a
     * preset date tab clears them, and a filter result replaces the list whole.
     */
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    public void updateOfPage(int pi) {
        // Both callbacks below stop the pull-to-refresh and hide this loader, so each request
        // leaves the screen out of its loading state.
        showLoad(false);
        // Maps the display name to the server code; null is sent when the name is neither known
        // label.
        String fxType = null;// 分析统计条件（按SKU：A001、按款式：A002）
        if (fxTypeName != null) {
            if (fxTypeName.equals("按SKU")) {
                fxType = "A001";
            } else if (fxTypeName.equals("按款式")) {
                fxType = "A002";
            }
        }
        // Requests the "itemsales" report for page pi, with the current sort column, direction,
        // date range, analysis type and filters; the arguments passed as null are sent as null.
        apii.dataAnalysis_qty_forGongHuoGuanLi(activity, pi, "itemsales", xiaoshouSort, null, null, null, null
                , null, beginDate, endDate, orderSort, fxType,filterList, new XResponseListener<Response_Data_Analysis_Qty>() {
                    @Override
                    public void succeed(Response_Data_Analysis_Qty response) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        hideLoad();

                        // The server's page index and page count overwrite the paging fields of
                        // the base class.
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;

                        // Only the first page (index 0 or 1) clears the rows, so later pages
                        // append to what is already shown.
                        if (PageIndex == 1 || PageIndex == 0) {
                            list.clear();
                        }

                        // A missing totals object shows "0" for both totals instead of keeping the
                        // previous range's figures.
                        Bean_TotalJson_fx_common totalJson = response.TotalJson;
                        if (totalJson != null) {
                            tv_t1.setText(XNumberUtils.formatDoubleX(totalJson.quantity));
                            tv_t2.setText(XNumberUtils.formatDoubleX(totalJson.Money));
                        } else {
                            tv_t1.setText("0");
                            tv_t2.setText("0");
                        }

                        // A null row list adds nothing, but the adapter is still notified so a
                        // cleared first page shows as empty.
                        List<Bean_DataAnalysis_Qty_DateJson> listX = response.DateJson;
                        if (listX != null) {
                            list.addAll(listX);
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

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Binds the shared list; registering layout_name as a clickable child lets onItemClick
        // tell a name tap apart from a tap on the rest of the row.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listview_data_analysis_detial_qty_item2, new int[]{R.id.layout_name}, new
                X1BaseListener() {
                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        Bean_DataAnalysis_Qty_DateJson b = list.get(position);
                        String sku = b.SkuBarcode;
                        String code = b.ItemCode;
                        // Both modes show SpecName as the name. The bracketed code is SkuBarcode
                        // in SKU mode and ItemCode otherwise, and an empty code hides tv_sku, e.g.
                        // sku "123" shows "[123]".
                        if ("按SKU".equals(fxTypeName)) {
                            //按SKU 显示SpecName
                            holder.setTextView(R.id.tv_name, b.SpecName);
                            if (TextUtils.isEmpty(sku)) {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_sku, "[" + sku + "]");
                            }
                        } else {
                            //按款式 显示ItemCode
                            holder.setTextView(R.id.tv_name, b.SpecName);
                            if (TextUtils.isEmpty(code)) {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_sku, "[" + code + "]");
                            }
                        }

                        // Quantity goes through formatDoubleX, while the amount is formatted with
                        // 2 decimals.
                        holder.setTextView(R.id.tv_xiaoliang, XNumberUtils.formatDoubleX(b.SaleCount));
                        holder.setTextView(R.id.tv_jine, XNumberUtils.formatDouble(2, b.SaleAmount));
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        final Bean_DataAnalysis_Qty_DateJson b = list.get(position);
                        int vid = view.getId();
                        // A tap on the name shows the full name in a toast (SpecName in SKU mode,
                        // ItemName otherwise) and stops; any other tap opens the detail list for
                        // this row.
                        if (vid == R.id.layout_name) {
                            // 商品名称
                            if ("按SKU".equals(fxTypeName)) {
                                toast(b.SpecName);
                            } else {
                                toast(b.ItemName);
                            }
                            return;
                        }

                        // 查看明细
                        startActivityWithAnim(OrderMXListActivity.class, false, b, fxTypeName, beginDate, endDate, XJsonUtils.obj2String(filterList));
                    }
                });
    }

    /**
     * 初始化自定义时间选择控件
     */
    private void initCustomTime() {
        // The container comes from the activity layout. The inflated panel fills it with a white
        // background, so it covers the list while it is visible.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);

        View view = api.getView(activity, R.layout.c_data_analysis_custom_time);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) view.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) view.findViewById(R.id.tv_endTimeX);

        // Submit and the four date/time labels all route to onClick.
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_startTime).setOnClickListener(this);
        view.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        view.findViewById(R.id.tv_endTime).setOnClickListener(this);
        view.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(view);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are listed here; the views handled in onClick get this activity as their listener
        // directly in initializeView and initCustomTime.
        return new int[]{};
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
    public void onClick(View v) {
        // The base class handles the click first, then this switch acts on the ids it knows and
        // ignores the rest.
        super.onClick(v);
        switch (v.getId()) {
            // The current filterList is passed in; the result comes back under request code 10000
            // in onActivityResult.
            case R.id.x_titlebar_right_tv:
                //筛选
                startActivityForResult(FilterActivity.createIntent(activity, "guideItemSales", "report"
                        , filterList), 10000);
                break;
            case R.id.tv_today:
                // Each preset tab drops all filter choices, so the query carries only the tab's
                // range, then reloads from the first page.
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
            case R.id.tv_lastmonth:
                filterList.clear();
                topUI(3);
                restartToGetFristPage();
                break;
            case R.id.layout_xiaoliang:
                // 商品销量

                if (xiaoshouSort.equals("A002")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    xiaoshouSort = "A002";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;

            case R.id.layout_xiaoshoue:
                // 商品销售额

                if (xiaoshouSort.equals("A001")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    xiaoshouSort = "A001";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();
                break;


            case R.id.tv_fxType:
                // 选择分析统计条件
                api.startActivityForResultSerializable(activity, FxTypeSelectActivity.class, 200
                        , fxTypeName);
                break;

            case R.id.tv_submit:
                // 自定义时间 提交
                if (beginDate == null) {
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }

                // Same end state as topUI: the sort bar is shown and the panel is hidden before
                // reloading.
                layout_sort.setVisibility(View.VISIBLE);
                layout_cover1.setVisibility(View.GONE);
                restartToGetFristPage();
                break;
            case R.id.tv_startTime:
                api.showDatePickerDialog(activity, new DatePickerDialog
                        .OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month_1, int dayOfMonth) {
                        // DatePicker months start at zero, so 1 is added, then month and day are
                        // padded to two digits, e.g. month_1 2 and day 5 give "-03-05".
                        time_custom_start = year + "-" + (month_1 + 1 < 10 ? "0" + (month_1 + 1) : (month_1 + 1)) +
                                "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // Rebuilt from the picked day and the current start time, with seconds
                        // fixed at 00.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are padded and given the leading space, e.g. 9 and 5
                        // become " 09:05".
                        time_custom_startX = " " + (hourOfDay < 10 ? ("0" + hourOfDay) : ("" + hourOfDay))
                                + ":" + (minute < 10 ? ("0" + minute) : ("" + minute));
                        tv_startTimeX.setText(time_custom_startX);
                        // Rebuilt with whatever start day is currently held, so changing only the
                        // time keeps the picked day.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime:
                api.showDatePickerDialog(activity, new DatePickerDialog
                        .OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month_1, int dayOfMonth) {
                        // Same zero-based month correction and padding as the start date.
                        time_custom_end = year + "-" + (month_1 + 1 < 10 ? "0" + (month_1 + 1) : (month_1 + 1)) +
                                "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // End seconds are 59, so the chosen minute is included up to its last
                        // second; " 23:59" gives the same ending as time2.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_endTimeX:
                api.showTimePickerDialog(activity, new TimePickerDialog
                        .OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Padded the same way as the start time, e.g. 18 and 0 become " 18:00".
                        time_custom_endX = " " + (hourOfDay < 10 ? ("0" + hourOfDay) : ("" + hourOfDay))
                                + ":" + (minute < 10 ? ("0" + minute) : ("" + minute));
                        tv_endTimeX.setText(time_custom_endX);
                        // Rebuilt with the currently held end day, keeping seconds at 59.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;

        }
    }

    /**
     * Rows shared by updateOfPage, which fills them, and the adapter callbacks, which read them by
     * position.
     */
    List<Bean_DataAnalysis_Qty_DateJson> list = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result changes nothing and does not reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 200) {
            // 分析统计条件
            String name = data.getStringExtra("0");
            fxTypeName = name;
            tv_fxType.setText(name);
            restartToGetFristPage();
        } else if (requestCode == 10000) {

            //筛选
            String json = data.getStringExtra("item");
            L.sdk("---json=" + json);
                // Replaces the whole filterList with the parsed choices.
                filterList = new Gson().fromJson(json, new TypeToken<List<FilterBean>>() {
                }.getType());
                // Looks for the first "CreateDate" filter that has items and maps its first item's
                // name to a range: 今天 to 0, 昨天 to 1, 本月 to 2, and any other name to 10, the custom
                // case with null dates. If no such filter exists, the current range stays.
                for (FilterBean filterBean : filterList) {
                    if (!"CreateDate".equals(filterBean.typeCode)) {
                        continue;
                    }
                    List<FilterItemBean> items = filterBean.items;
                    if (items == null) {
                        continue;
                    }
                    FilterItemBean filterItemBean = items.get(0);

                    if ("今天".equals(filterItemBean.itemName)) {
                        topUI(0);
                    } else if ("昨天".equals(filterItemBean.itemName)) {
                        topUI(1);
                    } else if ("本月".equals(filterItemBean.itemName)) {
                        topUI(2);
                    } else {
                        topUI(10);
                    }
                    break;
                }
                // Reloads after every accepted filter result, whether or not the range changed.
                restartToGetFristPage();
        }
    }

}
