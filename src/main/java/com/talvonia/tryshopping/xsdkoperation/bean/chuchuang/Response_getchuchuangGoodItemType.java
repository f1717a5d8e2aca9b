/*
 * Response whose DataLine field lists Bean_DataLine_chuchuangGoodItemType groups, each with its
 * own list of types.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_getchuchuangGoodItemType extends BaseResponse_Reabam {
    public List<Bean_DataLine_chuchuangGoodItemType> DataLine;
}
