/*
 * Response carrying a list of Bean_banci entries, a separate current Bean_banci, and a
 * Bean_class_group_info for the duty staff.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kaiban_jiaoban;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_banci extends BaseResponse_Reabam implements Serializable {

    public List<Bean_banci> DataLine;
    public Bean_banci current; // 0 默认最近开班班次 ，当被避免需要选班次时 ，显示最近班次就行
    public Bean_class_group_info dutyStaff;


}
