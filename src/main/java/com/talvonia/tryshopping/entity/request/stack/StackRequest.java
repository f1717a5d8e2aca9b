/*
 * Paged request for the Business/Combination/List path; it declares no fields beyond those of
 * PageRequest.
 */
package com.talvonia.tryshopping.entity.request.stack;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Combination/List")
public class StackRequest extends PageRequest{
    public StackRequest() {
    }
}
