/*
 * Request body that deletes shelves in one call by listing their ids.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.good_info.shelves;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_deleteShelves extends BaseRequest_TokenId_Reabam {

    public List<String> ids;

}
