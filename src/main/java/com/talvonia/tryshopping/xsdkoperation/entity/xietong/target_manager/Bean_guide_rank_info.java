/*
 * One guide's figures for a single date: achievement, target, rate and an allot flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_guide_rank_info {
    public String guideName;
    public String dateStr;//例如：MM-dd周x
    public String salesDate;//销售日期
    public boolean allot;
    public double achievement;//销售金额
    public double targetAchievement;//销售目标
    /**
     * This is a double, whereas Bean_target_allot_info holds its achievingRate as a String.
     */
    public double achievementRate;//达成率
    public String guideId;
}
