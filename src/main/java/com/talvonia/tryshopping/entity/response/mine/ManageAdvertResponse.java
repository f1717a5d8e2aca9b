/*
 * BaseResponse subclass, not paged, adding a ManageAdvertBean list that its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.ManageAdvertBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ManageAdvertResponse extends BaseResponse {
    private List<ManageAdvertBean> DataLine;

    public List<ManageAdvertBean> getDataLine() {
        return DataLine;
    }
}
