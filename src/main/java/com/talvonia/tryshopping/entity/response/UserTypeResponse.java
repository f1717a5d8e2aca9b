/*
 * Reply with a DataLine list of UserTypeBean; it extends BaseResponse, so unlike the paged replies
 * it has no isLastPage.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.UserTypeBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class UserTypeResponse extends BaseResponse {
    private List<UserTypeBean> DataLine;

    public List<UserTypeBean> getDataLine() {
        return DataLine;
    }
}
