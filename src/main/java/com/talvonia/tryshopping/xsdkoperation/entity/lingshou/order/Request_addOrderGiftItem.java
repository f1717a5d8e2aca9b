/*
 * Token-id request adding a spec under a plan id, with its barcodes.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.order;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * TODO 加入购物车 S101添加赠品
 */
public class Request_addOrderGiftItem extends BaseRequest_TokenId_Reabam {
    public String specId;
    public String planId;
    /**
     * An int, so only whole units; the cart requests use double quantities.
     */
    public int quantity;
    public List<String> barcodes;
}
