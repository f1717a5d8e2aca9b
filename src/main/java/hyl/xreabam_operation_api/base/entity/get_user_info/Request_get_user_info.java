/*
 * User-info request; declares nothing beyond what BaseRequest_TokenId_Reabam provides.
 */
package hyl.xreabam_operation_api.base.entity.get_user_info;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_get_user_info extends BaseRequest_TokenId_Reabam {
}
