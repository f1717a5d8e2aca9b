/*
 * Paged lookup of a member's addresses. PageRequest supplies the paging values, and this class
 * adds only the memberId filter.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 地址管理请求
 */
@ApiCode("/core/app/Business/Member/Address")
public class AddressManageRequest extends PageRequest {
    private String memberId;

    public AddressManageRequest(String memberId) {
        this.memberId = memberId;
    }
}
