/*
 * Response that carries a list of Bean_Data_p007 objects. data stays null until it is assigned, so
 * check it before iterating.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.shopcart.diejia_cuxiao;

import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_p007;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getRetailP008Promotion extends BaseResponse_Reabam {

    public List<Bean_Data_p007> data;
}
