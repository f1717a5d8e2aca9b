/*
 * Holder of company values, two nested lists and a nested DataJson object, with no behaviour.
 * Capitalised names such as CompanyName and AdvTotal sit beside lower camel ones such as freeze
 * and availableAmount, so keep the exact casing when reading or renaming fields.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_dinghuoshang_OrdFunds;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.Bean_AccountInfo_zidingyizhanghu;

import java.util.List;

public class Bean_Syscompany_zjglList {

    public String  CompanyName;
    public String  CompanyCode;
    public String  fID;
    public Bean_DataJson_zjglList DataJson;
    public List<Bean_AccountInfo_dinghuoshang_OrdFunds> OrdFunds ;
    public String  availableAmountNotes;
    public String  advTotalNotes;
    public double DepositTotal;
    public double AdvTotal;

    public boolean freeze;
    public double availableAmount;
    public List<Bean_AccountInfo_zidingyizhanghu> customAccounts;
}
