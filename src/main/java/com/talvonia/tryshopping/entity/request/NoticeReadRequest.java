/*
 * Holds a notice id, given in the constructor and not changed afterwards, for the notice read
 * path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Estate/Notice/Read")
public class NoticeReadRequest extends BaseRequest {

    private String noticeId;
    public NoticeReadRequest(String noticeId) {
        this.noticeId = noticeId;
    }
}
