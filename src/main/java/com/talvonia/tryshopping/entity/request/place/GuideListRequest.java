/*
 * Paged guide-list query whose fields are public.
 */
package com.talvonia.tryshopping.entity.request.place;

import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Business/Guide/List")
public class GuideListRequest extends PageRequest{
    /**
     * No constructor sets companyId, so callers assign it after building.
     */
    public String companyId; //商家Id
    public String filterType; //展示方式
    public String sword;//筛选列表用的搜索关键字

    public GuideListRequest(String filterType, String sword) {
        this.filterType = filterType;
        this.sword = sword;
    }

    /**
     * Leaves filterType and sword null.
     */
    public GuideListRequest() {
    }
}
