package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.checkStock;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

/**
 * The payload nests in data of the same type; isAllowToSubmitOrder is false unless set, and covers
 * both stock and the main product/gift exclusion.
 */
public class Response_checkShopCartStock extends BaseResponse_Reabam{
    /**additionProducts	Array:Object	加购商品库存不足商品详情
     itemId	String	商品ID
     specId	String	规格ID
     itemName	String	商品名称
     specName	String	规格名称*/
    public List<Bean_checkShopCartStock_info> additionProducts;
    /**产品
     * [参数结构同上，略]*/
    public List<Bean_checkShopCartStock_info> products;
    /**赠品*/
    public List<Bean_checkShopCartStock_info> giftProducts;

    /**	可允许提交订单操作（商品库存、主产品赠品互斥）*/
    public boolean isAllowToSubmitOrder;


    /**data	Object
     */
    public Response_checkShopCartStock data;
}
