/*
 * Login response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.login;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Login extends BaseResponse_Reabam {
}
