package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

public class Bean_handover_note_list {

//    id	交班记录id	String
//    cashierName	前班收银员名称	String
//    name	交班记录名称	String
//    companyName	公司名称	String
//    handoverScheduleUsersStrArr	当班人员	List

    public String id,cashierName,name,companyName,handoverScheduleUsersStrArr,handoverNo,companyId,confirmCashierName,workTime,
        startTime,endTime;
    public boolean finishHandover; // 是否完成交班
    public boolean scheduleClassEnable ;// 是否启用班次

}
