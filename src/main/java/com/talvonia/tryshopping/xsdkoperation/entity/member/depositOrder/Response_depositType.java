/*
 * Response whose data field is a flat list of Bean_depositType entries, with no paging.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_depositType extends BaseResponse_Reabam {
    public List<Bean_depositType> data;
}
