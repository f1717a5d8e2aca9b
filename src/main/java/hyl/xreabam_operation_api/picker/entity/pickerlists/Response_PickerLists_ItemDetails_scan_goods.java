/*
 * Response for one scanned goods item on a picker list, with its order item, item id, name,
 * barcode and barcode type. Equality and hashing use only orderItemId and barcode, so two scans of
 * one barcode against one order item count as the same entry in a HashSet or HashMap.
 */
package hyl.xreabam_operation_api.picker.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_PickerLists_ItemDetails_scan_goods extends BaseResponse_Reabam {



    /**
     * orderItemId :
     * itemId :
     * itemName :
     * barcode :
     * barcodeType : 0
     * barcodeTypeName :
     */

    public String orderItemId;
    public String itemId;
    public String itemName;
    public String barcode;
    public int barcodeType;
    public String barcodeTypeName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Response_PickerLists_ItemDetails_scan_goods that = (Response_PickerLists_ItemDetails_scan_goods) o;

        if (orderItemId != null ? !orderItemId.equals(that.orderItemId) : that.orderItemId != null)
            return false;
        return barcode != null ? barcode.equals(that.barcode) : that.barcode == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects always get equal hashes.
        int result = orderItemId != null ? orderItemId.hashCode() : 0;
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        return result;
    }
}
