/*
 * Adds one int hasTordeRel to BaseResponse; as a primitive, it reads 0 when never set.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class IBoxBoolResponse extends BaseResponse {
    private int hasTordeRel;

    public int getHasTordeRel() {
        return hasTordeRel;
    }
}
