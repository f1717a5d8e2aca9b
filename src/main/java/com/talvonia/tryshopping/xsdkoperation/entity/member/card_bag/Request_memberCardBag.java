package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * Paged request with memberId and type strings, an int status that defaults to 0, and FilterBean
 * conditions.
 */
public class Request_memberCardBag extends BaseRequest_Page_Reabam {
    public String memberId;
    public int status;
    public String type;
    /** The filter screen's conditions. */
    public List<FilterBean> searchBeans;
}
