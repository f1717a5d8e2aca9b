/*
 * Token request with a string isClear flag and a list of shopCartIds.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.gouwuche;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_del_gwc extends BaseRequest_TokenId_Reabam {
    public String isClear;
    public List<String> shopCartIds;
}
