package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 意见诉求接口
 */

@ApiCode("/core/app/Estate/Demand/Proposal/List")
public class ComplainRequest extends PageRequest {
}
