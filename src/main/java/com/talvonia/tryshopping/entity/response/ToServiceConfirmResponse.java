/*
 * Reply for confirming a service, holding the service record as a ServiceItemBean, the predicted
 * service registration, the member and the order's goods lines. Each part is a private field read
 * through a getter that returns the same object rather than a copy, and any part the reply did not
 * fill stays null.
 */
package com.talvonia.tryshopping.entity.response;

import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.model.ServiceRegisterBean;
import java.util.List;
import java.util.ArrayList;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ToServiceConfirmResponse extends BaseResponse {
    private ServiceItemBean service;
    private ServiceRegisterBean predict;
    private MemberItemBean member;
    private List<CommonGoodsInfoBean> orderItem;

    public ServiceItemBean getService() {
        return service;
    }

    public ServiceRegisterBean getPredict() {
        return predict;
    }

    public MemberItemBean getMember() {
        return member;
    }

    public List<CommonGoodsInfoBean> getOrderItem() {
        return orderItem;
    }
}
