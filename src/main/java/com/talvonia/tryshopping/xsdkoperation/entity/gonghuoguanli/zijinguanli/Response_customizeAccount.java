/*
 * Unlike its neighbours, this extends BaseResponse_Page_Talvonia1. Its data field is this same
 * class, which nests the content list one level down.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import java.util.List;

public class Response_customizeAccount extends BaseResponse_Page_Talvonia1 {
    public Response_customizeAccount data;
    public List<Bean_customizeAccountInfo> content;
}
