/*
 * jiance type request; declares nothing beyond BaseRequest_TokenId_Reabam.
 */
package hyl.xreabam_operation_api.daily_work.entity.jiance;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_jiance_type extends BaseRequest_TokenId_Reabam {
}
