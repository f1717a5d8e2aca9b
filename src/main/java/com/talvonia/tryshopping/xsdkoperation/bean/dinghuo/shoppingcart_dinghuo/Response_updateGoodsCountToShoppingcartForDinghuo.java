/*
 * Response to a cart quantity update that carries a list of item keys.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_updateGoodsCountToShoppingcartForDinghuo extends BaseResponse_Reabam implements Serializable {


    /**
     * Holds another instance of this same class, so the item keys may sit one level down, in
     * data.itemKeys.
     */
    public Response_updateGoodsCountToShoppingcartForDinghuo data;

    public List<String> itemKeys;

}
