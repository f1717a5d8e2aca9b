/*
 * Unpaged response whose data is a list of CommonTypeBean entries from the shared model package.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_return_good_type extends BaseResponse_Reabam {
    public List<CommonTypeBean> data;
}
