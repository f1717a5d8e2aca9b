/*
 * baogong send request that pairs each of GX, CJ and BZ with a name and a code string, alongside
 * creator, batch, order, remark, date and age strings.
 */
package hyl.xreabam_operation_api.daily_work.entity.baogong_scan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_baogong_send extends BaseRequest_TokenId_Reabam {
    public String CeateUser;
    public String BaseBat;
    public String Order;
    public String GXName;
    public String GXCode;
    public String CJName;
    public String CJCode;
    public String BZName;
    public String BZCode;
    /**
     * The two quantities are ints, so an unset one is sent as 0, while unset String fields stay
     * null.
     */
    public int OkQty;
    public int NoQty;
    public String Remark;
    public String DocDate;
    public String Age;
}
