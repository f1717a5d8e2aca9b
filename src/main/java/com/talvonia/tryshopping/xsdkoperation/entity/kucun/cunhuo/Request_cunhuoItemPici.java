/*
 * Paged request naming a spec and a warehouse by specId and whsId.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.cunhuo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_cunhuoItemPici extends BaseRequest_Page_Reabam {
    public String specId;
    public String whsId;

}
