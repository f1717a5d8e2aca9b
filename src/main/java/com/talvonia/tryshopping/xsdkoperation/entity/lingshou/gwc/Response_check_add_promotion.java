/*
 * Response carrying the result of checking whether a promotion can join the cart.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_check_add_promotion extends BaseResponse_Reabam {

    /**data	Object		*/
    public Bean_check_add_promotion data;
}
