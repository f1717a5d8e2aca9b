/*
 * Serializable holder for an OrdFunds list of Bean_AccountInfo_dinghuoshang_OrdFunds entries.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.util.List;

public class Bean_AccountInfo_dinghuoshang implements java.io.Serializable {
    public List<Bean_AccountInfo_dinghuoshang_OrdFunds> OrdFunds;
}
