/*
 * Paged response whose DataLine rows are Bean_chuku_note records, each with document, batch,
 * barcode and date fields.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_chuku_note extends BaseResponse_Page_Reabam implements Serializable {
    public List<Bean_chuku_note> DataLine;
}
