/*
 * Paged response whose data holds a single Bean_smart_replenishment_detail rather than a row list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.zhineng_buhuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

public class Response_smart_replenishment_detail extends BaseResponse_Page_Reabam {
    public Bean_smart_replenishment_detail data;
}
