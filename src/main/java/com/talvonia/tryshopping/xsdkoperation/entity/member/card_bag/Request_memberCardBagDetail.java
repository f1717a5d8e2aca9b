package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_memberCardBagDetail extends BaseRequest_Page_Reabam {
    public String fId;
}
