/*
 * Sends a longitude and latitude, kept as Strings rather than numbers, to the group-list path; the
 * no-argument constructor leaves both null.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/System/SysGroup/List")
public class ShopCityRequest extends BaseRequest{
    private String longitude;
    private String latitude;

    public ShopCityRequest(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public ShopCityRequest() {
    }
}
