/*
 * Paged caigoushouhuo list request: orderField and orderSort strings for ordering, a sword string
 * and FilterBean entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_caigouShouhuoList extends BaseRequest_Page_Reabam {
    public String orderField;
    public String orderSort;
    public List<FilterBean> searchBeans;
    public String sword;
}
