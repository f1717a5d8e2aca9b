package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getStorageLocationIsOpen extends BaseRequest_TokenId_Reabam {
    /**
     * All three fields are optional, and any of them may be left null.
     */
    public String orderTypeCode;//订单类型    false    string​
    public String businessType;//业务类型    false    string
    public String companyId;//公司ID    false    ​string

}
