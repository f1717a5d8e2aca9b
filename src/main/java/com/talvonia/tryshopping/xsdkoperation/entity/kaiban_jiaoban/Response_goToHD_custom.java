package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_goToHD_custom extends BaseResponse_Reabam {


//    cashierName	当班人员	String
//    handoverNo	交班记录No/流水号	String
//    hdGroups	打印项目分组	List
//    name	交班记录名称	String
//    workTime	工作日期	String
//    endTime	班次结束时间	String
//    startTime	班次开始时间	String
//    confirmCashierName	交班人员	String

    public String cashierName,confirmCashierName,handoverNo,name,workTime,endTime,startTime,storeName;
    /**
     * The payload nests the same type, so read the handover fields from data, not from the outer
     * object.
     */
    public Response_goToHD_custom data;
    public double standbyMoney;
    public boolean finishHandover;
    public List<String> handoverScheduleUsers;// 接受到什么，就传什么

    public List<Bean_goToHD_group_info> hdGroups;


}
