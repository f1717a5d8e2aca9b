package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

/**
 * Asks whether the promotion given by projectId and planId may apply to this item spec.
 */
public class Request_check_add_promotion extends BaseRequest_TokenId_Reabam{
    /**projectId	String	项目ID*/
    public String projectId;
   /**planId	String	施行ID*/
    public String planId;
    /**itemId	String	商品ID*/
    public String itemId;
    /**specId	String	规格ID*/
    public String specId;
}
