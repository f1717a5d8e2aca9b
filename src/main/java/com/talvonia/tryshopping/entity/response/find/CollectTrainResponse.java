/*
 * Same shape as CollectResponse: one isCollect string on top of BaseResponse, read through a
 * getter.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CollectTrainResponse extends BaseResponse {
    private String isCollect;

    public String getIsCollect() {
        return isCollect;
    }
}
