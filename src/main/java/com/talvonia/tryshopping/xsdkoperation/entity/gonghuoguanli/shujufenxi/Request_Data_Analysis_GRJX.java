/*
 * Paged request that picks a period by int year and month, both 0 unless set, with sort settings,
 * FilterBean searchBeans and a taskType.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.shujufenxi;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_Data_Analysis_GRJX extends BaseRequest_Page_Reabam {
    public int month;
    public String orderField;
    public String orderSort;
    public List<FilterBean> searchBeans;
    public String taskType;
    public int year;
}
