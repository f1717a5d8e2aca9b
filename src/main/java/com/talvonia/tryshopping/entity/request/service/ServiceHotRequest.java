/*
 * Builds a paged request that carries only a position.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 我的关注，热门接口
 */

@ApiCode("/core/app/Convenience/Hot")
public class ServiceHotRequest extends PageRequest {

    //经度
    private double longitude;
    //纬度
    private double latitude;

    /**
     * Longitude is first and latitude second; both are doubles, so a swapped pair still compiles.
     */
    public ServiceHotRequest(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
