/*
 * Groups one service's data: the ServiceItemBean, the MemberItemBean, ordered goods, a
 * ServiceRegisterBean named predict and a ServiceConfirmBean.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.ServiceConfirmBean;
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.entity.model.ServiceRegisterBean;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceDetailResponse extends BaseResponse {
    private ServiceItemBean service;
    private MemberItemBean member;
    /**
     * Member and orderItem share their types with ServiceRecordResponse, which carries only these
     * two parts.
     */
    private List<CommonGoodsInfoBean> orderItem;
    /**
     * The field name predict differs from its type ServiceRegisterBean; the getter follows the
     * field name.
     */
    private ServiceRegisterBean predict;
    private ServiceConfirmBean confirm;

    public ServiceItemBean getService() {
        return service;
    }

    public MemberItemBean getMember() {
        return member;
    }

    public List<CommonGoodsInfoBean> getOrderItem() {
        return orderItem;
    }

    public ServiceRegisterBean getPredict() {
        return predict;
    }

    public ServiceConfirmBean getConfirm() {
        return confirm;
    }
}
