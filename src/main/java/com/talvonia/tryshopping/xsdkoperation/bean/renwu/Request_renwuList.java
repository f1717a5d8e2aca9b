/*
 * Paged renwu list request carrying a sword string and FilterBean entries on top of
 * BaseRequest_Page_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.renwu;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_renwuList extends BaseRequest_Page_Reabam {
    public String sword;
    public List<FilterBean> searchBeans;
}
