/*
 * Response whose data is a list of Bean_industry_info entries, each carrying a sonMeerchant
 * sub-list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getIndustryList extends BaseResponse_Reabam {


    public List<Bean_industry_info> data;//object	否
}
