/*
 * Reply with a BusinessBean and the same string isCollect flag that BusinessCollectResponse
 * carries, each read through a getter.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.BusinessBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class BusinessDetailResponse extends BaseResponse {
    private String isCollect;
    private BusinessBean businessInfo;

    public String getIsCollect() {
        return isCollect;
    }

    public BusinessBean getBusinessInfo() {
        return businessInfo;
    }
}
