package com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

/**
 * Paged request adding an fId string and the same FilterBean conditions field that
 * Request_memberCardBag has.
 */
public class Request_memberCardBagDetail extends BaseRequest_Page_Reabam {
    public String fId;
    /** The filter screen's conditions. */
    public List<FilterBean> searchBeans;
}
