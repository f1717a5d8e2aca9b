/*
 * Unpaged request with beginDate and endDate strings and a FilterBean list in searchBeans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.sale_info;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_SaleInfo extends BaseRequest_TokenId_Reabam {
    public String beginDate;
    public String endDate;
    public List<FilterBean> searchBeans;
}
