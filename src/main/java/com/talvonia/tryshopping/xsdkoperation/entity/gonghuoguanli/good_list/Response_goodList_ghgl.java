/*
 * Reply whose DataLine lists Bean_DataLine_goodlist rows, each carrying its own typeList.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_goodList_ghgl extends BaseResponse_Reabam {
    public List<Bean_DataLine_goodlist> DataLine;
}
