/*
 * Response whose data field is a plain list of Bean_DataLine_SearchGood2, the same line type that
 * the pick detail screen lists.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_listShoppingcartGiftForDinghuo_jieti extends BaseResponse_Reabam {
    public List<Bean_DataLine_SearchGood2> data;
}
