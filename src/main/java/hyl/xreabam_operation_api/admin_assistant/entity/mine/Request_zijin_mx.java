/*
 * Paged token request adding bdate and edate, both plain strings.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.mine;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_zijin_mx extends BaseRequest_Page_Reabam {
    public String bdate;
    public String edate;
}
