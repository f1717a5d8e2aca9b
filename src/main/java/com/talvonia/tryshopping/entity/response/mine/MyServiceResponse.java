/*
 * Subclass of BaseResponse with no fields or methods of its own.
 */
package com.talvonia.tryshopping.entity.response.mine;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class MyServiceResponse extends BaseResponse {

}
