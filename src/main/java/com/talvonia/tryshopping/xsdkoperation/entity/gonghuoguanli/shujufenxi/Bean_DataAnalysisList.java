/*
 * Chart model that pairs Money and quantity totals, max and min values with their names, and two
 * display flags with a list of XChartValue_Line points.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Bean_DataAnalysisList implements Serializable {
    public double Money;
    /**
     * Starts as an empty ArrayList, so points can be added without a null check unless the field
     * is reassigned.
     */
    public List<XChartValue_Line> data = new ArrayList<>();
    public boolean isShowChart;
    public boolean isShowChartAnim;
    public double max;
    public String maxname;
    public double min;
    public String minname;
    public String name;
    public double quantity;
    public String type;
}
