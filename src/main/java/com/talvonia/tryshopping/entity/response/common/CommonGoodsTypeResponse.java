/*
 * Same package as BaseResponse, so it extends it without an import and adds nothing.
 */
package com.talvonia.tryshopping.entity.response.common;

public class CommonGoodsTypeResponse extends BaseResponse {

}
