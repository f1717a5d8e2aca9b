/*
 * Shows a pull-to-refresh list of member analysis summaries, each row with a line chart that can
 * be expanded or collapsed. update() fetches the summary rows, keeps them by type through
 * Utils.funs, expands the first row and redraws. Binding an expanded row whose chart data is empty
 * starts one of three seven-day requests, chosen by the row's type. The success handler fills that
 * row's data inside the shared list and redraws, so the next bind draws the chart. A click on a
 * row's title opens a detail screen for analysis, cardRecord or benefit rows and passes the row
 * bean along.
 */
package com.talvonia.tryshopping.x_ui.member_analysis;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DataJson_memberfenxi;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberGK;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Bean_DateJson_memberQY;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberCZ;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberFenxi;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberGK;
import com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi.Response_memberQY;

import hyl.xsdk.sdk.api.android.other_api.chart.XMPAndroidChartUtils;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line;
import hyl.xsdk.sdk.api.android.utils.XDateUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 注释：会员分析
 */
public class MemberAnalysisListActivity extends XBaseRecyclerViewActivity {

    /**
     * Backing list shared by the adapter, update() and the three chart fetches. It is mutated in
     * place and never replaced, so the adapter built in getRecyclerViewAdapter keeps seeing
     * current rows.
     */
    List<Bean_DataJson_memberfenxi> list =new ArrayList<>();

    //获取点击拖动时间点 起点
    String startTimeX = " 00:00:00";
    //获取点击拖动时间点 终点
    String endTimeX = " 23:59:59";

    @Override
    public int initTheme() {
        return R.style.x_AppTheme_background_f4f4f4;
    }

