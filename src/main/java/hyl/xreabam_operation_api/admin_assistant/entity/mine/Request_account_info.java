/*
 * Token request that carries the inherited tokenId and nothing of its own.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_account_info extends BaseRequest_TokenId_Reabam {
}
