/*
 * Files a new repair demand with a type code and name, a fault description, a contact name and
 * phone, and images, all stored as passed.
 */
package com.talvonia.tryshopping.entity.request.find;

import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

@ApiCode("/core/app/Estate/Demand/Repair/Add")
public class RepairAddRequest extends BaseRequest {

    private String typeCode;/* 报修类型Code */
    private String typeName;/* 报修类型Name */
    private String details;/* 故障描述 */
    private String linkman;/* 联系人 */
    private String phone;/* 联系电话 */
    /**
     * The list is kept by reference, so later changes made by the caller are visible through this
     * request.
     */
    private List<ImageBean> images;/* 图片集合 */

    public RepairAddRequest(String typeCode, String typeName, String details, String linkman, String phone, List<ImageBean> images) {

        this.typeCode = typeCode;
        this.typeName = typeName;
        this.details = details;
        this.linkman = linkman;
        this.phone = phone;
        this.images = images;
    }

}
