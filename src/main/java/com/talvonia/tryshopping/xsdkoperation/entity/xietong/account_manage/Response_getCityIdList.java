/*
 * Response whose data is a list of city entries, each possibly nesting children.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getCityIdList extends BaseResponse_Reabam {


    public List<Bean_cityId_info> data;//object	否
}