    @Override
    public void setView() {
        // The empty-data view is added here and starts out visible, so the screen shows it until
        // update() finds at least one row to keep.
        setXTitleBar_CenterText("会员分析");

        //初始化空数据布局
        View v = api.getView(activity, R.layout.c_list_no_data);
        // The empty view fills the container.
        v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        layout_noData.addView(v);
        layout_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public String getRecyclerViewDividerColor() {
        return "#f4f4f4";
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public void update() {
        // The refresh spinner is switched off in both succeed and failed, so it does not stay on
        // after a failed request.
        setSwipeRefreshLayoutIsRefreshing(true);
        apii.memberFenxi(activity, "guideMemberAnalysis", "report", null, null, null, null, new XResponseListener<Response_memberFenxi>() {
            @Override
            public void succeed(Response_memberFenxi response) {
                setSwipeRefreshLayoutIsRefreshing(false);
                // The list is cleared before a null check on the response. A successful response
                // with null DataJson therefore leaves an empty list, while the no-data view keeps
                // whatever visibility it already had.
                list.clear();
                List<Bean_DataJson_memberfenxi> DataJson = response.DataJson;
                if (null != DataJson) {
                    for (Bean_DataJson_memberfenxi bean : DataJson) {
                        // Rows of type analysis, cardRecord and benefit are kept only when
                        // Utils.funs returns true for their key. The type match ignores case.
                        if ("analysis".equalsIgnoreCase(bean.type)) {
                            if (Utils.funs("member:profile:guide")) {
                                list.add(bean);
                            }
                        } else if ("cardRecord".equalsIgnoreCase(bean.type)) {
                            if (Utils.funs("member:stored:guide")) {
                                list.add(bean);
                            }
                        } else if ("benefit".equalsIgnoreCase(bean.type)) {
                            if (Utils.funs("member:equity:guide")) {
                                list.add(bean);
                            }
                        } else {
                            // Rows of any other type are kept without a check.
                            list.add(bean);
                        }
                    }
                    // With at least one kept row, the empty view is hidden and the first row is
                    // marked expanded. Its empty data list then makes the next bind start that
                    // row's chart request.
                    if (list.size() != 0) {
                        layout_noData.setVisibility(View.GONE);
                        list.get(0).isShowChart = true;//第一个默认展开
                    } else {
                        layout_noData.setVisibility(View.VISIBLE);
                    }
                }
                // Runs whether or not DataJson was null, so the adapter always reflects the
                // cleared or refilled list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                // On failure the list keeps its previous rows and the adapter is not notified.
                setSwipeRefreshLayoutIsRefreshing(false);
                toast(errorMessage);
            }
        });
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }


    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Only clicks on layout_more and layout_title are routed to onItemClick. pos indexes
        // straight into list, which assumes the adapter adds no header row before the data.
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listview_data_analysis_item,
                new int[]{R.id.layout_more, R.id.layout_title}, new X1BaseListener() {
            @Override
            public void onItemClick(X1BaseViewHolder viewHolder, View v, int pos) {
                Bean_DataJson_memberfenxi bean = list.get(pos);
                switch (v.getId()) {
                    case R.id.layout_more:
                        // Toggles the row's expanded flag and redraws. Expanding a row whose data
                        // is still empty leads viewHolder to start that row's fetch.
                        if (bean.isShowChart) {
                            bean.isShowChart = false;//收起
                            adapter.notifyDataSetChanged();
                        } else {
                            bean.isShowChart = true;//展开
                            adapter.notifyDataSetChanged();
                            // Only the last row is scrolled, pinned to the top with offset 0. This
                            // lets its newly expanded chart show instead of extending below the
                            // visible area.
                            if (pos == list.size() - 1) {//最后一个数据
                                layoutManager.scrollToPositionWithOffset(pos, 0);//RecyclerView滚动到该项，偏移为0
                            }
                        }
                        break;
                    case R.id.layout_title:
                        // Other types fall through with no navigation. A row with a null type
                        // would throw here, because equalsIgnoreCase is called on it.
                        String type = bean.type;
                        if (type.equalsIgnoreCase("analysis")) {
                            startActivityWithAnim(MemberGKActivity.class, false, bean);
                        } else if (type.equalsIgnoreCase("cardRecord")) {
                            startActivityWithAnim(MemberCZActivity.class, false, bean);
                        } else if (type.equalsIgnoreCase("benefit")) {
                            startActivityWithAnim(MemberQYActivity.class, false, bean);
                        }
                        break;
                }
            }

            @Override
            public void viewHolder(X1BaseViewHolder viewHolder, int pos) {
                Bean_DataJson_memberfenxi bean = list.get(pos);

                //首先显示全部信息
                viewHolder.setTextView(R.id.tv_name, bean.name);
                String type = bean.type;
                boolean isShowChart = bean.isShowChart;
                // Switches the chart, arrow icon and label text between the expanded state
                // (shouqi, 收起) and the collapsed state (gengduo, 展开).
                if (isShowChart) {//展开
                    viewHolder.setVisibility(R.id.chart_line1, View.VISIBLE);
                    viewHolder.setImageView(R.id.iv_more, R.mipmap.shouqi);
                    viewHolder.setTextView(R.id.tv_more,"收起");
                } else {
                    viewHolder.setVisibility(R.id.chart_line1, View.GONE);
                    viewHolder.setImageView(R.id.iv_more, R.mipmap.gengduo);
                    viewHolder.setTextView(R.id.tv_more,"展开");
                }

                //再隐藏部分信息或者显示出来
                LineChart lineChart = (LineChart) viewHolder.getItemView(R.id.chart_line1);
                // The chart is rebuilt from bean.data on every bind. isShowChartAnim picks the two
                // animation durations, 500 ms each when true and 0 when false.
                XMPAndroidChartUtils.initLineChart_OneLine(activity, lineChart, bean.data, "#ffffff", "没有数据", "#666666", "", null,
                        true, true, true, false, bean.isShowChartAnim ? 500 : 0, bean.isShowChartAnim ? 500 : 0, true, false,
                        bean.name, true, false, false, "#0880c6", "#ffffff", api.dp2px(2), api.dp2px(1),
                        false, "#52b4ec", 1, LineDataSet.Mode.LINEAR, null, true,true,false,false,false,null);
                // The third value block is hidden by default, because recycled holders may carry a
                // visible one from an analysis row. Only analysis rows turn it back on below.
                viewHolder.setVisibility(R.id.layout_value_1, View.GONE);
                // Type decides which counts fill the two labels: member totals for analysis, and
                // count and money totals for cardRecord and benefit. Each branch then limits the
                // x-axis label count with setXAxisCountShow.
                if (type.equalsIgnoreCase("analysis")) {

                    viewHolder.setTextView(R.id.tv_name1, "累计会员");
                    viewHolder.setTextView(R.id.tv_todayCount, "" + bean.countAll);
                    viewHolder.setTextView(R.id.tv_name2, "今天新增会员数");
                    viewHolder.setTextView(R.id.tv_today_money, "" + bean.countNew);

                    viewHolder.setVisibility(R.id.layout_value_1, View.VISIBLE);
                    viewHolder.setTextView(R.id.tv_name3, "新增会员消费人数");
                    viewHolder.setTextView(R.id.tv_value3, "" + bean.newactMember);
                    XMPAndroidChartUtils.setXAxisCountShow(lineChart, 3, 3);

                } else if (type.equalsIgnoreCase("cardRecord")) {
                    viewHolder.setTextView(R.id.tv_name1, "充值次数");
                    viewHolder.setTextView(R.id.tv_todayCount, "" + bean.totalCount);
                    viewHolder.setTextView(R.id.tv_name2, "充值总额");
                    viewHolder.setTextView(R.id.tv_today_money, "" + bean.totalMoney);
                    XMPAndroidChartUtils.setXAxisCountShow(lineChart,3,3);
                } else if (type.equalsIgnoreCase("benefit")) {
                    viewHolder.setTextView(R.id.tv_name1, "充值次数");
                    viewHolder.setTextView(R.id.tv_todayCount, "" + bean.totalCount);
                    viewHolder.setTextView(R.id.tv_name2, "充值总额");
                    viewHolder.setTextView(R.id.tv_today_money, "" + bean.totalMoney);
                    XMPAndroidChartUtils.setXAxisCountShow(lineChart,3,3);
                }



                // A fetch starts only for an expanded row with no chart data. If a request returns
                // no points, the data stays empty and each later bind of that expanded row
                // requests again.
                if(isShowChart){
                    if(bean.data.size() == 0){
                        //请求默认数据
                        if (type.equalsIgnoreCase("analysis")) {
                            analysis_today_gk();
                        } else if (type.equalsIgnoreCase("cardRecord")) {
                            analysis_today_cz();
                        } else if (type.equalsIgnoreCase("benefit")) {
                            analysis_today_qy();
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder viewHolder, View v, int pos) {
            }
        });
    }






    //近一周会员分析概况
    private void analysis_today_gk() {
        // showLoad is paired with hideLoad in both callbacks of the request.
        showLoad();
        String currentData =XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        // The range runs from the date seven days before today, at 00:00:00, to today at 23:59:59.
        // The leading space in startTimeX and endTimeX separates the date from the time when they
        // are joined.
        String date=XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(),-7),"yyyy-MM-dd");
        String dateStrart=date+startTimeX;
        String dateEnd=currentData+endTimeX;
        // The 1 and the trailing nulls are passed as given; their meaning rests with memberGK.
        apii.memberGK(activity, 1,dateStrart ,dateEnd,null,null,null,new XResponseListener<Response_memberGK>() {
            @Override
            public void succeed(Response_memberGK response) {
                hideLoad();
                List<Bean_DateJson_memberGK> DateJson=response.DateJson;
                if(null!=DateJson){
                    // Points are built in response order. x is the 0-based index, so the first
                    // item sits at x 0 and the seventh at x 6. The label is the raw time text and
                    // y is countNew.
                    List<XChartValue_Line> list_value = new ArrayList<>();
                    int size = DateJson.size();
                    for (int i = 0; i < size; i++) {
                        Bean_DateJson_memberGK bean = DateJson.get(i);
                        XChartValue_Line chartValue = new XChartValue_Line();
                        chartValue.x = i;
                        chartValue.XAxisText = bean.time;
                        chartValue.y = bean.countNew;
                        list_value.add(chartValue);
                    }

                    // Only the first analysis row in list is updated, and the loop breaks right
                    // after it. Because matching is by type rather than by position, the result
                    // still lands on the right row after a refresh reorders the list.
                    for (Bean_DataJson_memberfenxi bean : list) {
                        if (bean.type.equalsIgnoreCase("analysis")) {
                            // An empty response leaves the row's existing points alone.
                            if (list_value.size() != 0) {
                                bean.data.clear();
                                bean.data.addAll(list_value);
                                adapter.notifyDataSetChanged();
                                // Cleared after the redraw is requested, so later binds of this
                                // row draw the chart without animation.
                                bean.isShowChartAnim = false;
                            }
                            break;
                        }
                    }

                }

            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }




    //近7天会员充值分析
    private void analysis_today_cz() {
        // Uses the same seven-day window as analysis_today_gk, built from the same startTimeX and
        // endTimeX suffixes.
        showLoad();
        String currentDate= XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        String beforeDate=XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(),-7),"yyyy-MM-dd");
        String dateCZStart=beforeDate+startTimeX;
        String dateCZEnd=currentDate+endTimeX;
        apii.memberCZ(activity,1,dateCZStart,dateCZEnd,null,null,null,new XResponseListener<Response_memberCZ>() {
            @Override
            public void succeed(Response_memberCZ response) {
                hideLoad();
                List<Bean_DateJson_memberCZ> czCZList=response.DateJson;
                if(null!=czCZList){
                    List<XChartValue_Line> list_value = new ArrayList<>();
                    int size = czCZList.size();
                    for (int i = 0; i < size; i++) {
                        Bean_DateJson_memberCZ bean=czCZList.get(i);
                        XChartValue_Line chartValue = new XChartValue_Line();
                        chartValue.x = i;
                        String XTime=bean.time;
                        // Time labels longer than 8 characters are cut to their first 8. A
                        // 10-character value keeps characters 0 to 7, while values of 8 or fewer
                        // pass through unchanged.
                        if(XTime.length()>8){
                            XTime=XTime.substring(0,8);//取前8个字符
                        }
                        chartValue.XAxisText = XTime;
                        // y plots totalMoney per point, not the charge count.
                        chartValue.y = bean.totalMoney;
                        list_value.add(chartValue);
                    }

                    // Writes the points into the first cardRecord row only, then stops looking.
                    for (Bean_DataJson_memberfenxi bean : list) {
                        if (bean.type.equalsIgnoreCase("cardRecord")) {
                            if (list_value.size() != 0) {
                                bean.data.clear();
                                bean.data.addAll(list_value);
                                adapter.notifyDataSetChanged();
                                bean.isShowChartAnim = false;
                            }
                            break;
                        }
                    }

                }

            }

            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }

    //近7天会员权益分析
    private void analysis_today_qy() {
        // Same window and request shape as the other two fetches, but calls memberQY, and the
        // points land on the benefit row.
        showLoad();
        String currentDate=XDateUtils.getStringOfCurrent("yyyy-MM-dd");
        String beforeDate=XDateUtils.getStringOfDate(XDateUtils.addDay(new Date(),-7),"yyyy-MM-dd");
        String dateCZStart=beforeDate+startTimeX;
        String dateCZEnd=currentDate+endTimeX;
        apii.memberQY(activity,1,dateCZStart,dateCZEnd,null,null,null,new XResponseListener<Response_memberQY>() {
            @Override
            public void succeed(Response_memberQY response) {
                hideLoad();
                List<Bean_DateJson_memberQY> czCZList= response.DateJson;
                if(null!=czCZList){
                    List<XChartValue_Line> list_value = new ArrayList<>();
                    int size = czCZList.size();
                    for (int i = 0; i < size; i++) {
                        Bean_DateJson_memberQY bean=czCZList.get(i);
                        XChartValue_Line chartValue = new XChartValue_Line();
                        chartValue.x = i;
                        String XTime=bean.time;
                        // Here the cut is at 5 characters, so a 10-character time keeps characters
                        // 0 to 4.
                        if(XTime.length()>5){
                            XTime=XTime.substring(0,5);//取前5个字符
                        }
                        chartValue.XAxisText = XTime;
                        chartValue.y = bean.totalMoney;
                        list_value.add(chartValue);
                    }

                    // Writes the points into the first benefit row only, then breaks. An empty
                    // point list leaves that row's data unchanged.
                    for (Bean_DataJson_memberfenxi bean : list) {
                        if (bean.type.equalsIgnoreCase("benefit")) {
                            if (list_value.size() != 0) {
                                bean.data.clear();
                                bean.data.addAll(list_value);
                                adapter.notifyDataSetChanged();
                                bean.isShowChartAnim = false;
                            }
                            break;
                        }
                    }

                }

            }

            // On failure the row's data stays empty, so the next bind of that row while expanded
            // requests again.
            @Override
            public void failed(int errorCode, String errorMessage) {
                hideLoad();
                toast(errorMessage);
            }
        });
    }





}
