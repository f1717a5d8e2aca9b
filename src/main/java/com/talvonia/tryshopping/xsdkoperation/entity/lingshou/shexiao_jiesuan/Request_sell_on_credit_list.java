/*
 * Paged request for the list of credit-sale settlement orders. Free text goes in sword, and
 * structured filters go in searchBeans.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shexiao_jiesuan;

import com.talvonia.tryshopping.entity.model.FilterBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_sell_on_credit_list extends BaseRequest_Page_Reabam {
    //赊销结算单list列表请求参数
//    {"IsMgd":1,"PageIndex":1,"PageSize":20,
    // "SearchBeans":[{"Key":"PaymentType","Value":"pay"},//收银方式 cash:现金;weixin:微信;alipay:支付宝;pay:筹码付;
// {"Key":"CompanyId","Value":"3727aae50bb345b6b277"},//门店Id{"Key":"StaffId","Value":"12(员工Id)"},//员工Id {"Key":"OrderType","Value":"GD"},//销售单类型{"Key":"AuditStatus","Value":"IdList_10,20,-10...."}, //审核状态 -10:待提交;10:待审核;20:审核通过;-30:审核不通过{"Key":"AuditDateBegin","Value":"2019-05-22"},
//         {"Key":"AuditDateEnd","Value":"2019-05-29"},{"Key":"PayStatus","Value":"IdList_N,S,F"},// 账单支付状态 N:未支付；S：支付完成；F:支付失败{"Key":"PayDateBegin","Value":"2019-05-22"},
//         {"Key":"PayDateEnd","Value":"2019-05-29"},{"Key":"Keyword","Value":"搜索关键字（账单查询：单号，客户电话，账单号）"}],"Sword":"销售单单号"
    public String sword;//文本搜索（之后得到SearchText)
    /**
     * Each FilterBean is a single key/value filter. Multi-value keys such as PayStatus use an
     * IdList_ prefix followed by a comma list, for example IdList_N,S,F. Date ranges are sent as
     * separate Begin and End keys.
     */
    public List<FilterBean> searchBeans;
}
