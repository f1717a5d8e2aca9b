/*
 * Carries one list of ShopCityBean entries beside BaseResponse; getDataLine hands back the stored
 * list, or null.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.model.ShopCityBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ShopCityResponse extends BaseResponse {
    private List<ShopCityBean> DataLine;

    public List<ShopCityBean> getDataLine() {
        return DataLine;
    }
}
