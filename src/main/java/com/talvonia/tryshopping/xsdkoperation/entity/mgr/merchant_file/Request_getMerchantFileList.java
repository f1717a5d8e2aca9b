/*
 * Paged merchant list query combining a search word, a staffId and a list of FilterBean
 * conditions.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_getMerchantFileList extends BaseRequest_Page_Reabam{
    public String sword;
    public String staffId;

    public List<FilterBean> searchBeans;
}
