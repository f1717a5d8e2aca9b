package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

public class Bean_goToHD_child_info {
//    summaryAmount	统计金额	double
//    summaryName	统计项目名称	String	 应缴金额
//    summaryRemark	备注	String
//    summaryType	统计项目类型:0:文本输入、1:数字输入、2:小字数字输入、3:集合选择 、4:应缴（商品收银数据）、5：直接获取（计算公式获取）、6：分类计算、9：数量小计（分类计算）	String	 0

    public double summaryAmount;
    /**
     * summaryType is a code string; compare it as text, for example "4" not 4.
     */
    public String summaryName,summaryRemark,summaryType;

}
