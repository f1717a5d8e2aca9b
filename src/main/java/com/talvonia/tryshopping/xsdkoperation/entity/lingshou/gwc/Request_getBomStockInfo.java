package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * list holds the spec ids whose BOM stock is requested.
 */
public class Request_getBomStockInfo extends BaseRequest_TokenId_Reabam{
    /**
     list	Array<String>	["specId"]
     参数名	类型	说明
     specId	Array<String>	规格ID列表
     */
    public List<String> list;
}
