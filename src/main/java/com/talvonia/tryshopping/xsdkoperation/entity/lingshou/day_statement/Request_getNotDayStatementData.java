/*
 * Token-bearing request for the unsettled daily statement of one date, given as a year-month-day
 * string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getNotDayStatementData extends BaseRequest_TokenId_Reabam {

    /*
		specifyDate	指定日期 2019-12-22*/


    public String specifyDate;//指定日期


}
