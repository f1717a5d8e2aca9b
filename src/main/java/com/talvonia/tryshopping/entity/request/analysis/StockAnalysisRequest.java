/*
 * Request for the stock analysis detail page; besides its ApiCode path it adds nothing to
 * BaseRequest.
 */
package com.talvonia.tryshopping.entity.request.analysis;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/UserCenter/StockAnalysis/DetailPage")
public class StockAnalysisRequest extends BaseRequest {
}
