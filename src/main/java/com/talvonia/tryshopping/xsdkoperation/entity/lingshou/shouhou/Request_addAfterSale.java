/*
 * Request body for creating an entry. It adds customer, item, fault, date, type and picture fields
 * to BaseRequest_TokenId_Reabam.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shouhou;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_addAfterSale extends BaseRequest_TokenId_Reabam {

    public String id;
    /**
     * Strings default to null. The required markers below are not enforced by this class, so the
     * caller must fill those fields before sending.
     */
    public String customerName;//客户名称,必须
    public String customerPhone;//客户电话,必须
    public String inSpecId;//商品型号Id,必须
    public String inBarcode;//商品条码,必须
    public String inAttachBarcode;//商品串码
    public String firstFaultDescription;//首次故障描述,必须
    public String buyDate;//购买日期,必须
    public String estimateTakeDate;//预计取货,必须
    public String orderType;//订单类型id,必须
    public String sourceNo;//原单号

    public String maintenanceNetworkId;//供货商Id
    public String processingTypeId;//处理方式对应Id,必须
    public String appearanceId;//外观对应的id,必须
    public String addRemark;//备注,必须
    public String inkAbsorber;//墨水

    public List<String> uploadFiles;//图片地址集合
}
