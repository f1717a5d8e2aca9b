/*
 * Wraps one 补货单 id for the NeedOrder/Detail path; it is set only through the constructor, and the
 * class offers no way to change it.
 */
package com.talvonia.tryshopping.entity.request.need;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 补货 Detail
 */
@ApiCode("/core/app/Business/NeedOrder/Detail")
public class NeedDetailRequest extends BaseRequest {

    /** 补货单id */
    private String needId;

    public NeedDetailRequest(String needId) {
        this.needId = needId;
    }
}
