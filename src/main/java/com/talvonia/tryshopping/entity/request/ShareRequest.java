/*
 * Builds a company share-url request from a content type and a share target, with an optional
 * content id and srId; each of the three constructors also reads CompanyId from PreferenceUtil
 * when the object is built.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Company/getShareUrl")
public class ShareRequest extends BaseRequest {


    private String contentType;// 内容类型
    private String shareTarget;
    private String companyId;
    private String contentId;// 内容编号
    private String srId;// 招聘人才编号

    /**
     * The company id is read at construction, so a later change to the stored value is not
     * reflected in this object.
     */
    public ShareRequest(String contentType, String shareTarget, String contentId, String srId) {
        this.contentType = contentType;
        this.shareTarget = shareTarget;
        this.contentId = contentId;
        this.srId = srId;
        this.companyId = PreferenceUtil.getString("CompanyId");
    }
    /**
     * Leaves srId null.
     */
    public ShareRequest(String contentType, String shareTarget, String contentId) {
        this.contentType = contentType;
        this.shareTarget = shareTarget;
        this.contentId = contentId;
        this.companyId = PreferenceUtil.getString("CompanyId");
    }
    /**
     * Leaves contentId and srId null.
     */
    public ShareRequest(String contentType,String shareTarget) {
        this.contentType = contentType;
        this.shareTarget = shareTarget;
        this.companyId = PreferenceUtil.getString("CompanyId");
    }

}
