/*
 * Paged response for template detail lines, where data nests this same type, so the lines can be
 * found under data.content.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_moban;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

public class Response_getDingHuoMoBanInfo extends BaseResponse_Page_Talvonia1 {
    public List<Bean_dingHuo_moBan_info> content;

    public Response_getDingHuoMoBanInfo data;
}
