/*
 * Shows a paged, sortable table of per-item sales figures for a chosen date range, with totals
 * above the list. initializeView builds a header bar of date tabs, summary cells, sort headers and
 * a mode button, plus a hidden custom-time panel. The page starts on today's range, sorted by
 * saleCount descending. onClick and onActivityResult change the shared fields beginDate, endDate,
 * orderField, orderSort, fxTypeName and filterList, and most of these handlers then call
 * restartToGetFristPage. updateOfPage sends those fields with the page index, and its callback
 * fills the totals and either replaces or extends list, which the adapter renders according to
 * fxTypeName.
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
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_DateJson_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Bean_TotalJson_gerenjixiao;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi.Response_Data_Analysis_gerenxiaoliang;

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
 * 个人销量-商品数据详情页
 */
public class DataAnalysisGerenXiaoliangDetailActivity extends XBasePageListActivity {
    // topbar
    TextView tv_today;
    /**
     * Date tabs and their indicator images. topUI gives the chosen tab the theme colour and turns
     * the other tabs' text grey over white indicators.
     */
    TextView tv_yesterday;
    TextView tv_month;
    ImageView iv_today;
    ImageView iv_yesterday;
    ImageView iv_month;
    //自定义时间选择控件
    ViewGroup layout_cover1;
    /**
     * Custom-range controls inside layout_cover1. The date labels show yyyy-MM-dd and the X labels
     * show a space-prefixed HH:mm time.
     */
    TextView tv_startTime;
    TextView tv_startTimeX;
    TextView tv_endTime;
    TextView tv_endTimeX;
    /**
     * Custom dates from the pickers, null until a date is picked. Each is joined with its time
     * part to build beginDate or endDate.
     */
    String time_custom_start;
    String time_custom_end;
    /**
     * topUI appends these to a yyyy-MM-dd day so that a preset covers the whole day, from
     * 'yyyy-MM-dd 00:00:00' to 'yyyy-MM-dd 23:59:59'.
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";
    /**
     * Default custom times. Each has a leading space so it joins straight onto a date, and the
     * seconds ':00' or ':59' are added when beginDate or endDate is built.
     */
    String time_custom_startX = " 00:00";
    String time_custom_endX = " 23:59";
    //按SKU与按款式页面选择
    TextView tv_fxType;
    /**
     * Mode label, also the value FxTypeSelectActivity returns. It picks the customItemType code
     * that updateOfPage sends, and it decides which name and code each row shows.
     */
    String fxTypeName = "按SKU";

    //日期记录
    String beginDate;//开始时间
    /**
     * Both are 'yyyy-MM-dd HH:mm:ss' strings sent with each request. topUI(-1) sets both to null,
     * and tv_submit will not load while either is null.
     */
    String endDate;//结束时间

    //筛选
    private List<FilterBean> filterList = new ArrayList<FilterBean>();
    //四个统计
    View layout_top_moreInfo;
    /**
     * Summary cells. updateOfPage writes quantity, money and giftNumber into tv_t1 to tv_t3; tv_t4
     * is never written in this class.
     */
    TextView tv_t1;
    TextView tv_t2;
    TextView tv_t3;
    TextView tv_t4;
    /**
     * initializeView makes only layout_t2 and layout_t3 visible; layout_t1 and layout_t4 keep
     * their layout visibility.
     */
    View layout_t1;
    View layout_t2;
    View layout_t3;
    View layout_t4;
    TextView tv_tag_t1;
    TextView tv_tag_t2;
    TextView tv_tag_t3;
    TextView tv_tag_t4;

    //Adapter
    List<Bean_DateJson_gerenjixiao> list = new ArrayList<>();

    //数据列表排序
    View layout_sort;
    /**
     * Sort-direction icons over the saleCount, totalMoney and giftNumber columns, set by
     * topSortBarUI.
     */
    ImageView iv_tag1;
    ImageView iv_tag2;
    ImageView iv_tag3;
    /**
     * Server field name and direction used for ordering. These defaults match the first
     * topSortBarUI call, which marks the saleCount column as descending.
     */
    String orderField = "saleCount";
    String orderSort = "desc";


