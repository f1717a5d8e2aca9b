/*
 * store_management send-scan request submitting this package's ScanRecords list for one orderId;
 * the list stays null until assigned.
 */
package hyl.xreabam_operation_api.store_management.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_PickerLists_ItemDetails_send_scan extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public List<ScanRecords> scanRecords;
}
