/*
 * Response whose data field is a list of Bean_Data_item entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_itemPlan extends BaseResponse_Reabam {
    public List<Bean_Data_item> data;
}
