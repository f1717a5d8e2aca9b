/*
 * Response mapping each string key to its own list of Bean_produce_company entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;
import java.util.Map;

public class Response_getStoreBySpecId extends BaseResponse_Reabam {
    public Map<String, List<Bean_produce_company>> data;

}
