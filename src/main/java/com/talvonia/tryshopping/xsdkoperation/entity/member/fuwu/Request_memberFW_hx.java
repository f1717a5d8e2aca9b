/*
 * Request that submits service usage, carrying item lines, password check fields, staff, a remark
 * and a list of per-service entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_memberFW_hx extends BaseRequest_TokenId_Reabam {


    //需要密码业务逻辑：提交核销申请时提供 msgType 传 W，会员id传memberId

    public List<Bean_bom_upload> bmItems;// "isGift": 0是非赠品，1是赠品
    public String msgType = "W";
    public String pwdType;//0:旧密码  1:新密码(短信验证码)
    public String msgCode;
    public String pwd;
    public String memberId;

    //服务次数购买表id和核销品次数
    public String id;

    /**
     * An Integer, so it can be left null, unlike the int usedTimes in
     * Bean_consume_memberService_info.
     */
    public Integer usedTimes;

    //核销备注，选传
    public String remark;

    //核销工作人员
    public String staffId;

    public List<Bean_consume_memberService_info> memberServiceBuyConsumes;

}
