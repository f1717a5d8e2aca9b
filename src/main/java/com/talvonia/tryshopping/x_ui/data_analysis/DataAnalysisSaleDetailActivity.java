/*
 * Shows a sales summary screen that asks the server for sales figures over a date range and fills
 * totals and per-payment-type breakdown lists from the reply. A header strip offers today,
 * yesterday and this-month tabs, and a hidden panel lets the user pick a custom start and end date
 * and time. Each tab tap, panel submit or filter-screen return rewrites the shared
 * beginDate/endDate strings and the filterList, then calls update(). handlerResponse copies each
 * reply list into a backing list that is owned by a fixed adapter, so the adapters must be created
 * before the first query.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.FilterItemBean;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.BusinessData_Bean;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhData_Bean;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.DhItems_Bean;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.ReDataList_Bean;
import com.talvonia.tryshopping.xsdkoperation.entity.sale_info.Response_SaleInfo;

import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_ListView;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述: 销售概况 data_analysis_sale_detail view
 */
public class DataAnalysisSaleDetailActivity extends XBaseActivity {
    /**
     * Query range sent to saleInfo, kept as "yyyy-MM-dd HH:mm:ss" text; both become null when
     * topUI gets a type other than 0, 1 or 2.
     */
    String beginDate, endDate;
    /**
     * Suffixes that stretch a single day to its full span; for a day D the range runs from "D
     * 00:00:00" to "D 23:59:59".
     */
    String time1 = " 00:00:00";
    String time2 = " 23:59:59";
    View layout_t1, layout_t2, layout_t3, layout_t4;
    View layout_top_moreInfo;
    TextView tv_today, tv_yesterday, tv_month, tv_t1, tv_t2, tv_t3, tv_t4, tv_tag_t1, tv_tag_t2, tv_tag_t3, tv_tag_t4;
    ImageView iv_today, iv_yesterday, iv_month;
    ViewGroup layout_cover1;
    TextView tv_startTime, tv_startTimeX, tv_endTime, tv_endTimeX;
    /**
     * Only the time-of-day parts get initial values here; time_custom_start and time_custom_end
     * stay null until the user picks a date in the custom panel.
     */
    String time_custom_start, time_custom_startX = " 00:00";
    String time_custom_end, time_custom_endX = " 23:59";
    /**
     * Sent with every query; the today, yesterday and month tabs empty it, and the filter screen's
     * result replaces it entirely.
     */
    private List<FilterBean> filterList = new ArrayList<>();//筛选条件集合
    @Override
    public int getContentView() {
        return R.layout.a_activity_data_analysis_detail_sale_info;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here; the header tabs and custom-panel controls get
        // setOnClickListener(this) by hand in setView and initCustomTime instead.
        return new int[0];
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("销售概况");
        setXTitleBar_RightText("筛选");
        setXTitleBar_RightTextColor(R.color.primary_color_5);


        // The tab strip and headline figures live in a separate layout that is inflated and then
        // appended to the title header container.
        View view_hb = api.getView(activity, R.layout.c_topbar_data_analysis_detail_sale);
        tv_today = (TextView) view_hb.findViewById(R.id.tv_today);
        tv_yesterday = (TextView) view_hb.findViewById(R.id.tv_yesterday);
        tv_month = (TextView) view_hb.findViewById(R.id.tv_month);
        iv_today = (ImageView) view_hb.findViewById(R.id.iv_today);
        iv_yesterday = (ImageView) view_hb.findViewById(R.id.iv_yesterday);
        iv_month = (ImageView) view_hb.findViewById(R.id.iv_month);

        tv_t1 = (TextView) view_hb.findViewById(R.id.tv_t1);
        tv_t2 = (TextView) view_hb.findViewById(R.id.tv_t2);
        tv_t3 = (TextView) view_hb.findViewById(R.id.tv_t3);
        tv_t4 = (TextView) view_hb.findViewById(R.id.tv_t4);
        tv_tag_t1 = (TextView) view_hb.findViewById(R.id.tv_tag_t1);
        tv_tag_t2 = (TextView) view_hb.findViewById(R.id.tv_tag_t2);
        tv_tag_t3 = (TextView) view_hb.findViewById(R.id.tv_tag_t3);
        tv_tag_t4 = (TextView) view_hb.findViewById(R.id.tv_tag_t4);

        layout_t1 = view_hb.findViewById(R.id.layout_t1);
        layout_t2 = view_hb.findViewById(R.id.layout_t2);
        layout_t3 = view_hb.findViewById(R.id.layout_t3);
        layout_t4 = view_hb.findViewById(R.id.layout_t4);

        layout_top_moreInfo = view_hb.findViewById(R.id.layout_top_moreInfo);
        // Hidden from the start and never shown again in this class.
        layout_top_moreInfo.setVisibility(View.GONE);

        tv_today.setOnClickListener(this);
        tv_yesterday.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        // The strip must be attached before topUI runs, because topUI recolours its tabs and
        // underline images.
        layout_xHeaderbar.addView(view_hb);


        // initCustomTime has to run before topUI, since every branch of topUI changes
        // layout_cover1's visibility.
        initCustomTime();

        // The adapters must exist before update(), because handlerResponse calls
        // notifyDataSetChanged on them.
        initListView();


        // Opens on today's range and queries it right away, so a result appears with no tap.
        topUI(0);
        update();

    }

