/*
 * Paged list of custom field values; the values sit in content of the nested data object of the
 * same class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import com.talvonia.tryshopping.entity.response.BaseResponse_Page_Talvonia1;

import java.util.List;

/**
 * 自定义字段值列表
 */
public class Response_getCustomObjectList  extends BaseResponse_Page_Talvonia1 {
    public  Response_getCustomObjectList data;
    public List<Bean_customObject_info>content;


}
