/*
 * Token request naming one cart entry by shopCartId plus a pid string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.gouwuche;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_AddGift extends BaseRequest_TokenId_Reabam {
    public String shopCartId;
    public String pid;
}
