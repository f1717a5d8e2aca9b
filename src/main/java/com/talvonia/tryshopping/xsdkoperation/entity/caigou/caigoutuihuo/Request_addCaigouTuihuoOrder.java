/*
 * Carries the fields for creating a return order: a supplierId, a remark, a saveType and the
 * itemList lines, whose element type is reused from the caigoushouhuo package.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoutuihuo;

import com.talvonia.tryshopping.xsdkoperation.entity.caigou.caigoushouhuo.Bean_ItemList;
import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

public class Request_addCaigouTuihuoOrder extends BaseRequest_TokenId_Reabam {
    public List<Bean_ItemList> itemList;
    public String purchaseReturnId;
    public String purchaseReturnType;
    public String remark;
    public String saveType;
    public String supplierId;
}
