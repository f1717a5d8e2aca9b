/*
 * BaseResponse subclass, not paged, adding a CompanyInfoBean list that its getter returns by
 * reference.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.model.CompanyInfoBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class BindCompanyResponse extends BaseResponse {
    private List<CompanyInfoBean> DataLine;

    public List<CompanyInfoBean> getDataLine() {
        return DataLine;
    }
}
