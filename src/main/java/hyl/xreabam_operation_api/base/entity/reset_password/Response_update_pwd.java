/*
 * Password-update response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.reset_password;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_update_pwd extends BaseResponse_Reabam {
}
