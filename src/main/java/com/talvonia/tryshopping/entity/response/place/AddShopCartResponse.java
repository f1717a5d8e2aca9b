/*
 * Declares no fields; all its content comes from BaseResponse alone.
 */
package com.talvonia.tryshopping.entity.response.place;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class AddShopCartResponse extends BaseResponse {

}
