/*
 * Paged request for the Discover/Train/MyCollect path in @ApiCode, adding nothing to PageRequest.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Train/MyCollect")
public class MyTrainListRequest extends PageRequest {

}
