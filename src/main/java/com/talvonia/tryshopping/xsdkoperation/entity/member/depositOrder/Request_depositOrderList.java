/*
 * Paged deposit order list query on BaseRequest_Page_Reabam, adding a member id, order and pay
 * status strings, and a boolean filterBySwitch.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_depositOrderList extends BaseRequest_Page_Reabam {
    public boolean filterBySwitch;
    public String memberId;
    public String orderStatus;
    public String payStatus;
}
