/*
 * jiance send request whose Temp, Humi, Carbon and Light values are all strings, so no numeric
 * range or format is enforced here; the other fields give creator, batch, type, remark and date.
 */
package hyl.xreabam_operation_api.daily_work.entity.jiance;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jiance_send extends BaseRequest_TokenId_Reabam {
    public String CeateUser;
    public String BaseBat;
    public String Type;
    public String Temp;
    public String Humi;
    public String Carbon;
    public String Light;
    public String Remark;
    public String DocDate;
}
