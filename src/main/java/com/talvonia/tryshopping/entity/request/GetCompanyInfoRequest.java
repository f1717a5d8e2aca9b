/*
 * Declares no fields of its own; any request data comes from BaseRequest alone.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/System/GetCompanyAuthInfo")
public class GetCompanyInfoRequest extends BaseRequest {

}
