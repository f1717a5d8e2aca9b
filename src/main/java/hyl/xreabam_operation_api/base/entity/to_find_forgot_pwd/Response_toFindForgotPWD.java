/*
 * Forgot-password response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.to_find_forgot_pwd;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_toFindForgotPWD extends BaseResponse_Reabam {
}
