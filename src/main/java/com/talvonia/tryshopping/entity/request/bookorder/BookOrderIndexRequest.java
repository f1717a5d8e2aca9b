/*
 * An empty BaseRequest subclass, with no fields and no ApiCode path.
 */
package com.talvonia.tryshopping.entity.request.bookorder;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;

public class BookOrderIndexRequest extends BaseRequest {

}
