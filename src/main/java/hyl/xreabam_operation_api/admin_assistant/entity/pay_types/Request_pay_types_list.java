/*
 * Token request that carries the inherited tokenId and nothing of its own.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.pay_types;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_pay_types_list extends BaseRequest_TokenId_Reabam {
}
