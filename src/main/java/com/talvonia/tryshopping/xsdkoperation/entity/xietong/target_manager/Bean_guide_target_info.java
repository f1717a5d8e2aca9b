/*
 * A guide's target summary with totals, a list of daily entries and today's entry. Both the list
 * and today's entry use Bean_guide_rank_info.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

import java.util.List;

public class Bean_guide_target_info {
    /**
     * id, targetDetailId and status are typed Object, so callers must check the runtime type
     * before casting.
     */
    public Object id;
    public String guideId;
    public String companyId;
    public double totalAchievingRate;
    public String targetName;
    public double generalObjective;
    public Object targetDetailId;
    public String targetCode;
    public String guideName;
    public String companyName;
    public double totalPerformance;
    public Object status;
    public boolean isShowMore;//是否展开显示
    public List<Bean_guide_rank_info> dailyRespList;//每日数据
    public Bean_guide_rank_info todayAchievement;//当天数据
}
