/*
 * Carries a begin and an end date for the request tagged with the sales-analysis detail path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/UserCenter/SalesAnalysis/DetailPage")
public class ManageAboutRequest extends BaseRequest {

    /**
     * Plain strings, with no format or order check.
     */
    private String beginDate;
    private String endDate;

    public ManageAboutRequest(String beginDate, String endDate) {
        this.beginDate = beginDate;
        this.endDate = endDate;
    }
}
