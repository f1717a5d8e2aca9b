/*
 * Paged request that adds one mitemDisassemblyId to the base paging fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.unpack_assemble;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_good_assemble_detail extends BaseRequest_Page_Reabam {
    public String mitemDisassemblyId;
}
