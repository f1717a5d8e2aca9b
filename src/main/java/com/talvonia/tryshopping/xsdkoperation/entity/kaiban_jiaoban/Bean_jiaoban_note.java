package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

public class Bean_jiaoban_note {

//    startTimeStr:	交班记录起始时间
//    endTimeStr:	交班记录结束时间
//    moneyTotal:	交班记录收银总金额
//    fid:	交班流水号
//    name:	交班记录名称
//    cashierName:	当前班收银员名称
//    type:	类型

    public String startTimeStr,endTimeStr,fid,name,cashierName,type;
    public double moneyTotal;
}
