/*
 * Unpaged request for the MsgCenter/List path in @ApiCode; unlike MessageRequest it extends
 * BaseRequest and adds no fields.
 */
package com.talvonia.tryshopping.entity.request.message;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * <p/>
 * 功能描述： 用于接口——get msgs
 */
@ApiCode("/core/app/MsgCenter/List")
public class MsgIndexRequest extends BaseRequest {

    public MsgIndexRequest() {
    }
}
