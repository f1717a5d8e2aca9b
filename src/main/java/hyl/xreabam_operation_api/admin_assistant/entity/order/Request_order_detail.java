/*
 * Token request naming one order by its orderId string.
 */
package hyl.xreabam_operation_api.admin_assistant.entity.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_order_detail extends BaseRequest_TokenId_Reabam {
    public String orderId;
}
