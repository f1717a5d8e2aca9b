/*
 * Paged response whose DataLine holds one Bean_merchantFile_info per merchant on the current page.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;

import java.util.List;

public class Response_getMerchantFileList extends BaseResponse_Page_Reabam{

    public List<Bean_merchantFile_info> DataLine;
}
