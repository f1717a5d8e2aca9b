/*
 * Requests the Household Detail path for one entry; ConsultDetailRequest, not this class, is the
 * one bound to the DetailPage path.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Household/Detail")
public class ConsultDetailCountRequest extends BaseRequest {
    private String infoId;/* 文章ID */

    public ConsultDetailCountRequest(String infoId) {
        this.infoId = infoId;
    }
}
