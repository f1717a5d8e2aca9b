package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang_youhui;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

/**
 * Response that lists Bean_Data_hangyouhui_type options directly in data, without another wrapping
 * bean.
 */
public class Response_hangyouhui_type extends BaseResponse_Reabam {
    public List<Bean_Data_hangyouhui_type> data;
}
