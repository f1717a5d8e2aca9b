/*
 * Paged request for the Convenience/Concern/List path in @ApiCode, carrying ctype plus a position
 * given as longitude and latitude.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Convenience/Concern/List")
public class MyServiceRequest extends PageRequest {

    private String ctype;
    private double longitude;
    private double latitude;

    /**
     * Longitude comes before latitude in the arguments, and swapping them would send a different
     * position.
     */
    public MyServiceRequest(String ctype, double longitude, double latitude) {
        this.ctype = ctype;
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
