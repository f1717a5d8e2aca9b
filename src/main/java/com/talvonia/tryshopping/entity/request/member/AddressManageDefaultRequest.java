/*
 * Asks for one saved address to be made the default. addressId is the only value, and it is fixed
 * at construction.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 地址管理的的默认地址操作
 */
@ApiCode("/core/app/Business/Member/setDefaultAddress")
public class AddressManageDefaultRequest extends BaseRequest {
    private String addressId;

    public AddressManageDefaultRequest(String addressId) {
        this.addressId = addressId;
    }
}
