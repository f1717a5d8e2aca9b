/*
 * Paged token request adding one filterType string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_order_list extends BaseRequest_Page_Reabam {
    public String filterType;
}
