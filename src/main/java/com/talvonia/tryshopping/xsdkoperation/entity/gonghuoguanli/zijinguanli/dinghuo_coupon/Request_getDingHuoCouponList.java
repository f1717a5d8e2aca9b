/*
 * Paged request for one company's coupon list, where searchType picks the store kind named in its
 * inline comment.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.dinghuo_coupon;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getDingHuoCouponList extends BaseRequest_Page_Reabam {
    public String companyId;
    public int searchType;// 车店：1，平店：2
}
