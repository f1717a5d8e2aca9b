/*
 * Response built on BaseResponse_Page_Reabam whose capitalized DataLine field lists
 * Bean_DataLine_FDList rows of ckey, fid and cvalue strings.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_getFDList extends BaseResponse_Page_Reabam {
    public List<Bean_DataLine_FDList> DataLine;
}
