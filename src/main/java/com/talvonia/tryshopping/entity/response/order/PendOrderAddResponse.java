/*
 * Subclass of BaseResponse with no fields or methods of its own.
 */
package com.talvonia.tryshopping.entity.response.order;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PendOrderAddResponse extends BaseResponse {

}
