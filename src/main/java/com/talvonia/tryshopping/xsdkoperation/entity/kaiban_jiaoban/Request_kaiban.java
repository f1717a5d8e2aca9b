package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_kaiban extends BaseRequest_TokenId_Reabam {



//    name	交班名称	String	M_ByPage
//    workTime	工作日期	Data	M_NoPass
//    cashierId	收银员id	String	M_ByPage
//    cashierName	收银员名称	String	M_ByPage
//    standbyMoney	备用金	double	M_ByPage
//    handoverScheduleClassGroupAddDto	值班组信息	Object	M_NoPass

    public String name,cashierId,cashierName,workTime;
    public double standbyMoney;
    public Bean_class_group_info handoverScheduleClassGroupAddDto;

}
