/*
 * Request to replace the staff list for a whole shopping cart, which is identified by its cart
 * key.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc;

import com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result.Bean_Staff;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_updateGWCStaffInfo extends BaseRequest_TokenId_Reabam {
    public String shopCartKey;
    public List<Bean_Staff> staffInfo;
}
