/*
 * Carries a function id and an int display flag for the set-menu-display path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * desc   : 设置菜单的显示状态
 */

@ApiCode("/core/app/System/SetMenuDisplay")
public class SetMenuDisplayRequest extends BaseRequest {

    private String funId;// String	功能编号
    /**
     * An int, not a boolean; the class fixes no meaning for its values.
     */
    private int isDisplay;//	Int	是否显示

    public SetMenuDisplayRequest(String funId, int isDisplay) {
        this.funId = funId;
        this.isDisplay = isDisplay;
    }
}
