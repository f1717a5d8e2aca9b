/*
 * Submits a warehouse id and a whsOutId together with a list of Bean_OutboundOrderItems_submit
 * lines, each carrying its barcodes and batches.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.chuku;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_chuku_submit extends BaseRequest_TokenId_Reabam {
    public String whsId;//否
    public String whsOutId;//否
    public List<Bean_OutboundOrderItems_submit> outboundOrderItems;
}
