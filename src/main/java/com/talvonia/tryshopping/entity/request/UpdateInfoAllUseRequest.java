/*
 * Adds no fields beyond BaseRequest; it is tagged with the UpdRefUName path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/UserCenter/UpdRefUName")
public class UpdateInfoAllUseRequest extends BaseRequest {

}
