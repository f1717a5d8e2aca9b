package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_memberCardBag extends BaseRequest_Page_Reabam {
    public String memberId;
    public int status;
    public String type;
}
