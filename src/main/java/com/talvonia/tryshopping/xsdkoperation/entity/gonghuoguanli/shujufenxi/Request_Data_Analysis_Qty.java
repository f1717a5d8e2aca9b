/*
 * Paged request with BeginDate and EndDate, type and Typecode, the list filters MMitemType,
 * SMitemType, brand and series, an Other string, orderSort, FilterBean searchBeans and taskType.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_Data_Analysis_Qty extends BaseRequest_Page_Reabam {
    /**
     * Capitalised, unlike beginDate in Request_Data_Analysis_CX, so the two fields cannot be
     * matched by name.
     */
    public String BeginDate;
    public String EndDate;
    public List<String> MMitemType;
    public String Other;
    public List<String> SMitemType;
    public String Typecode;
    public List<String> brand;
    public String orderSort;
    public List<FilterBean> searchBeans;
    public List<String> series;
    public String taskType;
    public String type;
}
