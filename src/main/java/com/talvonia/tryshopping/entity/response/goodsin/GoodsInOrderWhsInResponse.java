/*
 * Subclass of BaseResponse that adds no members of its own.
 */
package com.talvonia.tryshopping.entity.response.goodsin;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class GoodsInOrderWhsInResponse extends BaseResponse {

}
