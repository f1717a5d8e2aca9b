/*
 * Paged request with a memberId string and FilterBean conditions, both null unless set.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_bookOrderList extends BaseRequest_Page_Reabam {
    public String memberId;
    public List<FilterBean> searchBeans;
}
