/*
 * Paged request adding no fields to BaseRequest_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.baojia;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_baojiaOrderList extends BaseRequest_Page_Reabam {
}
