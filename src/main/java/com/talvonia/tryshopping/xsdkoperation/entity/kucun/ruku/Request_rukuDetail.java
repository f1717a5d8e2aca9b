package com.talvonia.tryshopping.xsdkoperation.entity.kucun.ruku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_rukuDetail extends BaseRequest_Page_Reabam {
    /**
     * whsInId is required. sword is optional and may stay null.
     */
    public String whsInId;//明细id​   true    string​
    public String sword;//搜索关键字    false    ​string
}
