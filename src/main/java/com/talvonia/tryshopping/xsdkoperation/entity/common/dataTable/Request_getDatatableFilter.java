/*
 * Token-carrying request for the filter parameters of one data table.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common.dataTable;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_getDatatableFilter extends BaseRequest_TokenId_Reabam {
    public String datatableId;
}
