/*
 * Plain holder with paired before and after amounts (beforeCreditMoney and afterCreditMoney,
 * preAdvTotal and advTotal) plus transAmount. id and accountId are ints, while sourceId and the
 * codes are Strings, so compare them only after converting.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

public class Bean_customizeAccountInfo {
    public double afterCreditMoney;
    public String createName;
    public int id;
    public String sourceTabName;
    public String createDate;
    public String changeType;
    public int accountId;
    public String sourceId;
    public double beforeCreditMoney;
    public double transAmount;
    public String sourceCode;
    public String accountCode;
    public String transCode;
    public String companyCode;
    public double advTotal;
    public String companyName;
    public String transTypeCode;
    public String remark;
    public double preAdvTotal;
    public String transType;
    public double creditMoney;
    public String accountName;

}
