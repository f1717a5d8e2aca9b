package com.talvonia.tryshopping.xsdkoperation.entity.index_5;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getIndexModuleTypeList extends BaseRequest_TokenId_Reabam {
//    moduleType	模块分类号	int	1
//    platformType	平台	int	1 web、2 app
    public int moduleType,platformType;
}
