/*
 * BaseResponse subclass exposing one memberId string through a read-only getter.
 */
package com.talvonia.tryshopping.entity.response.mem;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class AddMemberResponse extends BaseResponse {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }
}
