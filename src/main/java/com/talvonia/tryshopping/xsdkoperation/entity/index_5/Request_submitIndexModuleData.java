package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_submitIndexModuleData extends BaseRequest_TokenId_Reabam {

//    userId	用户id	String	M_BySession
//    platformType	平台	int	1 web、2 app   ---写死1
//    userModuleReqList	模块对象集合	List

    public String userId;
    /**
     * The note above fixes this at 1, which is the web code here.
     */
    public int platformType;
    public List<Bean_submit_module_info> userModuleReqList;
}
