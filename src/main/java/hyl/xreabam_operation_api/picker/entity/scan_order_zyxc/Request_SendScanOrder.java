/*
 * zyxc send request submitting ScanRecords from the picker pickerlists package for one orderId;
 * unlike the picker send-scan request it carries no typeCode.
 */
package hyl.xreabam_operation_api.picker.entity.scan_order_zyxc;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;
import hyl.xreabam_operation_api.picker.entity.pickerlists.ScanRecords;

import java.util.List;

public class Request_SendScanOrder extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public List<ScanRecords> scanRecords;
}
