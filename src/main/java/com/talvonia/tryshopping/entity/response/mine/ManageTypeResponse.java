/*
 * BaseResponse subclass, not paged, adding a ManageTypeBean list that its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.managetype.ManageTypeBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ManageTypeResponse extends BaseResponse {
    private List<ManageTypeBean> DataLine;

    public List<ManageTypeBean> getDataLine() {
        return DataLine;
    }
}
