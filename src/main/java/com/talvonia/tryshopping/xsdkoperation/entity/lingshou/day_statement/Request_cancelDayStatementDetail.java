package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.day_statement;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_cancelDayStatementDetail extends BaseRequest_TokenId_Reabam {

  //id	id	id
    //		status	状态	1已作废/已驳回


    public String id;
    /**
     * Only 1 is documented, covering both voided and rejected. An unset value stays 0.
     */
    public int status;//状态(1已作废/已驳回)


}
