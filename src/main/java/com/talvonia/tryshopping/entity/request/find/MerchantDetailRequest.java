/*
 * Requests one MCircle entry's detail, keyed by mcId like AddCommentRequest, unlike the infoId
 * used by Business, Household and Train requests.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/MCircle/Detail")
public class MerchantDetailRequest extends BaseRequest {
    private String mcId;

    public MerchantDetailRequest(String mcId) {
        this.mcId = mcId;
    }
}
