/*
 * Declares nothing beyond BaseRequest, so it behaves exactly like its parent.
 */
package com.talvonia.tryshopping.entity.request.activity;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;

public class ActivityRequest extends BaseRequest {

}
