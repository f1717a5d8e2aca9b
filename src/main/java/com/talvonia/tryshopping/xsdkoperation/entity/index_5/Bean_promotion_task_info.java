package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

public class Bean_promotion_task_info {

//    promotionName	促销任务名称	String
//    promotionInstructions	活动说明	String
//    coverage	覆盖进度	double
//    countBeginDate	统计起始时间	String
//    createDate	创建时间	String
//    createName	创建人	String
//    coveredCompany	已完成覆盖的合作公司集合	String
//    uncoveredCompany	未覆盖的合作公司集合	String
//    ranking	百分比排名	int
//    id	唯一标识时间戳	String
//    promotionId	促销任务Id	String
//    isRead	是否查阅 1是 2否	int
    public String promotionName,promotionInstructions,countBeginDate,createDate,createName,coveredCompany,uncoveredCompany,
    id,promotionId;
    public double coverage;
    /**
     * isRead uses 1 for read and 2 for unread; 0 is the Java default, meaning the key was absent.
     */
    public int ranking,isRead;
}
