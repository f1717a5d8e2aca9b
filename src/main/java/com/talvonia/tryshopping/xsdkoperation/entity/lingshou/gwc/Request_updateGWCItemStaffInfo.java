/*
 * Request to set the staff assigned to one cart item, which is identified by item key, spec id and
 * product type.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_updateGWCItemStaffInfo extends BaseRequest_TokenId_Reabam {
    public String itemKey;
    public String specId;
    public int productType;
    public List<Bean_Staff> staffInfo;
}
