/*
 * Paged request for the Business/Combination/ItemList path, adding one cbId to PageRequest.
 */
package com.talvonia.tryshopping.entity.request.stack;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Combination/ItemList")
public class StackUniRequest  extends PageRequest{

    private String cbId;

    /**
     * cbId is set only here, since the class has no setter.
     */
    public StackUniRequest(String cbId) {
        this.cbId = cbId;
    }
}
