/*
 * Paged goods response; data is this same class, so a nested page can hold the content list of
 * Bean_DataLine_SearchGood2 goods.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Response_getMemberRelatedGoodsList extends BaseResponse_Page_Talvonia1 {

    public Response_getMemberRelatedGoodsList data;
    public List<Bean_DataLine_SearchGood2> content;
}
