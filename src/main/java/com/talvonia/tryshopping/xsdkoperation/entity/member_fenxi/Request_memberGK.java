/*
 * Same fields as Request_memberCZ and Request_memberQY: a paged request with a string date range,
 * a FilterBean list, and a sort field with its direction.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member_fenxi;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_memberGK extends BaseRequest_Page_Reabam {
    public String beginDate;
    public String endDate;
    public String orderField;
    public String orderSort;
    public List<FilterBean> searchBeans;
}
