/*
 * Presses an existing repair demand through the Repair Urge path, identified by demandId, the same
 * key the detail and cancel requests use.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Estate/Demand/Repair/Urge")
public class RepairUrgeRequest extends BaseRequest {
    private String demandId; /*需求ID */

    public RepairUrgeRequest(String demandId) {
        this.demandId = demandId;
    }
}
