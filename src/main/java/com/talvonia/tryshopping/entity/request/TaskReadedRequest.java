/*
 * Holds one task-remind id, set by the constructor, for the task-remind read path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/MsgCenter/TaskRemind/Read")
public class TaskReadedRequest extends BaseRequest {

    private String trId;

    public TaskReadedRequest(String trId) {
        this.trId = trId;
    }
}
