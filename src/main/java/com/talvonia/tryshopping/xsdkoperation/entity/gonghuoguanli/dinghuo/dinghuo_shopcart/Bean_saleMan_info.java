/*
 * One salesman record with company and salesman identifiers, codes, names and phone, plus staff
 * code, status, head image, sex and an isSelect flag.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

public class Bean_saleMan_info {

    public String companyId;
    public String id;
    public String salesManId;
    public String companyCode;
    public String salesManName;
    public String salesManCode;
    public boolean isSelect;
    public String salesManPhone;
    public String staffCode;
    public String companyName;
    public String status;
    public String headImg;
    public String sex;
}
