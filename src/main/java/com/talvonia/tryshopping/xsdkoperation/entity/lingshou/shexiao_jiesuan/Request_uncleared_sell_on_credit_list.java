/*
 * Paged request for one member's uncleared credit bills at one store. The results are narrowed by
 * searchBeans filters and sorted by orderField and orderSort.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_uncleared_sell_on_credit_list extends BaseRequest_Page_Reabam {
    //    {"CompanyId":"580747114454060032","MemberId":"343093488014626816", 门店id  会员id
//            "SearchBeans":[{"Key":"PayDateBegin","Value":"2019-12-19"},{"Key":"PayDateEnd","Value":"2019-12-19"},
//        {
//        "Key":"BillingNo","Value":"单号ZD123"],
//        "PageIndex":1,"PageSize":20,"OrderField":"PayDate
//        ","OrderSort":"desc"}

    public String companyId;
    public String memberId;
    public List<FilterBean> searchBeans;

    /**
     * The sample sorts on PayDate with orderSort set to desc.
     */
    public String orderField;
    public String orderSort;//order 顺序
}
