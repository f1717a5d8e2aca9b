/*
 * Collects one pending order's detail on top of BaseResponse: an OrderDetailBean, a list of
 * Bean_DataLine_SearchGood2 items, a list of Bean_Staff entries, a MemberItemBean, a DeliveryBean
 * and a MakeMember held as send. The fields order, orderItem, staffInfo and delivery are public,
 * while member and send are private and can only be read through their getters.
 */
package com.talvonia.tryshopping.entity.response.order;

import com.talvonia.tryshopping.entity.model.DeliveryBean;
import com.talvonia.tryshopping.entity.model.MakeMember;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import java.util.List;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PendOrderDetailResponse extends BaseResponse {
    public OrderDetailBean order;
    public List<Bean_DataLine_SearchGood2> orderItem;
    /**
     * Public with no getter, so callers read the field directly.
     */
    public List<Bean_Staff> staffInfo;
    private MemberItemBean member;
    public DeliveryBean delivery;
    private MakeMember send;

    public OrderDetailBean getOrder() {
        return order;
    }

    public List<Bean_DataLine_SearchGood2> getOrderItem() {
        return orderItem;
    }

    public MemberItemBean getMember() {
        return member;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public MakeMember getSend() {
        return send;
    }
}
