package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 物业欠费查询
 */

@ApiCode("/core/app/Estate/Fee/List")
public class PropertyFreeRequest extends PageRequest {
}
