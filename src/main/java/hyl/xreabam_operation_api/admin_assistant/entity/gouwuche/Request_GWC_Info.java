/*
 * Token request that carries the inherited tokenId and nothing of its own.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.gouwuche;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_GWC_Info extends BaseRequest_TokenId_Reabam {
}
