/*
 * Carries one member id for the orders path in the class annotation, whose prefix is /retail
 * rather than the /core used by the other requests.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 我的消费记录
 */

@ApiCode("/retail/app/Business/Member/Orders")
public class ServiceRecordRequest extends BaseRequest {

    //会员 Id
    private String memberId;

    /**
     * 我的消费记录
     *
     * @param memberId 会员 Id
     */
    public ServiceRecordRequest(String memberId) {
        // The id is stored without a check.
        this.memberId = memberId;
    }
}