    private void initCustomTime() {
        // The custom date/time panel is placed inside this cover container; showing or hiding the
        // container shows or hides the panel.
        layout_cover1 = (ViewGroup) getItemView(R.id.layout_cover1);
        View c_mv1 = api.getView(activity, R.layout.c_data_analysis_custom_time);
        // MATCH_PARENT on both axes makes the panel fill the whole cover.
        c_mv1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        tv_startTime = (TextView) c_mv1.findViewById(R.id.tv_startTime);
        tv_startTimeX = (TextView) c_mv1.findViewById(R.id.tv_startTimeX);
        tv_endTime = (TextView) c_mv1.findViewById(R.id.tv_endTime);
        tv_endTimeX = (TextView) c_mv1.findViewById(R.id.tv_endTimeX);

        c_mv1.findViewById(R.id.tv_submit).setOnClickListener(this);

        c_mv1.findViewById(R.id.tv_startTime).setOnClickListener(this);
        c_mv1.findViewById(R.id.tv_startTimeX).setOnClickListener(this);
        c_mv1.findViewById(R.id.tv_endTime).setOnClickListener(this);
        c_mv1.findViewById(R.id.tv_endTimeX).setOnClickListener(this);

        // Shows the default times " 00:00" and " 23:59" until the user picks other ones.
        tv_startTimeX.setText(time_custom_startX);
        tv_endTimeX.setText(time_custom_endX);

        layout_cover1.addView(c_mv1);
    }

    /**
     * Seven adapters, one per breakdown section; each one keeps reading its own backing list
     * below.
     */
    X1Adapter_ListView adapter_storeRealMoney, adapter_cardXiaoFei, adapter_shitiXiaoFei,adapter_offlineRecharge,adapter_onlineRecharge , adapter_quanyi_cz, adapter_shiti_cz;
    /**
     * handlerResponse clears and refills these lists in place rather than replacing them, because
     * each adapter holds a reference to its list instance.
     */
    List<DhItems_Bean> list_storeRealMoney = new ArrayList<>();
    List<DhItems_Bean> list_cardXiaoFei = new ArrayList<>();
    List<ReDataList_Bean> list_offlineRecharge = new ArrayList<>();
    List<ReDataList_Bean> list_onlineRecharge = new ArrayList<>();

    List<DhItems_Bean> list_shitiXiaoFei = new ArrayList<>();
    List<DhItems_Bean> list_quanyi_cz = new ArrayList<>();
    List<DhItems_Bean> list_shiti_cz = new ArrayList<>();

