/*
 * store_management request binding a barcode to a pcode, both plain strings.
 */
package hyl.xreabam_operation_api.store_management.entity.bindbarcode;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_BindBarCode extends BaseRequest_TokenId_Reabam {
    public String barcode;
    public String pcode;
}
