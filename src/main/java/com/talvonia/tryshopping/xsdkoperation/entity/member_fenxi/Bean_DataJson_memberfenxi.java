/*
 * One row of per-level member statistics: level name, new and total member counts, total money,
 * sale count and type. In the sample above the numbers arrive as quoted strings, while the fields
 * here are declared as int and double.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import hyl.xsdk.sdk.api.android.other_api.chart.beanData.XChartValue_Line;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "DateJson": [{
 *         "name": "普通会员",
 *         "countNew": "3",
 *         "countAll": "2176591",
 *         "totalMoney": "799208.81",
 *         "totalCount": "20798",
 *         "newactMember": "2",
 *         "type": "1",
 *         "data": [1,2,3,4,5,6,7,4,5,3]
 *     }
 * ]
 */
public class Bean_DataJson_memberfenxi implements Serializable{

    public String name;
    public int countNew;
    public int countAll;
    public double totalMoney;
    public int totalCount;
    public int newactMember;
    public String type;

    // 数据是否显示（根据总数是否为0）
    public boolean isShowChart;
    // 动画是否显示（只有首次有效）
    public boolean isShowChartAnim = true;

    /**
     * Starts as an empty list rather than null, so chart code can iterate it before any points are
     * added.
     */
    public List<XChartValue_Line> data = new ArrayList<>();

}
