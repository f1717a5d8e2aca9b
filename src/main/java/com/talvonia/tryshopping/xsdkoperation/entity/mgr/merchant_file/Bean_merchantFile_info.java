/*
 * One row of the merchant list: supplier and company ids, company code, name and logo, owner
 * contact, and status with its label.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr.merchant_file;

public class Bean_merchantFile_info {

    public String scId;//供应商ID
    public String companyImgUrlFull;// 	公司logo
    public String companyId;
    public String companyCode;//公司代码
    public String companyName;
    public String bossPhone;
    public String bossName;
    public String status;
    public String statusName;
}
