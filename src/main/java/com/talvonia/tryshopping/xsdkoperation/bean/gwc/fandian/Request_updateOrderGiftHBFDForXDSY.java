/*
 * Request that extends the shared token request base and carries a list of
 * Bean_updateOrderGiftHBFD entries to update.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.fandian;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_updateOrderGiftHBFDForXDSY extends BaseRequest_TokenId_Reabam {
    public List<Bean_updateOrderGiftHBFD> list;
}
