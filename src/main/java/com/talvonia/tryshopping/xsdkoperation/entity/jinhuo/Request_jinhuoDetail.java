/*
 * Paged request pairing an orderId string with a sword string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.jinhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_jinhuoDetail extends BaseRequest_Page_Reabam {
    public String orderId;
    public String sword;
}
