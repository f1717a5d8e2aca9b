package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

/**
 * Field names match the JSON keys one to one, so renaming a field changes which key it maps to.
 */
public class Bean_invoice_apply_info {


    /**
     * id : e1488ce0970c11e8a62100163e08c168
     * groupID : PRD
     * groupId : 38f7cb94ac7f11e89be600163e08c168
     * code : BISYD180725000167
     * name : 发票扫码申请-PC-20180725083912819
     * distributorId : 160420194515375500000002100000
     * companyId : 160420194515375500000002100000
     * companyCode : 1213890289
     * status : RECEIVE
     * statusDesc : 待开票
     * createId : 304df126a4d248c3bd04e6b5b5aa2c25
     * createName : 演示账号(迭代复用)
     * createDate : 2018-07-25 08:39:23
     * modifyId : 304df126a4d248c3bd04e6b5b5aa2c25
     * modifyName : 演示账号(迭代复用)
     * modifyDate : 2018-07-25 08:39:23
     * remark :
     * integrateType : false
     */

    public String id;
    /**
     * groupID and groupId differ only in case but hold different values in the sample, so both
     * fields are needed.
     */
    public String groupID;
    public String groupId;
    public String code;
    public String name;
    public String distributorId;
    public String companyId;
    public String companyName;
    public String companyCode;
    public String status;
    public String statusDesc;
    public String createId;
    public String createName;
    public String createDate;
    public String modifyId;
    public String modifyName;
    public String modifyDate;
    public String remark;
    /**
     * This is a primitive, so it reads false when the key is absent.
     */
    public boolean integrateType;


}
