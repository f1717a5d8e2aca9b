/*
 * Response for the unsettled daily statement; data is left as Object, so typed access needs a
 * conversion step.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getNotDayStatementData extends BaseResponse_Reabam {
    //data为 Bean_not_day_statement

    public Object data;
}
