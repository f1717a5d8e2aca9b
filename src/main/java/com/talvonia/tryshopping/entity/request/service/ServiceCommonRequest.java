/*
 * Builds a paged convenience-number list request from a type, a position and, optionally, search
 * filters. The two constructors differ only in whether they set the filters.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.request.common.PageRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 便民号码列表
 */

@ApiCode("/core/app/Convenience/List")
public class ServiceCommonRequest extends PageRequest {

    //类型：TG团购 SQ 社区商圈 FW 物业服务
    private String ctype;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    //搜索条件
    private List<FilterBean> searchBeans;

    /**
     * Longitude comes before latitude, and both are doubles, so swapping them compiles silently.
     * This constructor leaves searchBeans null.
     */
    public ServiceCommonRequest(String ctype, double longitude, double latitude) {
        this.ctype = ctype;
        this.longitude = longitude;
        // A primitive double, so if the caller has no position it must still send a number such as
        // 0.0.
        this.latitude = latitude;
    }

    /**
     * 便利号带搜索的请求
     * @param ctype 便利号类型
     * @param searchBeans   搜索条件
     */
    public ServiceCommonRequest(String ctype, double longitude, double latitude, List<FilterBean> searchBeans) {
        // Same argument order as the constructor above, plus filters at the end.
        this.ctype = ctype;
        this.longitude = longitude;
        this.latitude = latitude;
        // The filter list is kept by reference, not copied.
        this.searchBeans = searchBeans;
    }
}
