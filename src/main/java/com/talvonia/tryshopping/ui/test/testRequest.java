/*
 * Paged request whose ApiCode value AnnotationUtils.getApiCode returns for its instances.
 */
package com.talvonia.tryshopping.ui.test;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/retail-order-front/app/Business/Order/List")
public class testRequest extends PageRequest {
}
