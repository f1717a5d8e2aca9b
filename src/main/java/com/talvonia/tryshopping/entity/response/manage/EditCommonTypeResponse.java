/*
 * Subclass of BaseResponse that adds no members of its own.
 */
package com.talvonia.tryshopping.entity.response.manage;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class EditCommonTypeResponse extends BaseResponse {

}
