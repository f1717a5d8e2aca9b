/*
 * Request carrying only an uploadType string beyond BaseRequest_TokenId_Reabam.
 */
package hyl.xreabam_operation_api.base.entity.get_upyun_for_upload;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Get_UpYun_Parameter extends BaseRequest_TokenId_Reabam {
    public String uploadType;
}
