/*
 * Builds a complaint or repair submission from a type code and name, a description, contact
 * details and images, all set once by a single constructor.
 */
package com.talvonia.tryshopping.entity.request.service;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 维修申请-提交维修
 */

@ApiCode("/core/app/Estate/Demand/Proposal/Add")
public class ComplainAddRequest extends BaseRequest {

    //2：投诉建议，6：维修报修
    private String typeCode;
    //投诉建议，维修报修
    private String typeName;
    //描述内容
    private String details;
    //联系人
    private String linkman;
    //联系电话
    private String phone;
    //图片列表
    private List<ImageBean> images;

    /**
     * typeCode and typeName are separate arguments, so the caller must pass a matching pair, such
     * as "6" with the repair name, because nothing here checks that they agree.
     */
    public ComplainAddRequest(String typeCode, String typeName, String details, String linkman,
                              String phone, List<ImageBean> images) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.details = details;
        this.linkman = linkman;
        this.phone = phone;
        // The caller's list is kept by reference rather than copied.
        this.images = images;
    }
}