    /**
     * Inflates the header layout, routes its clicks to this activity's onClick and adds it to
     * layout_xHeaderbar, then sets the first date range and sort icons. initCustomTime must run
     * before topUI, because topUI hides layout_cover1 and initCustomTime is where that field is
     * looked up.
     */
    @Override
    public void initializeView() {
        // 标题栏
        setXTitleBar_CenterText("个人销量");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);

        View topbar = api.getView(activity, R.layout.c_topbar_data_analysis_detail_gerenxiaoliang);
        tv_today = topbar.findViewById(R.id.tv_today);
        tv_yesterday = topbar.findViewById(R.id.tv_yesterday);
        tv_month = topbar.findViewById(R.id.tv_month);
        iv_tag1 = topbar.findViewById(R.id.iv_tag1);
        iv_tag2 = topbar.findViewById(R.id.iv_tag2);
        iv_tag3 = topbar.findViewById(R.id.iv_tag3);
        layout_sort = topbar.findViewById(R.id.layout_sort);
        layout_sort.setVisibility(View.VISIBLE);
        iv_today = topbar.findViewById(R.id.iv_today);
        iv_yesterday = topbar.findViewById(R.id.iv_yesterday);
        iv_month = topbar.findViewById(R.id.iv_month);

        tv_t1 = topbar.findViewById(R.id.tv_t1);
        tv_t2 = topbar.findViewById(R.id.tv_t2);
        tv_t3 = topbar.findViewById(R.id.tv_t3);
        tv_t4 = topbar.findViewById(R.id.tv_t4);
        tv_tag_t1 = topbar.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = topbar.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = topbar.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = topbar.findViewById(R.id.tv_tag_t4);

        tv_fxType = topbar.findViewById(R.id.tv_fxType);
        tv_fxType.setVisibility(View.VISIBLE);
        tv_fxType.setText(fxTypeName);
        tv_fxType.setOnClickListener(this);

        layout_t1 = topbar.findViewById(R.id.layout_t1);
        layout_t2 = topbar.findViewById(R.id.layout_t2);
        layout_t3 = topbar.findViewById(R.id.layout_t3);
        layout_t4 = topbar.findViewById(R.id.layout_t4);

        layout_t2.setVisibility(View.VISIBLE);
        layout_t3.setVisibility(View.VISIBLE);

        layout_top_moreInfo = topbar.findViewById(R.id.layout_top_moreInfo);
        //List列表项
        TextView tv_tag = topbar.findViewById(R.id.tv_tag);
        TextView tv_tag1 = topbar.findViewById(R.id.tv_tag1);
        TextView tv_tag2 = topbar.findViewById(R.id.tv_tag2);
        TextView tv_tag3 = topbar.findViewById(R.id.tv_tag3);
        // Column titles. Their order matches the tv_tag1..tv_tag3 cells in each row and the
        // layout_tag1..layout_tag3 sort handlers in onClick.
        tv_tag.setText("商品");
        tv_tag1.setText("销售量");
        tv_tag2.setText("销售额");
        tv_tag3.setText("赠品数");

        topbar.findViewById(R.id.layout_tag1).setOnClickListener(this);
        topbar.findViewById(R.id.layout_tag2).setOnClickListener(this);
        topbar.findViewById(R.id.layout_tag3).setOnClickListener(this);

        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        layout_xHeaderbar.addView(topbar);
        initCustomTime();


