package com.talvonia.tryshopping.xsdkoperation.bean.gwc.hang;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import java.util.List;

/**
 * Request built on BaseRequest_TokenId_Reabam that sends remarks nested first by itemKey and then
 * by specId.
 */
public class Request_update_gwc_hang_remark extends BaseRequest_TokenId_Reabam {
    public List<Bean_ProductRemarks> productRemarks;
}
