/*
 * Requests one body check result by its reportId. The id is the only field and is set once in the
 * constructor, since there is no setter.
 */
package com.talvonia.tryshopping.entity.request.member;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

/**
 * 体质详情 单独页面  专用请求
 */
@ApiCode("/core/app/BodyCheck/CheckResult/Detail")
public class CheckResultDetailRequest extends BaseRequest {
    private String reportId;// 查询条件id

    public CheckResultDetailRequest(String reportId) {
        this.reportId = reportId;
    }
}