        // topUI(0) gives the first load today's full-day range.
        topUI(0);
        topSortBarUI();


    }

    /**
     * Requests one page using the current range, mode, sort and filters. The mode label maps to a
     * code: '按SKU' sends 'A001', '按款式' sends 'A002', and any other label sends null.
     */
    @Override
    public void updateOfPage(final int pageIndex) {
        showLoad(false);
        String customItemType = null;
        if (fxTypeName != null) {
            if (fxTypeName.equals("按SKU")) {
                customItemType = "A001";
            } else if (fxTypeName.equals("按款式")) {
                customItemType = "A002";
            }
        }
        // 'personItemsales' is passed as a fixed string on every request from this page.
        apii.dataAnalysis_gerenxiaoliang_forGongHuoGuanLi(activity, pageIndex,
                "personItemsales",
                beginDate, endDate, customItemType,
                orderSort, orderField, filterList,
                new XResponseListener<Response_Data_Analysis_gerenxiaoliang>() {
                    @Override
                    public void succeed(Response_Data_Analysis_gerenxiaoliang response) {
                        setSwipeRefreshLayoutIsRefreshing(false);
                        hideLoad();
                        // The server's page numbers replace the paging state. A page index of 0 or
                        // 1 marks a fresh first page, so the old rows are dropped before the new
                        // ones go in; later pages are appended onto list.
                        PageIndex = response.PageIndex;
                        PageCount = response.PageCount;
                        if (PageIndex == 1 || PageIndex == 0) {
                            list.clear();
                        }

                        // A missing TotalJson leaves the totals as they were. A null DateJson adds
                        // no rows, but the adapter is still refreshed, so a first page with no
                        // data shows an empty list.
                        Bean_TotalJson_gerenjixiao TotalJson = response.TotalJson;
                        if (TotalJson != null) {
                            tv_t1.setText(XNumberUtils.formatDoubleX(TotalJson.quantity));
                            tv_t2.setText(XNumberUtils.formatDoubleX(TotalJson.money));
                            tv_t3.setText(XNumberUtils.formatDoubleX(TotalJson.giftNumber));
                        }

                        List<Bean_DateJson_gerenjixiao> alist = response.DateJson;
                        if (alist != null) {
                            list.addAll(alist);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(int errorCode, String errorInfo) {
                        // Stops the refresh indicator and loader and shows the server's message;
                        // list and the totals keep their previous values.
                        setSwipeRefreshLayoutIsRefreshing(false);
                        hideLoad();
                        toast(errorInfo);
                    }
                });
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        // No divider is requested: zero height here and no colour below.
        return 0;
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Builds the adapter over the shared list, with R.id.layout_name as the one clickable
        // child in each row. list is only cleared and filled, never reassigned, so
        // notifyDataSetChanged in updateOfPage sees the new rows.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_detial_gerenxiaoliang, new int[]{R.id.layout_name},
                new X1BaseListener() {
                    @Override
                    public void onItemClick(X1BaseViewHolder holder, View view, int position) {
                        // Tapping the name cell toasts specName in '按SKU' mode and itemName
                        // otherwise, matching what viewHolder shows in that cell.
                        final Bean_DateJson_gerenjixiao bean = list.get(position);
                        switch (view.getId()) {
                            case R.id.layout_name:
                                if ("按SKU".equals(fxTypeName)) {
                                    toast(bean.specName);
                                } else {
                                    toast(bean.itemName);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }

                    @Override
                    public void viewHolder(X1BaseViewHolder holder, int position) {
                        // Rows read fxTypeName at bind time, so any row rebound after a mode
                        // change uses the new mode's fields.
                        Bean_DateJson_gerenjixiao bean = list.get(position);
                        String skuCode = bean.skubarCode;//SKU
                        String styleCode = bean.itemCode;//款式
                        if ("按SKU".equals(fxTypeName)) {
                            // The name cell shows specName in SKU mode and itemName in style mode.
                            // The bracketed code is the barcode for SKU mode, item code for style mode.
                            holder.setTextView(R.id.tv_name, bean.specName);
                            // A null or empty code hides the bracket label instead of showing
                            // '[]'. Both branches set visibility explicitly because RecyclerView
                            // reuses holders.
                            if (TextUtils.isEmpty(skuCode)) {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_sku, "[" + skuCode + "]");
                            }
                        } else {
                            holder.setTextView(R.id.tv_name, bean.itemName);
                            if (TextUtils.isEmpty(styleCode)) {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.GONE);
                            } else {
                                holder.getTextView(R.id.tv_sku).setVisibility(View.VISIBLE);
                                holder.setTextView(R.id.tv_sku, "[" + styleCode + "]");
                            }
                        }

                        // The three figures go through XNumberUtils.formatDoubleX, the same
                        // formatter used for the totals.
                        holder.setTextView(R.id.tv_tag1, XNumberUtils.formatDoubleX(bean.saleCount));//销售量
                        holder.setTextView(R.id.tv_tag2, XNumberUtils.formatDoubleX(bean.totalMoney));//销售额
                        holder.setTextView(R.id.tv_tag3, XNumberUtils.formatDoubleX(bean.giftNumber));//赠品数
                    }
                });
    }


    /**
     * 自定义时间
     */
    private void initCustomTime() {
        // Inflates the custom-range panel into layout_cover1, filling it on a white background,
        // and routes its five clickable views to onClick. Only the time labels get initial text;
        // the date labels keep their layout text until a date is picked.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View topbar = api.getView(activity, R.layout.c_data_analysis_custom_time);
        topbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topbar.setBackgroundColor(Color.parseColor("#ffffff"));

        tv_startTime = topbar.findViewById(R.id.tv_startTime);
        tv_startTimeX = topbar.findViewById(R.id.tv_startTimeX);
        tv_endTime = topbar.findViewById(R.id.tv_endTime);
        tv_endTimeX = topbar.findViewById(R.id.tv_endTimeX);

        topbar.findViewById(R.id.tv_submit).setOnClickListener(this);
        topbar.findViewById(R.id.tv_startTime).setOnClickListener(this);
        topbar.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        topbar.findViewById(R.id.tv_endTime).setOnClickListener(this);
        topbar.findViewById(R.id.tv_endTimeX).setOnClickListener(this);


        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(topbar);


    }

    /**
     * 设置排序按钮UI,
     */
    private void topSortBarUI() {
        // One column shows desc_desc or desc_asc according to orderSort, and the other two show
        // desc_default. An orderField other than the three handled names changes no icon.
        if (orderField.equals("giftNumber")) {//赠品数
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag2.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {//降序
                iv_tag3.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag3.setImageResource(R.mipmap.desc_asc);
            }

        } else if (orderField.equals("saleCount")) {//销售量
            iv_tag2.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {//降序
                iv_tag1.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag1.setImageResource(R.mipmap.desc_asc);
            }

        } else if (orderField.equals("totalMoney")) {//销售额
            iv_tag1.setImageResource(R.mipmap.desc_default);
            iv_tag3.setImageResource(R.mipmap.desc_default);
            if (orderSort.equals("desc")) {//降序
                iv_tag2.setImageResource(R.mipmap.desc_desc);
            } else {
                iv_tag2.setImageResource(R.mipmap.desc_asc);
            }
        }


    }

    /**
     * 设置今天--昨天--本月UI和起始时间
     */
    private void topUI(int tag) {
        // Selects a preset range by tag: 0 is today, 1 is yesterday, 2 is this month, and any
        // other value selects nothing. Every branch shows layout_sort and hides layout_cover1.
        switch (tag) {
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
                // Yesterday is the current date with one day added back, still spanning 00:00:00
                // to 23:59:59.
                today = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -1), "yyyy-MM-dd");
                beginDate = today + time1;
                endDate = today + time2;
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
                // The month range runs from 00:00:00 on the first day to 23:59:59 on the last day
                // of the current month.
                String beginMonth = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String endMonth = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");
                beginDate = beginMonth + time1;
                endDate = endMonth + time2;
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
                // Both dates become null. Any load started now sends null dates, and tv_submit
                // only proceeds once the pickers have set them.
                beginDate = null;
                endDate = null;

                break;

        }
    }


    /**
     * Calls super first, then dispatches on the view id. The preset tabs clear filterList before
     * resetting the range, so filters from FilterActivity do not carry over into the new range.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_tv://筛选
                // Passes the current filterList to FilterActivity. The result returns under
                // request code 10000 and is parsed in onActivityResult.
                startActivityForResult(FilterActivity.createIntent(activity, "guideItemSales", "report", filterList), 10000);
                break;
            case R.id.tv_today://今天
                filterList.clear();
                topUI(0);
                restartToGetFristPage();
                break;
            case R.id.tv_yesterday://昨天
                filterList.clear();
                topUI(1);
                restartToGetFristPage();
                break;
            case R.id.tv_month://本月
                filterList.clear();
                topUI(2);
                restartToGetFristPage();
                break;
            case R.id.tv_startTime://自定义开始时间
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, so month + 1 is used, and one-digit
                        // parts are zero-padded; for example, month 2 and day 5 give '-03-05'.
                        time_custom_start = year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : month + 1) + "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // beginDate is rebuilt from the picked date, the current start time and
                        // ':00' seconds; for example, ' 00:00' gives 'yyyy-MM-dd 00:00:00'.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX://自定义开始时间点
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute are zero-padded after a leading space, so 9 and 5 give '
                        // 09:05'.
                        time_custom_startX = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
                        tv_startTimeX.setText(time_custom_startX);
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime://自定义结束时间
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        time_custom_end = year + "-" + ((month + 1 < 10) ? "0" + (month + 1) : month + 1) + "-" + ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // End times get ':59' seconds so the chosen minute is included; for
                        // example, ' 23:59' gives 'yyyy-MM-dd 23:59:59'.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_endTimeX://自定义结束时间点
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time_custom_endX = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
                        tv_endTimeX.setText(time_custom_endX);
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_submit://自定义提交
                // Loading waits until both ends are set. If either is missing, the handler stops
                // here with a prompt and the panel stays open.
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

            case R.id.tv_fxType://按SKU或按款式
                // Passes the current mode name to FxTypeSelectActivity under request code 200; the
                // chosen name comes back in onActivityResult.
                api.startActivityForResultSerializable(activity, FxTypeSelectActivity.class, 200, fxTypeName);
                break;
            case R.id.layout_tag1://排序-销售量
                // Tapping the active column flips between desc and asc, and tapping another column
                // switches to it in descending order. From the default saleCount desc, tapping
                // layout_tag1 gives asc; tapping layout_tag2 next gives totalMoney desc.
                if (orderField.equals("saleCount")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "saleCount";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();

                break;
            case R.id.layout_tag2://排序-销售额
                // Same toggle as layout_tag1, for totalMoney.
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
            case R.id.layout_tag3://排序-赠品数
                // Same toggle as layout_tag1, for giftNumber.
                if (orderField.equals("giftNumber")) {
                    if (orderSort.equals("desc")) {
                        orderSort = "asc";
                    } else {
                        orderSort = "desc";
                    }
                } else {
                    orderField = "giftNumber";
                    orderSort = "desc";
                }
                topSortBarUI();
                restartToGetFristPage();

                break;

            default:
                break;
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Returns an empty array. The views this page handles get their listeners directly in
        // initializeView and initCustomTime.
        return new int[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result code leaves the mode, filters and
        // range unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200: //按SKU或按款式
                    // The chosen mode comes back in extra '0' and replaces fxTypeName, which both
                    // updateOfPage and row binding read.
                    fxTypeName = data.getStringExtra("0");
                    tv_fxType.setText(fxTypeName);
                    restartToGetFristPage();
                    break;
                case 10000://筛选
                    // The 'item' extra is a JSON list of FilterBean, parsed by Gson, and it
                    // replaces filterList entirely.
                    String item = data.getStringExtra("item");
                    filterList = new Gson().fromJson(item, new TypeToken<List<FilterBean>>() {
                    }.getType());
                    for (FilterBean _bean : filterList) {
                        // The first 'CreateDate' entry with non-null items sets the range from its
                        // first item's name: '今天', '昨天' and '本月' call topUI with 0, 1 and 2, and
                        // any other name calls topUI(-1), which nulls both dates. Without such an
                        // entry, the previous range stays.
                        if ("CreateDate".equals(_bean.typeCode)) {
                            List<FilterItemBean> items = _bean.items;
                            if (items == null) {
                                continue;
                            }
                            FilterItemBean it = items.get(0);
                            if ("今天".equals(it.itemName)) {
                                topUI(0);
                            } else if ("昨天".equals(it.itemName)) {
                                topUI(1);
                            } else if ("本月".equals(it.itemName)) {
                                topUI(2);
                            } else {
                                topUI(-1);
                            }
                            break;

                        }
                    }
                    // The reload runs whether or not a 'CreateDate' entry was found.
                    restartToGetFristPage();
                    break;
            }
        }
    }
}
