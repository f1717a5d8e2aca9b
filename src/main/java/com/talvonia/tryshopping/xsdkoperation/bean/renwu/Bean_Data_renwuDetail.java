/*
 * Detail of one renwu record, all strings: codes, status names, creator, start and end times,
 * duration, remarks, a url and liveCodePersonId, the same name Request_zhibomaQr sends.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

public class Bean_Data_renwuDetail {
    public String taskCode;
    public String personStatusName;
    public String createName;
    public String createDate;
    public String taskName;
    public String startTime;
    public String endTime;
    public String effectiveDuration;
    public String remark;
    public String completeRemark;
    public String personStatusCode;
    public String url;
    public String liveCodePersonId;
}
