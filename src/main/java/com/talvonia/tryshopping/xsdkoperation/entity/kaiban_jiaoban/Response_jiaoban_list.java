/*
 * Paged response whose DataLine list holds Bean_jiaoban_note rows.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import java.util.List;

public class Response_jiaoban_list extends BaseResponse_Page_Reabam {
    public List<Bean_jiaoban_note> DataLine;
}
