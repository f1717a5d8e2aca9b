/*
 * Builds one request body for moving stock between two sides. All sixteen fields are private, are
 * set only in the constructor and have no getters or setters.
 */
package com.talvonia.tryshopping.entity.request.allot;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

import java.util.List;

/**
 * 调拨单新增(编辑时同一请求体发往另一路径). The fields carry the names the screen passes them under: type, warehouses,
 * remark, goods, reason, save type ("ND" for a draft), order id, arrival date, attachments and departments.
 */
@ApiCode("/core/app/Allot/Order/Add")
public class AllotConfirmRequest extends BaseRequest {
    private String typeCode;
    private String typeName;
    private String outWhsId;
    private String outWhsName;
    private String inWhsId;
    private String inWhsName;
    private String remark;
    /**
     * Kept by reference, as is attachmentIds, so a caller that later changes either list also
     * changes this request.
     */
    private List<StockUpBean> itemList;
    private String reason;
    private String reasonId;
    private String saveType;
    private String orderId;
    private String arrivedDate;
    private List<String> attachmentIds;
    private String inCompanyDepartmentId;
    private String outCompanyDepartmentId;

    /**
     * Sixteen positional arguments, many of them adjacent Strings. Swapping two of them, such as
     * outWhsId and inWhsId, still compiles, so each call site must match this order exactly. No
     * argument is checked, so null is accepted anywhere.
     */
    public AllotConfirmRequest(String typeCode, String typeName, String outWhsId, String outWhsName, String inWhsId, String inWhsName, String remark, List<StockUpBean> itemList, String reason, String reasonId, String saveType, String orderId, String arrivedDate, List<String> attachmentIds, String inCompanyDepartmentId, String outCompanyDepartmentId) {
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.outWhsId = outWhsId;
        this.outWhsName = outWhsName;
        this.inWhsId = inWhsId;
        this.inWhsName = inWhsName;
        this.remark = remark;
        this.itemList = itemList;
        this.reason = reason;
        this.reasonId = reasonId;
        this.saveType = saveType;
        this.orderId = orderId;
        this.arrivedDate = arrivedDate;
        this.attachmentIds = attachmentIds;
        this.inCompanyDepartmentId = inCompanyDepartmentId;
        this.outCompanyDepartmentId = outCompanyDepartmentId;
    }
}
