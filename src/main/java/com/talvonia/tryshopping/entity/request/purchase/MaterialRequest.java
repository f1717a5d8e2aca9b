/*
 * Requests a page of materials filtered by dataType, ordered by orderType and matched by keyword,
 * with optional extra filters. The two constructors differ only in whether searchBeans is set.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 物料列表 */
@ApiCode("/core/app/Product/GetMaterialList")
public class MaterialRequest extends PageRequest {

    public MaterialRequest(String dataType, String orderType, String keyword, List<FilterBean> searchBeans) {
        this.dataType = dataType;
        this.orderType = orderType;
        this.keyword = keyword;
        this.searchBeans = searchBeans;
    }

    /**
     * With this constructor searchBeans stays null rather than holding an empty list.
     */
    public MaterialRequest(String dataType, String orderType, String keyword) {
        this.dataType = dataType;
        this.orderType = orderType;
        this.keyword = keyword;
    }

    private String dataType;        //HIDDEN隐藏;ACTIVE可用
    /**
     * Unlike the order and arrival list requests, this one has no sort field, only a sort
     * direction.
     */
    private String orderType;       //ASC生序; DESC降序
    private String keyword;         //全字匹配
    private List<FilterBean> searchBeans;
}
