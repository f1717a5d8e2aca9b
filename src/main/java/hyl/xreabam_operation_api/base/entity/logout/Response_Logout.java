/*
 * Logout response; declares nothing beyond what BaseResponse_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.logout;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_Logout extends BaseResponse_Reabam {
}
