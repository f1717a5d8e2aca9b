/*
 * Paged coupon list request: sword, companyId, couponType and isActive strings plus FilterBean
 * entries; isActive is a String here, unlike the int in Bean_DataLine_youhuiquan.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.youhuiquan;

import com.talvonia.tryshopping.entity.model.FilterBean;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;
import java.util.List;

public class Request_youhuiquan_list extends BaseRequest_Page_Reabam {
    public String sword;
    public String companyId;
    public String couponType;
    public String isActive;
    public List<FilterBean> searchBeans;
}
