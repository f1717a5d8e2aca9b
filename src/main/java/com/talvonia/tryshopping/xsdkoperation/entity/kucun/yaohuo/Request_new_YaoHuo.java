/*
 * Request body for a new order: date and id, StockUpBean items, type code and name, delivery type,
 * recipient and address, contact, remark, department, save type and template.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.yaohuo;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_new_YaoHuo extends BaseRequest_TokenId_Reabam {
    public String needDate;
    public String needId;
    public List<StockUpBean> items;
    public String ntypeCode;
    public String ntypeName;
    public String orderDeliveryTypeId;
    //收货人
    public String consignee;
    //省市区
    public String province;
    public String city;
    public String district;
    //收货详细地址
    public String receivingAddress;
    //联系电话
    public String contactNumber;

    public String remark;

    public String companyDepartmentId;
    /**
     * A plain String, so nothing in this class limits which values can be sent.
     */
    public String saveType;
    public String templateId;
}
