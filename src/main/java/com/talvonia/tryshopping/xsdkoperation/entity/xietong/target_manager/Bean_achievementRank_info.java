/*
 * A guide's rank and achievement figures, with a nested page of Bean_guide_rank_info entries in
 * rankList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.target_manager;

public class Bean_achievementRank_info {
    public String guideName;
    public int rank;
    public double achievementRate;
    public double achievement;
    public Bean_rank_page_info rankList;
    public String guideId;
    public double targetAchievement;
}
