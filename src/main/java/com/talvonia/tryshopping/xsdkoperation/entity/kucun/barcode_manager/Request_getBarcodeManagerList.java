/*
 * Adds a search word and an isApp value, both as text, to BaseRequest_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getBarcodeManagerList extends BaseRequest_Page_Reabam {
    public String sword;
    public String isApp;
}
