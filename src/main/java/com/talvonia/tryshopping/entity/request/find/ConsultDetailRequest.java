/*
 * Requests the Household DetailPage path for one entry, whereas for Business the DetailPage path
 * belongs to BusinessDetailPageRequest instead.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/Household/DetailPage")
public class ConsultDetailRequest extends BaseRequest {
    private String infoId;/* 信息Id */

    public ConsultDetailRequest(String infoId) {
        this.infoId = infoId;
    }
}
