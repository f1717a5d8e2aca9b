/*
 * Carries the fields of PageRequest plus member, company, sword, type and filter fields for the
 * member trades path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * desc   :交易记录列表
 */

@ApiCode("/retail/app/Business/Member/Trades")
public class TradesRequest extends PageRequest {

    /**
     * Public fields: only memberId and searchBeans are set by any constructor, and the rest stay
     * null or zero unless callers assign them.
     */
    public String companyId;
    public String sword;
    public int type;// 类别
    public String memberId;
    public List<FilterBean> searchBeans;


    public TradesRequest(String memberId, List<FilterBean> searchBeans) {
        this.memberId = memberId;
        this.searchBeans = searchBeans;
    }
    public TradesRequest(String memberId) {
        this.memberId = memberId;
    }
    public TradesRequest() {
    }

}
