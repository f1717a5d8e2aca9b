package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

/**
 * One row of the relocation list. Dates are kept as the strings received, with no parsing here.
 */
public class Bean_storage_relocate_info {
    //ID
    public String id;
    //单据编号
    public String recordNo;
    //状态code
    public String statusCode;
    //状态名称
    public String statusName;
    //总数量
    public double totalQuantity;
    //仓库名称
    public String warehouseName;
    //创建人
    public String createName;
    //创建时间
    public String createDate;
    //修改人
    public String modifyName;
    //修改时间
    public String modifyDate;
    //备注
    public String remark;
}
