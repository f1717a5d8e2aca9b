/*
 * picker send-scan request submitting a scanRecords list for one orderId and typeCode; the list
 * stays null until the caller assigns one.
 */
package hyl.xreabam_operation_api.picker.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_PickerLists_ItemDetails_send_scan extends BaseRequest_TokenId_Reabam {
    public String orderId;
    public String typeCode;
    public List<ScanRecords> scanRecords;
}
