/*
 * Requests a page of suppliers, sorted by supField and supSort and narrowed by listType, keyWord
 * and extra filters. Its single constructor sets all five fields.
 */
package com.talvonia.tryshopping.entity.request.purchase;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/** 供货商列表 */
@ApiCode("/core/app/Business/Supplier/SupplierList")
public class SupplierRequest extends PageRequest {

    public SupplierRequest(String supField, String supSort, String listType, String keyWord, List<FilterBean> searchBeans) {
        this.supField = supField;
        this.supSort = supSort;
        this.listType = listType;
        this.keyWord = keyWord;
        this.searchBeans = searchBeans;
    }

    /**
     * These are named supField and supSort, not field and sort as in the order, arrival and return
     * list requests.
     */
    private String supField;//Name名称
    private String supSort;//ASC升序; DESC降序
    private String listType;//ACTIVE连接; UNACTIVE断开
    private String keyWord;//Name名称；Phone手机号码；Address地址；Linkman联系人

    private List<FilterBean> searchBeans;
}
