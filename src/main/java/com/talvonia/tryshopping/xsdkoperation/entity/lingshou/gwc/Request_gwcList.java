/*
 * Paged request for listing a shopping cart, filtered by member id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_gwcList extends BaseRequest_Page_Reabam{
    /**会员ID*/
    public String memberId;
}
