/*
 * Request built on BaseRequest_Page_Reabam that adds a cTypeCode string and an openFunction int,
 * which reads 0 when unset.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_getFDList extends BaseRequest_Page_Reabam {
    public String cTypeCode;
    public int openFunction;
}
