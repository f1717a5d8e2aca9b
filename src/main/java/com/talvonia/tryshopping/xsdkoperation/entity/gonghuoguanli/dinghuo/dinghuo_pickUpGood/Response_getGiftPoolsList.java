/*
 * Paged response for gift pool entries that reuses the goods search line bean for each entry. The
 * data field nests this same type, so entries can sit under data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_pickUpGood;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Response_getGiftPoolsList extends BaseResponse_Page_Talvonia1 {

    public List<Bean_DataLine_SearchGood2> content;

    public Response_getGiftPoolsList data;
}
