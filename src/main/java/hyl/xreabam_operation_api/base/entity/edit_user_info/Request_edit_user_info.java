/*
 * Token request with headImage, userName and sex, all sent as strings.
 */
package hyl.xreabam_operation_api.base.entity.edit_user_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_edit_user_info extends BaseRequest_TokenId_Reabam {
    public String headImage;
    public String userName;
    public String sex;
}
