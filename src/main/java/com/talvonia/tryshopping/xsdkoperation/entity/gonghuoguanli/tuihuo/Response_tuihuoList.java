/*
 * Paged response whose DataLine list holds Bean_tuihuoList rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_tuihuoList extends BaseResponse_Page_Reabam {
    public List<Bean_tuihuoList> DataLine;
}
