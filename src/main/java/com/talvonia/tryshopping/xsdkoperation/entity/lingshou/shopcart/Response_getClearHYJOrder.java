/*
 * Response whose data is a list of Bean_DataLine_SearchGood2 product rows, the same row type that
 * cart items use for productSet.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getClearHYJOrder extends BaseResponse_Reabam {

    public List<Bean_DataLine_SearchGood2> data;
}
