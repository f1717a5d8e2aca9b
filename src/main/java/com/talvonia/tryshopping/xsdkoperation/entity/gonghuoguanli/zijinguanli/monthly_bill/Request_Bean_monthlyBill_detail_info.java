/*
 * Paged request for the transaction rows of one monthly bill, picked by monthAccountMainId and
 * narrowed by a search word and a list of filter beans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_Bean_monthlyBill_detail_info extends BaseRequest_Page_Reabam {
    public String companyId;// 公司id

    public String monthAccountMainId;
    public String sword;// 搜索字

    public List<FilterBean> searchBeans;// 搜索条件
}
