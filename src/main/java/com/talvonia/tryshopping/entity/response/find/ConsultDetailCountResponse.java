/*
 * Adds three read-only values to BaseResponse: an infoPage string, an isCollect string and a
 * ConsultBean held as householdInfo. Nothing in the class assigns them, so each stays null unless
 * set from outside the class.
 */
package com.talvonia.tryshopping.entity.response.find;

import com.talvonia.tryshopping.entity.model.ConsultBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ConsultDetailCountResponse extends BaseResponse {
    private String infoPage;
    private String isCollect;
    private ConsultBean householdInfo;

    public String getInfoPage() {
        return infoPage;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public ConsultBean getHouseholdInfo() {
        return householdInfo;
    }
}
