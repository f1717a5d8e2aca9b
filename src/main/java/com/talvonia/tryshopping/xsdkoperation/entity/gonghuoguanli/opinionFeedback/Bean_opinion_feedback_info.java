package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

/**
 * describe: 意见反馈列表数据
 */
public class Bean_opinion_feedback_info {

    /**
     * status is an int, while applyType is a string "1" or "2", so compare them differently.
     */
    public String id;
    //编码，列表展示
    public String feedbackCode;
    //申请人名称
    public String createName;
    //创建时间
    public String createDate;
    //反馈状态 1处理中 2处理完
    public int status;
    //处理中 处理完
    public String statusName;
    //反馈类型命名
    public String feedbackType;
    //与admin 对应的公司名称
    public String companyName;

    //访问APP类型 1:B端 2:C端
    public String applyType;
    //访问APP类型名 B端 C端中文
    public String applyTypeName;
}
