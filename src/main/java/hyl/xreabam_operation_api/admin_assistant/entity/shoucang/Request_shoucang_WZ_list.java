/*
 * Paged token request with no fields beyond the inherited paging defaults.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.shoucang;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_shoucang_WZ_list extends BaseRequest_Page_Reabam {

}
