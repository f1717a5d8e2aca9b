package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo;

import java.util.List;

public class Bean_AccountInfo_dinghuoshang {
    public List<Bean_AccountInfo_dinghuoshang_OrdFunds> OrdFunds;
}
