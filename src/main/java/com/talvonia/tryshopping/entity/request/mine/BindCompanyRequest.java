/*
 * Request for the Common/ToBindCompany path in @ApiCode, carrying only a phone number, which the
 * constructor sets.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/app/Common/ToBindCompany")
public class BindCompanyRequest extends BaseRequest {

    private String phone;

    public BindCompanyRequest(String phone) {
        this.phone = phone;
    }
}
