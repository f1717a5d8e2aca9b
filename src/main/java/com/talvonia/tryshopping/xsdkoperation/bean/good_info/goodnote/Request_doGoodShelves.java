/*
 * Request naming a company, a task type and a list of item ids, so several items go out in one
 * call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.goodnote;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_doGoodShelves extends BaseRequest_TokenId_Reabam {

    /**
     * companyId : e8cae00cd56d4cebb81bce164f38d798
     * itemIds : ["0373105249464b9f820e567b74988ffc"]
     * taskType : 1
     */

    public String companyId;
    public String taskType;
    public List<String> itemIds;
}
