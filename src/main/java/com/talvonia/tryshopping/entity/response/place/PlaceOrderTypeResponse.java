/*
 * Holds a list of PlaceOrderType entries in a public field that the getter also returns unchanged.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.place.PlaceOrderType;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PlaceOrderTypeResponse extends BaseResponse {
    public List<PlaceOrderType> DataLine;

    public List<PlaceOrderType> getDataLine() {
        return DataLine;
    }
}
