/*
 * Bundles a View with its list helper and data for one section of the index page. Each of the four
 * constructors fills its own subset of fields: a menu section (module id and list_used), a board
 * section (module id and list_board), a chart (chart id, type, helper_chart and data/no-data
 * views), or a chart board (chart id and list_board). Fields a constructor does not set stay null,
 * except the chart, line, axis and pie lists, which start empty.
 */
package com.talvonia.tryshopping.x_ui.index_5.bean;

import android.view.View;

import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_IndexChartData;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_index_chart_bar_info;
import com.talvonia.tryshopping.xsdkoperation.entity.index_5.Bean_index_chart_info;

import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Pie;
import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChart_Line_MoreItem;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BeanIndexView {
    public View view;
    public String moduleId;
    public XRecyclerViewHelper helper;
    public List<MenuChildBean> list_used;
    public List<Bean_IndexChartData> list_board;

    public String chartId;//id
    public XRecyclerViewHelper helper_chart;
    public int dynamicChartType;
    public List<Bean_index_chart_bar_info> list_chart = new ArrayList<>();//柱状图数据
    public View dataView;
    public View noDataView;
    public List<XChart_Line_MoreItem> lineData = new ArrayList<>();//折线图数据
    public List<Bean_index_chart_info> list_line = new ArrayList<>();

    /**
     * XMarkerView2 takes a list of this shape and looks up the title at the entry's integer x, so
     * it needs one label per x position.
     */
    public List<String> mainAxisNodes = new ArrayList<>();

    public List<XChartValue_Pie> pieData = new ArrayList<>();//饼状图数据


    /**
     * The two List parameters erase to the same type, so the first, second and fourth constructors
     * are told apart only by the order of View, String and helper; a new overload must keep a
     * distinct order.
     */
    public BeanIndexView(View view, String moduleId, XRecyclerViewHelper helper, List<MenuChildBean> list_used) {
        this.view = view;
        this.moduleId = moduleId;
        this.helper = helper;
        this.list_used = list_used;
    }

    public BeanIndexView(String moduleId, View view, XRecyclerViewHelper helper, List<Bean_IndexChartData> list_board) {
        this.view = view;
        this.moduleId = moduleId;
        this.helper = helper;
        this.list_board = list_board;
    }


    //图表
    public BeanIndexView(String chartId, int dynamicChartType, View view, XRecyclerViewHelper helper_chart, View dataview, View noDataView) {
        // helper and list_board stay null here; chart code must use helper_chart.
        this.view = view;
        this.chartId = chartId;
        this.dynamicChartType = dynamicChartType;
        this.helper_chart = helper_chart;
        this.dataView = dataview;
        this.noDataView = noDataView;

    }

    /**
     * This fills helper, not helper_chart, even though it takes a chart id.
     */
    public BeanIndexView(String chartId, XRecyclerViewHelper helper, View view, List<Bean_IndexChartData> list_board) {
        this.view = view;
        this.chartId = chartId;
        this.helper = helper;
        this.list_board = list_board;
    }

    /**
     * Stores the caller's list itself, so later edits to it show here; passing null drops the
     * empty default.
     */
    public void setList_chart(List<Bean_index_chart_bar_info> list_chart) {
        this.list_chart = list_chart;
    }

    public void setList_line(List<Bean_index_chart_info> list_line) {
        this.list_line = list_line;
    }
}
