/*
 * zyxc unique-code scan request carrying one barcode string.
 */
package hyl.xreabam_operation_api.picker.entity.scan_order_zyxc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_Scan_Order_Unique_Code extends BaseRequest_TokenId_Reabam {
    public String barcode;
}
