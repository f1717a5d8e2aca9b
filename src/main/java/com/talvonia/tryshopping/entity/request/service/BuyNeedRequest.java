package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 *  优化采购接口   求购
 */

@ApiCode("/core/app/Business/MbReq/getList")
public class BuyNeedRequest extends PageRequest {

    private String dataType;
    private String orderField;
    private String orderSort;

    private List<FilterBean> searchBeans;

    /**
     * 供应求购首页初始化
     * @param dataType  采购、求购类型
     */
    public BuyNeedRequest(String dataType) {
        // orderField, orderSort and searchBeans stay null with this constructor.
        this.dataType = dataType;
    }

    /**
     * 供应求购进入搜索界面
     * @param dataType  采购、求购类型
     * @param searchBeans   搜索条件
     */
    public BuyNeedRequest(String dataType, List<FilterBean> searchBeans) {
        // The sort fields stay null here; only dataType and the filter list are set.
        this.dataType = dataType;
        this.searchBeans = searchBeans;
    }

    /**
     * 带搜索条件的构造方法
     * @param dataType  1采购、2求购
     * @param orderField    排序类型
     * @param orderSort 排序方式
     * @param searchBeans   搜索条件
     */
    public BuyNeedRequest(String dataType, String orderField, String orderSort,
                          List<FilterBean> searchBeans) {
        // searchBeans is stored by reference, so changes the caller makes to the list afterwards
        // are reflected in this request.
        this.dataType = dataType;
        this.orderField = orderField;
        this.orderSort = orderSort;
        this.searchBeans = searchBeans;
    }
}
