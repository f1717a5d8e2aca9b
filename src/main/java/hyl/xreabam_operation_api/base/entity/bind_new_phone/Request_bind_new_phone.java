/*
 * Token request with three strings: ucode, mcode and vcode.
 */
package hyl.xreabam_operation_api.base.entity.bind_new_phone;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_bind_new_phone extends BaseRequest_TokenId_Reabam {
    public String ucode;
    public String mcode;
    public String vcode;
}
