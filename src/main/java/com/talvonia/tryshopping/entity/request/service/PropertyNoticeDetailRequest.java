/*
 * Carries one notice id, set once, for the notice detail path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 通知详情
 */

@ApiCode("/core/app/Estate/Notice/Detail")
public class PropertyNoticeDetailRequest extends BaseRequest {
    //通知编号
    private String noticeId;

    /**
     * Null or empty input is kept as is.
     */
    public PropertyNoticeDetailRequest(String noticeId) {
        this.noticeId = noticeId;
    }
}
