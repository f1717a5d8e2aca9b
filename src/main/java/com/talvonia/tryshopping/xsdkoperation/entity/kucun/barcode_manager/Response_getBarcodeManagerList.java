/*
 * Paged response whose DataLine list holds one Bean_barcode_info for each barcode returned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.barcode_manager;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getBarcodeManagerList extends BaseResponse_Page_Reabam {
    public List<Bean_barcode_info> DataLine;
}
