/*
 * Response with fixed BOM goods rows. The rows may sit on a nested instance of this same class
 * under DataLine rather than on the outer object.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getFixedBomItemList extends BaseResponse_Reabam {


    public Response_getFixedBomItemList DataLine;
    public List<Bean_DataLine_SearchGood2> bmItems;
}
