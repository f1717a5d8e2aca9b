/*
 * Response listing BOM stock info, each entry holding a stock count and a spec id.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getBomStockInfo  extends BaseResponse_Reabam {
    /**data	Array:Object	bom库存信息*/
    public List<Bean_bomStockInfo> data;
}
