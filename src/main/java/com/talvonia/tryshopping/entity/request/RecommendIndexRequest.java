/*
 * Adds no fields; all its data comes from PageRequest, under the recommend-info list path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/MsgCenter/RecommendInfo/List")
public class RecommendIndexRequest extends PageRequest {

}
