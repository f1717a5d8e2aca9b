/*
 * Carries one notice id, set in the constructor, for the detail-page path in the class annotation.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * H5页面通知详情
 */

@ApiCode("/core/app/Estate/Notice/DetailPage")
public class PropertyNoticeDetailPageRequest extends BaseRequest {
    //通知编号
    private String noticeId;

    /**
     * The id is stored without validation.
     */
    public PropertyNoticeDetailPageRequest(String noticeId) {
        this.noticeId = noticeId;
    }
}
