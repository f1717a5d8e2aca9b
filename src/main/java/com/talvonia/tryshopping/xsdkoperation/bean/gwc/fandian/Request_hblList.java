/*
 * Request built on BaseRequest_Page_Reabam that adds an onlySetting int, 0 unless assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_hblList extends BaseRequest_Page_Reabam {
    public int onlySetting;
}
