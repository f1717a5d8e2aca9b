/*
 * Paged list request with only a sword string and FilterBean conditions; there are no date or sort
 * fields here.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_DakuanOrderList extends BaseRequest_Page_Reabam {
    public List<FilterBean> searchBeans;
    public String sword;
}
