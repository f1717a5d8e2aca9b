/*
 * Extends BaseResponse_Reabam with a data list of Bean_gwc_attr entries, which is null when not
 * assigned.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_gwc_attr;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndustryAttrInfo extends BaseResponse_Reabam{
    public List<Bean_gwc_attr> data;
}