    private void initListView() {
        // All seven breakdown lists reuse the same row layout and zero divider height, and differ
        // only in their backing list and in which amount field they show.
        XFixHeightListView listview1 = (XFixHeightListView) getItemView(R.id.listview_storeRealMoney);
        listview1.setDividerHeight(0);
        adapter_storeRealMoney = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_storeRealMoney, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                DhItems_Bean bean = list_storeRealMoney.get(position);
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                // The store income rows show the bean's money field, while the card-spending and
                // card-recharge rows show payAmount.
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.money));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview1.setAdapter(adapter_storeRealMoney);

        XFixHeightListView listview2 = (XFixHeightListView) getItemView(R.id.listview_card);
        listview2.setDividerHeight(0);
        adapter_cardXiaoFei = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_cardXiaoFei, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                DhItems_Bean bean = list_cardXiaoFei.get(position);
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                // Stored-value card spending rows show payAmount rather than money.
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.payAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview2.setAdapter(adapter_cardXiaoFei);

        XFixHeightListView listview3 = (XFixHeightListView) getItemView(R.id.listview_offline_recharge_detail);
        listview3.setDividerHeight(0);
        adapter_offlineRecharge = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_offlineRecharge, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                ReDataList_Bean bean = list_offlineRecharge.get(position);
                holder.setTextView(R.id.tv_name, bean.PayTypeName);
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.payAmount));
                // Both recharge breakdowns draw their rows in the text_999 colour, which sets them
                // apart from the other sections; the colour is looked up again for every bound
                // row.
                int color = getResources().getColor(R.color.text_999);
                holder.getTextView(R.id.tv_name).setTextColor(color);
                holder.getTextView(R.id.tv_money).setTextColor(color);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview3.setAdapter(adapter_offlineRecharge);

        XFixHeightListView listview4 = (XFixHeightListView) getItemView(R.id.listview_online_recharge_detail);
        listview4.setDividerHeight(0);
        adapter_onlineRecharge = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_onlineRecharge, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                ReDataList_Bean bean = list_onlineRecharge.get(position);
                holder.setTextView(R.id.tv_name, bean.PayTypeName);
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.payAmount));
                int color = getResources().getColor(R.color.text_999);
                holder.getTextView(R.id.tv_name).setTextColor(color);
                holder.getTextView(R.id.tv_money).setTextColor(color);
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview4.setAdapter(adapter_onlineRecharge);


        XFixHeightListView listview5 = (XFixHeightListView) getItemView(R.id.listview_shiti_xiaofei);
        listview5.setDividerHeight(0);
        adapter_shitiXiaoFei = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_shitiXiaoFei, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                DhItems_Bean bean = list_shitiXiaoFei.get(position);
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                // The physical-card spending rows use money, as the store income rows do.
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.money));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview5.setAdapter(adapter_shitiXiaoFei);


        XFixHeightListView listview6 = (XFixHeightListView) getItemView(R.id.listview_quanyi_cz);
        listview6.setDividerHeight(0);
        adapter_quanyi_cz = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_quanyi_cz, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                DhItems_Bean bean = list_quanyi_cz.get(position);
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                // The rights-purchase rows and the physical-card recharge rows below both show
                // payAmount.
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.payAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview6.setAdapter(adapter_quanyi_cz);


        XFixHeightListView listview7 = (XFixHeightListView) getItemView(R.id.listview_shiti_cz);
        listview7.setDividerHeight(0);
        adapter_shiti_cz = new X1Adapter_ListView(R.layout.d_listview_data_analysis_detial_sale_item, list_shiti_cz, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder holder, int position) {
                DhItems_Bean bean = list_shiti_cz.get(position);
                holder.setTextView(R.id.tv_name, bean.payTypeName);
                holder.setTextView(R.id.tv_money, "¥" + XNumberUtils.formatDouble(2, bean.payAmount));
            }

            @Override
            public void onItemClick(X1BaseViewHolder holder, View v, int position) {
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder holder, View v, int position) {
            }
        });
        listview7.setAdapter(adapter_shiti_cz);

    }


    /**
     * topType=0今日 1昨日 2本月 其它为自定义
     */
    private void topUI(int topType) {
        // Each named case highlights one tab (accent text colour and underline) and greys the
        // other two, then sets the range; every case also hides the custom panel.
        switch (topType) {
            case 0:
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Today's date from the device clock, with time1/time2 appended to make it a
                // whole-day range.
                String today = XDateUtils.getStringOfCurrent("yyyy-MM-dd");
                beginDate = today + time1;
                endDate = today + time2;
                break;
            case 1:
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                tv_month.setTextColor(Color.parseColor("#666666"));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                iv_month.setBackgroundColor(Color.parseColor("#ffffff"));
                // Shifts the current date back one day and uses that day's full span.
                String yesterday = XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(), -1), "yyyy-MM-dd");
                beginDate = yesterday + time1;
                endDate = yesterday + time2;
                break;
            case 2:
                layout_cover1.setVisibility(View.GONE);
                tv_today.setTextColor(Color.parseColor("#666666"));
                tv_yesterday.setTextColor(Color.parseColor("#666666"));
                tv_month.setTextColor(getResources().getColor(R.color.talvonia_color_4));
                iv_today.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_yesterday.setBackgroundColor(Color.parseColor("#ffffff"));
                iv_month.setBackgroundColor(getResources().getColor(R.color.talvonia_color_4));
                // Runs from the first day of the current month at 00:00:00 to its last day at
                // 23:59:59, so days later in the month are included.
                String month1 = XDateUtils.getStringOfDate(XDateUtils.firstDayOfMonth(new Date()), "yyyy-MM-dd");
                String month2 = XDateUtils.getStringOfDate(XDateUtils.lastDayOfMonth(new Date()), "yyyy-MM-dd");//本月最后一天
                beginDate = month1 + time1;
                endDate = month2 + time2;
                break;
            default:
                // Any other type, such as the 10 sent from onActivityResult, clears all tab
                // highlights and sets both ends to null, so the next query carries no explicit
                // range.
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

    @Override
    public void onClick(View v) {
        // Lets the base activity handle its own clicks first, and then the ids below are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.x_titlebar_right_tv:
                // Opens the shared filter screen with the current filterList so it can show the
                // present choices; the result arrives in onActivityResult under request code
                // 10000.
                Intent intent= FilterActivity.createIntent(activity,"guideMemberAnalysis", "report",filterList);
                startActivityForResult(intent, 10000);
                break;
            case R.id.tv_today:
                // Picking a tab throws away any filter-screen choices, so the tab's range is the
                // only condition in the query.
                filterList.clear();
                topUI(0);
                update();
                break;
            case R.id.tv_yesterday:
                filterList.clear();
                topUI(1);
                update();
                break;
            case R.id.tv_month:
                filterList.clear();
                topUI(2);
                update();
                break;
            case R.id.tv_submit:
                //提交
                if (beginDate == null) {
                    // beginDate is null after topUI(10), and it is only filled again once a start
                    // date or start time is picked in the panel.
                    toast("请选择开始时间");
                    return;
                }
                if (endDate == null) {
                    toast("请选择结束时间");
                    return;
                }
                // Both ends are set at this point, so the panel closes and the chosen range is
                // queried; start and end are not compared.
                layout_cover1.setVisibility(View.GONE);
                update();
                break;
            case R.id.tv_startTime:
                //选择开始日期
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {//:month从0开始
                        // DatePicker months are zero-based, so 1 is added; monthOfYear 2 becomes
                        // month 3.
                        int m = monthOfYear + 1;
                        // Month and day are padded to two digits, so month 3 and day 5 become
                        // "-03-05", which keeps the yyyy-MM-dd shape that topUI also produces.
                        time_custom_start = year + "-" + (m < 10 ? "0" + m : m) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_startTime.setText(time_custom_start);
                        tv_startTimeX.setVisibility(View.VISIBLE);
                        // The stored time " HH:mm" is joined to the date and seconds ":00" are
                        // added, so the start is the first second of the chosen minute.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_startTimeX:
                //选择开始时间
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hours and minutes are padded like the date; 9 and 5 give " 09:05", and
                        // the leading space separates time from date when they are joined.
                        time_custom_startX = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
                        tv_startTimeX.setText(time_custom_startX);
                        // Rebuilt from the stored date and the new time, so the date and time can
                        // be picked in any order once both are set.
                        beginDate = time_custom_start + time_custom_startX + ":00";
                    }
                });
                break;
            case R.id.tv_endTime:
                //选择结束日期
                api.showDatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {//:month从0开始
                        int m = monthOfYear + 1;
                        time_custom_end = year + "-" + (m < 10 ? "0" + m : m) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        tv_endTime.setText(time_custom_end);
                        tv_endTimeX.setVisibility(View.VISIBLE);
                        // The end gets ":59" rather than ":00", so the chosen minute counts in
                        // full; an end time of 18:30 yields "… 18:30:59".
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            case R.id.tv_endTimeX:
                //选择结束时间
                api.showTimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        time_custom_endX = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":" + (minute < 10 ? "0" + minute : minute);
                        tv_endTimeX.setText(time_custom_endX);
                        // Rebuilt with the stored end date, matching how the end date picker
                        // builds it.
                        endDate = time_custom_end + time_custom_endX + ":59";
                    }
                });
                break;
            default:
                break;
        }
    }

    private void update() {
        // A loading indicator covers the request, and it is removed on both success and failure.
        showLoad(false);
        // The current beginDate, endDate and filterList are read at call time, so callers must set
        // them before calling update().
        apii.saleInfo(activity, beginDate, endDate, filterList, new XResponseListener<Response_SaleInfo>() {
            @Override
            public void succeed(Response_SaleInfo bean) {
                hideLoad();
                handlerResponse(bean);
            }

            @Override
            public void failed(int API_Code, String msg_error) {
                hideLoad();
                // On failure the server's message is shown and the screen keeps the figures from
                // the previous result.
                toast(msg_error);
            }
        });
    }

    private void handlerResponse(Response_SaleInfo bean) {
        DhData_Bean dhData = bean.dhData;
        // With no dhData nothing is changed, and every figure and list keeps its earlier value.
        if (dhData == null) return;
        // Order count goes through formatDoubleX2, while the amounts below use formatDouble with 2
        // decimals and a "¥" prefix.
        setTextView(R.id.tv_orderCount, XNumberUtils.formatDoubleX2(dhData.orderCount));//订单量


        BusinessData_Bean businessData = dhData.businessData;
        // The turnover, order and refund figures for offline and online-mall sales are updated
        // only when businessData is present; otherwise those fields keep their old text.
        if (businessData != null) {
            setTextView(R.id.tv_storeMoney, "¥" + XNumberUtils.formatDouble(2, businessData.businessTotal));//营业额(预)
            setTextView(R.id.tv_offline_order, "¥" + XNumberUtils.formatDouble(2, businessData.orderMoneyTotal));
            setTextView(R.id.tv_offline_tuihuo, "¥" + XNumberUtils.formatDouble(2, businessData.refudnmoneyTotal));

            setTextView(R.id.tv_shangcheng_order, "¥" + XNumberUtils.formatDouble(2, businessData.wxTotalAmount));
            setTextView(R.id.tv_shangcheng_tuihuo, "¥" + XNumberUtils.formatDouble(2, businessData.wxRefudnmoneyTotal));
        }
        // Two store income totals: moneyTotal and moneyTotalNoRecharge.
        setTextView(R.id.tv_storeRealMoney, "¥" + XNumberUtils.formatDouble(2, dhData.moneyTotal));
        setTextView(R.id.tv_storeRealMoney2, "¥" + XNumberUtils.formatDouble(2, dhData.moneyTotalNoRecharge));

        List<DhItems_Bean> dhItems = dhData.dhItems;
        // The same pattern is used for every section: a non-empty reply list is copied into the
        // backing list and its container is shown, while a null or empty list hides the container
        // and leaves the old rows in the backing list.
        if(dhItems!=null&&dhItems.size()!=0) {
            setVisibility(R.id.layout_storeRealMoney, View.VISIBLE);
            list_storeRealMoney.clear();
            list_storeRealMoney.addAll(dhItems);
            adapter_storeRealMoney.notifyDataSetChanged();
        }else setVisibility(R.id.layout_storeRealMoney,View.GONE);


        // Card recharge total only; this section has no breakdown list.
        setTextView(R.id.tv_cardMoney, "¥" + XNumberUtils.formatDouble(2, dhData.rechargeTotal ));//卡片充值


        // Offline recharge total, then its per-payment-type rows, shown or hidden through the
        // layout_offline_recharge_detail container.
        setTextView(R.id.tv_offline_recharge, "¥" + XNumberUtils.formatDouble(2, dhData.offlineRecharge));//线下充值
        List<ReDataList_Bean> offlineRechargeList = dhData.offlineRechargeList;
        if(offlineRechargeList!=null&&offlineRechargeList.size()!=0){
            setVisibility(R.id.layout_offline_recharge_detail,View.VISIBLE);
            list_offlineRecharge.clear();
            list_offlineRecharge.addAll(offlineRechargeList);
            adapter_offlineRecharge.notifyDataSetChanged();
        }else setVisibility(R.id.layout_offline_recharge_detail,View.GONE);


        setTextView(R.id.tv_online_recharge, "¥" + XNumberUtils.formatDouble(2, dhData.onlineRecharge));//线上充值
        List<ReDataList_Bean> onlineRechargeList = dhData.onlineRechargeList;
        if(onlineRechargeList!=null&&onlineRechargeList.size()!=0){
            // For online recharge the list view itself is shown or hidden, not a surrounding
            // layout.
            setVisibility(R.id.listview_online_recharge_detail,View.VISIBLE);
            list_onlineRecharge.clear();
            list_onlineRecharge.addAll(onlineRechargeList);
            adapter_onlineRecharge.notifyDataSetChanged();
        }else setVisibility(R.id.listview_online_recharge_detail,View.GONE);


        // Stored-value card spending total and breakdown; the breakdown row is hidden when the
        // server sends no entries.
        setTextView(R.id.tv_chuzhikaMoney, "¥" + XNumberUtils.formatDouble(2,dhData.savingsTotal));//储值卡消费
        List<DhItems_Bean> savingsList = dhData.savingsList;
        if(savingsList!=null&&savingsList.size()!=0) {
            setVisibility(R.id.layout_card_xiaofei, View.VISIBLE);//储值卡消费(没有则不显示该行)
            list_cardXiaoFei.clear();
            list_cardXiaoFei.addAll(savingsList);
            adapter_cardXiaoFei.notifyDataSetChanged();
        }else setVisibility(R.id.layout_card_xiaofei,View.GONE);
        // Physical-card spending, with the same show-or-hide logic on layout_shiti_xiaofei.
        setTextView(R.id.tv_shitikaMoney, "¥" + XNumberUtils.formatDouble(2, dhData.entityCardBuyTotal));//实体卡消费
        List<DhItems_Bean> entityCardBuyList = dhData.entityCardBuyList;
        if(entityCardBuyList!=null&&entityCardBuyList.size()!=0){
            setVisibility(R.id.layout_shiti_xiaofei, View.VISIBLE);//实体卡消费(没有则不显示该行)
            list_shitiXiaoFei.clear();
            list_shitiXiaoFei.addAll(entityCardBuyList);
            adapter_shitiXiaoFei.notifyDataSetChanged();
        }else setVisibility(R.id.layout_shiti_xiaofei,View.GONE);

        // buyTotal and buyList fill the quanyi section, which uses the same show-or-hide logic.
        setTextView(R.id.tv_quanyi_cz,"¥"+XNumberUtils.formatDouble(2,dhData.buyTotal));
        List<DhItems_Bean> buyList = dhData.buyList;
        if(buyList!=null&&buyList.size()!=0){
            setVisibility(R.id.layout_quanyi_cz,View.VISIBLE);
            list_quanyi_cz.clear();
            list_quanyi_cz.addAll(buyList);
            adapter_quanyi_cz.notifyDataSetChanged();
        }else setVisibility(R.id.layout_quanyi_cz,View.GONE);

        // Physical-card recharge total and its breakdown, the last section filled.
        setTextView(R.id.tv_shiti_cz,"¥"+XNumberUtils.formatDouble(2,dhData.entityCardRechargeTotal));
        List<DhItems_Bean> entityCardRechargeList = dhData.entityCardRechargeList;
        if(entityCardRechargeList!=null&&entityCardRechargeList.size()!=0){
            setVisibility(R.id.layout_shiti_cz,View.VISIBLE);
            list_shiti_cz.clear();
            list_shiti_cz.addAll(entityCardRechargeList);
            adapter_shiti_cz.notifyDataSetChanged();
        }else setVisibility(R.id.layout_shiti_cz,View.GONE);

    }

    //筛选
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10000 (the filter screen) is acted on; cancels and other
        // requests leave the filters and range unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10000:
                        // The filter screen returns its selections as a JSON array under "item",
                        // which Gson reads back into FilterBean objects through a TypeToken.
                        String item = data.getStringExtra("item");
                        Gson gson = new Gson();
                        List<FilterBean> list = gson.fromJson(item, new TypeToken<List<FilterBean>>() {
                        }.getType());
                        // The parsed list replaces filterList as a whole, so the filters sent to
                        // the server are exactly what the filter screen returned.
                        filterList = list;
                        // Looks for the "CreateDate" entry and maps its first item onto the tab
                        // strip; other entries only travel to the server through filterList.
                        for (FilterBean filterBean : filterList) {
                            if (!"CreateDate".equals(filterBean.typeCode)) {
                                continue;
                            }
                            if (filterBean.items == null) continue;
                            // Only the first item of the date entry is read; its name is matched
                            // against the today, yesterday and this-month labels.
                            FilterItemBean filterItemBean = filterBean.items.get(0);
                            String itemName = filterItemBean.itemName;
                            if ("今天".equals(itemName)) {
                                topUI(0);
                            } else if ("昨天".equals(itemName)) {
                                topUI(1);
                            } else if ("本月".equals(itemName)) {
                                topUI(2);
                            } else {
                                // Any other date choice clears the tab highlight and nulls
                                // beginDate/endDate, which leaves the date condition to the filter
                                // list.
                                topUI(10);
                            }
                            // Stops after the first CreateDate entry; if there is none, the range
                            // from the last tab or panel submit stays in place.
                            break;
                        }
                        // Runs the query with the new filters and the range that was just set.
                        update();
                        break;
                }
                break;
            default:
                break;
        }
    }
}
