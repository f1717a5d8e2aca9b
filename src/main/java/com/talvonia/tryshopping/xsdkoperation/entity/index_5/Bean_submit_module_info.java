package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import java.util.List;

public class Bean_submit_module_info {

//    moduleName:	模块名称
//    remark:	模块说明
//    moduleType:	模块分类号：03
//    typeName:	分类名称：“用户模块
//    chartIdList:	经营指标idList
//    funIdList:	常用功能idList

    public String moduleName,remark,typeName;
    /**
     * This is an int field, so the documented code 03 is sent as 3.
     */
    public int moduleType;
    public List<String> chartIdList,funIdList;
}
