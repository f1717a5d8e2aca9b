/*
 * Pairs an infoPage string with one TrainBean; either stays null when its value was never set.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.TrainBean;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class TrainDetailResponse extends BaseResponse {
    private String infoPage;
    private TrainBean trainInfo;

    public String getInfoPage() {
        return infoPage;
    }

    public TrainBean getTrainInfo() {
        return trainInfo;
    }
}
