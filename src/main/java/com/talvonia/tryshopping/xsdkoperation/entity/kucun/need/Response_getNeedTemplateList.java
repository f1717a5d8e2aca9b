/*
 * Paged response of need template goods rows. It extends a different paged base class than the
 * other responses here, and its content may sit on the nested data instance.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.need;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.List;

public class Response_getNeedTemplateList extends BaseResponse_Page_Talvonia1 {


    public Response_getNeedTemplateList data;
    public List<Bean_DataLine_SearchGood2> content;


}
