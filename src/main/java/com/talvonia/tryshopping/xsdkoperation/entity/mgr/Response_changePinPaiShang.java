/*
 * Response paired by name with Request_changePinPaiShang, carrying a tokenId, user and group
 * identifiers, and the MenuBean and FunConfigsBean lists returned with them.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.mgr;

import com.talvonia.tryshopping.entity.model.FunConfigsBean;
import com.talvonia.tryshopping.entity.model.MenuBean;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_changePinPaiShang extends BaseResponse_Reabam{
    public String ErrorCode;
    public String tokenId;
    public String userCode;
    public String fid;
    public String groupId;
    public String groupName;
    public String groupCode;
    public List<MenuBean> menus;
    public List<FunConfigsBean> funs;
}
