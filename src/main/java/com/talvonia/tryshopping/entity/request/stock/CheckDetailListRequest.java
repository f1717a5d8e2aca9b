/*
 * Asks for a page of items on one stock-check voucher, adding to the paging that PageRequest
 * holds. All fields are public, so a caller can use the no-argument constructor and assign fields
 * directly. subTypeCode is set by none of the constructors.
 */
package com.talvonia.tryshopping.entity.request.stock;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/inventory/check/checkvouch/app/itemList")
public class CheckDetailListRequest extends PageRequest {
    public String subTypeCode;
    public String ckvId;
    public String keyword;//模糊搜索关键字
    public List<FilterBean> searchBeans;

    public CheckDetailListRequest() {
    }

    public CheckDetailListRequest(String ckvId) {
        this.ckvId = ckvId;
    }

    public CheckDetailListRequest(String ckvId, String keyword, List<FilterBean> searchBeans) {
        this.ckvId = ckvId;
        this.keyword = keyword;
        this.searchBeans = searchBeans;
    }
}
