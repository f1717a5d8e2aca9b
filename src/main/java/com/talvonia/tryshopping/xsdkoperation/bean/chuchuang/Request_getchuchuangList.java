/*
 * Paged request built on BaseRequest_Page_Reabam. The search word, type code, company and group
 * are sent as strings, and searchBeans carries the filter entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.chuchuang;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_getchuchuangList extends BaseRequest_Page_Reabam {
    /**
     * dataType : 1
     * reqType : 1
     * sword :
     * itemTypefCode :
     * companyId :
     * searchBeans : []
     * groupId: 8
     */

    public String dataType;
    public String reqType;
    public String sword;
    public String itemTypefCode;
    public String companyId;
    /**
     * The sample shows an empty array when no filter is chosen.
     */
    public List<FilterBean> searchBeans;
    public String groupId; // 分组号
}
