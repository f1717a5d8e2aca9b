/*
 * Request for a transfer order's detail by orderId, with fields for a search word, a sort field
 * and a sort direction.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_diaoboDetail extends BaseRequest_Page_Reabam {
    public String orderId;
    public String orderSort;
    public String sword;
    public String orderField;

}
