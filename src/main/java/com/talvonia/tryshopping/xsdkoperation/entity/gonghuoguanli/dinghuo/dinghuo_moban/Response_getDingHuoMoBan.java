/*
 * Paged response for the template list, where content reuses the stocktake template item bean. The
 * data field nests this same type, so the list can sit one level down as data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;
import com.talvonia.tryshopping.xsdkoperation.entity.kucun.pandian.Bean_Items_pandianMuban;

import java.util.List;

public class Response_getDingHuoMoBan extends BaseResponse_Page_Talvonia1 {

    public List<Bean_Items_pandianMuban> content; // 模板列表

    public Response_getDingHuoMoBan data;
}
