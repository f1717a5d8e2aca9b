/*
 * A create request holding cost codes, posting date, remark, amount, document type and a list of
 * attachment strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.xietong.feiyongguanli;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * 新增日常费用
 */
public class Request_newfeiyongguanli extends BaseRequest_TokenId_Reabam {
    public String costTypeCode,costCode,postingDate,remark;
    public double money;
    public String docTypeCode;//	string	订单(单据)类别
    /**
     * Attachments are sent here as plain strings, whereas the detail response returns
     * Bean_Annexs_feiyongDetail objects with links and names.
     */
    public List<String> annexs;

}
