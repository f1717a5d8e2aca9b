package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import com.google.gson.JsonElement;

/**
 * code is a string, so compare it with "200", not the number 200; data stays a raw JsonElement for
 * the caller to parse.
 */
public class Response_Kuaimai {
            /*响应编码：

				200 请求成功
				401 请求参数错误（缺少参数，参数类型不合法）
				403 接口权限错误（没有权限）
				404 资源不存在（找不到接口）
				500 服务器内部错误*/
    public String code;
    /*kmTemplateType	Kuaimai-Template-Type	Y	模板类型
    说明：
			“customTemplate” 自定义模板
			“defaultTemplate” 默认模板*/
    public String kmTemplateType;
    /*customId	KM-API-TemplateId	N	模板ID*/
    public String customId;
    /*响应描述*/
    public String message;
    /*data	Array:Object	N	响应数据*/
    public JsonElement data;
}
