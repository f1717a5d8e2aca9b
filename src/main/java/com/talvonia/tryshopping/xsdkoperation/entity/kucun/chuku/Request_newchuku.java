package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_newchuku extends BaseRequest_TokenId_Reabam {
    /**
     * Preset to 3, so every new order carries this source unless it is overwritten.
     */
    public int source=3;//是 出库单来源
    public String whsId;//否 客户仓库
    public String whsOutTypeCode;//否 出库类型编码
    public String remark;//否 备注
    public String departmentId;//否 部门Id
    public String departmentName;//否 部门名称
    public List<String> attachmentFileURLList;//是 图片地址列表
    public List<Bean_OutboundOrderItems_chuku> outboundOrderItems;

}
