/*
 * Paged request listing a company's price lists, narrowed by sword and by the FilterBean
 * conditions in searchBeans.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.jiageqingdan;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_jiageqingdan_list extends BaseRequest_Page_Reabam {

    /**
     * companyId : 8aca70c3d7d74272aaafa78f9cf41570
     * sword :
     */
    public String companyId;
    public String sword;
    public List<FilterBean> searchBeans;
}
