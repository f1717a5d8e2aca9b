/*
 * Requests one repair demand's detail by demandId; the urge and cancel requests take the same ID
 * to act on that demand.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Estate/Demand/Repair/Detail")
public class RepairDetailRequest extends BaseRequest {
    private String demandId;/* 维修ID */

    public RepairDetailRequest(String demandId) {
        this.demandId = demandId;
    }

}
