/*
 * Targets the Repair Cancel path for one demand by demandId; despite the Urge in its name, the
 * annotated path is Cancel, not Urge.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Estate/Demand/Repair/Cancel")
public class RepairUrgeCancelRequest extends BaseRequest {
    private String demandId;
    public RepairUrgeCancelRequest(String demandId){
        this.demandId = demandId;
    }
}
