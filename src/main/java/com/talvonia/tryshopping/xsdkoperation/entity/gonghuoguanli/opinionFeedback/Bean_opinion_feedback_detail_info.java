package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.opinionFeedback;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.Bean_dakuanOrder_img;

import java.util.List;

/**
 * describe: 意见反馈详情数据
 */
public class Bean_opinion_feedback_detail_info {
    /**
     * Same id field as the list bean Bean_opinion_feedback_info. status is an int with 1 for
     * processing and 2 for done, while applyType is a string "1" or "2", so compare them
     * differently.
     */
    public String id;
    //编码，列表展示
    public String feedbackCode;
    //反馈内容，文字限制100个字符【如： 无法支付】
    public String feedbackInfo;
    //申请人名称
    public String createName;
    //1：B端 2：C端
    public String applyType;
    //服务项目：服务名称，如：功能故障
    public String itemName;
    //创建时间
    public String createDate;
    //反馈状态 1处理中 2处理完
    public int status;
    //处理中 处理完
    public String statusName;
    //反馈图片，数量5个， 列表展示. 字符串用逗号分隔 -->List<MfangeolinImages> -->Bean_dakuanOrder_img -->基础数据 类
    public List<Bean_dakuanOrder_img> attachments;
    //反馈类型: 分营开单、待审核列表、有效供货商列表、打款等。
    public String feedbackType;
    //联系电话
    public String feedbackPhone;
    //反馈类型命名，如：商品问题，物流问题
    public String feedbackName;
    //管理员对应的 公司id
    public String companyId;
    //处理结果   采纳
    public String result;
    //处理描述，第一项为处理结果，后续根据处理网格来
    public List<Bean_handleTip_info> handleTips;
    //管理员对应的 公司名称
    public String companyName;
    //访问APP类型名 B端 C端
    public String applyTypeName;
    //管理员Id
    public String createId;
}
