/*
 * Edits an existing common type code. The code field picks the entry, and optionName and content
 * carry the new values.
 */
package com.talvonia.tryshopping.entity.request.manage;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/System/AppCodes")
public class EditCommonTypeRequest extends BaseRequest {
    private String editType;    //: "编辑商品分类类型 1 商品列表 2 商品详情",保留字段
    private String code;    // 编码id
    private String optionName;  //分类名称
    private String content; //说明

    /**
     * All four values are positional Strings, so swapped arguments still compile. editType is
     * passed as text even though its comment lists numbered choices.
     */
    public EditCommonTypeRequest(String editType, String code, String optionName, String content) {
        this.editType = editType;
        this.code = code;
        this.optionName = optionName;
        this.content = content;
    }
}
