/*
 * Header of one relocation record: number, status, quantity, warehouse, creator, editor, times and
 * remark. The same fields exist here and on the nested data object of this class, so a reader must
 * know which level the reply fills.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.storage_relocate;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_getStorageRelocateDetailInfo extends BaseResponse_Reabam {
    //ID
    public String id;
    //单据编号
    public String recordNo;
    //状态code
    public String statusCode;
    //状态名称
    public String statusName;
    //总数量
    public double totalQuantity;
    //仓库名称
    public String whsName;
    //仓库ID
    public String whsId;
    //创建人
    public String createName;
    //创建时间
    public String createDate;
    //修改人
    public String modifyName;
    //修改时间
    public String modifyDate;
    //备注
    public String remark;

    public Response_getStorageRelocateDetailInfo data;
}
