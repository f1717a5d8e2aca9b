/*
 * Token request carrying a list of infoIds, so several go in one call.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.shoucang;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_shoucang_WZ_del extends BaseRequest_TokenId_Reabam {
    public List<String> infoIds;
}
