/*
 * Response holding four upload-parameter strings as plain public fields, set and read directly
 * with no logic linking them.
 */
package hyl.xreabam_operation_api.base.entity.get_upyun_for_upload;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Get_UpYun_Parameter extends BaseResponse_Reabam {
    public String action;
    public String policy;
    public String signature;
    public String imageZone;
}
