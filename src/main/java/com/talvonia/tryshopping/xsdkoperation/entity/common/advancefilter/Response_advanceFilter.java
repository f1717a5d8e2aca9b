/*
 * Reply listing Bean_AdvanceFilter_item1 groups in DataLine, each of which points to one
 * Bean_AdvanceFilter_item2.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.advancefilter;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_advanceFilter extends BaseResponse_Reabam {
    public List<Bean_AdvanceFilter_item1> DataLine;
}
