/*
 * Request to add a common type code with a name and a description. Both values come only from the
 * constructor and are kept in private fields with no accessors.
 */
package com.talvonia.tryshopping.entity.request.manage;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Common/AppCode/Add")
public class AddCommonTypeRequest extends BaseRequest {
    private String optionName;  //分类名称
    private String content;//说明

    public AddCommonTypeRequest(String optionName, String content) {
        this.optionName = optionName;
        this.content = content;
    }
}
