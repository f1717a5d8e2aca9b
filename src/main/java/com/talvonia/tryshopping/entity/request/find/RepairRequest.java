/*
 * Requests a page of repair demands; it adds no fields, relying wholly on inherited paging state.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Estate/Demand/Repair/List")
public class RepairRequest extends PageRequest {

    public RepairRequest() {
    }
}
