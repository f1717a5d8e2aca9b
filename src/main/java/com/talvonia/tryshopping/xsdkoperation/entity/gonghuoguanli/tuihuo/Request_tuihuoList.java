/*
 * Paged request with beginDate, endDate, sword, orderStatus, a sort field and direction, and
 * FilterBean conditions. The date names are lower-case here, unlike BeginDate in the analysis
 * requests.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.tuihuo;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_tuihuoList extends BaseRequest_Page_Reabam {
    public String beginDate;
    public String endDate;
    public String orderField;
    public String orderSort;
    public String orderStatus;
    public List<FilterBean> searchBeans;
    public String sword;
}
