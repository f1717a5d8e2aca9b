package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.priceTag;

/*
标签列表
 */
public class Bean_good_priceTag {
    //唯一id
    public String id;
    //标签名称
    public String tagName;
    //标签编号
    public String tagNo;
    //所属价目表id
    public String priceListId;
    //所属价目表名称
    public String priceListName;
    //备注或描述
    public String remark;
    //创建人
    public String createName;
    //创建时间
    public String createDate;
    //租户名称
    public String companyName;
    //租户id
    public String companyId;
    //企业编码
    public String companyCode;
    //总商品数量
    public int totalQty;
}
