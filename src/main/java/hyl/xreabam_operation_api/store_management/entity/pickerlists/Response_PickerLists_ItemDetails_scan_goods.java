/*
 * Holds the server's reply to a goods scan, adding an order item id, a barcode, a numeric barcode
 * type and its name to the shared BaseResponse_Reabam fields. It defines value equality over these
 * four fields only.
 */
package hyl.xreabam_operation_api.store_management.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_PickerLists_ItemDetails_scan_goods extends BaseResponse_Reabam {

    public String orderItemId;
    public String barcode;
    public int barcodeType;
    public String barcodeTypeName;


    /**
     * Requires the exact same class, so a subclass instance is never equal. Inherited base fields
     * are not compared, so two replies that differ only in those fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Response_PickerLists_ItemDetails_scan_goods that = (Response_PickerLists_ItemDetails_scan_goods) o;

        if (barcodeType != that.barcodeType) return false;
        if (orderItemId != null ? !orderItemId.equals(that.orderItemId) : that.orderItemId != null)
            return false;
        if (barcode != null ? !barcode.equals(that.barcode) : that.barcode != null) return false;
        return barcodeTypeName != null ? barcodeTypeName.equals(that.barcodeTypeName) : that.barcodeTypeName == null;
    }

    /**
     * Combines the same four fields as equals, with null counted as 0. For example, with all
     * strings null and barcodeType 2, the steps are 0, then 0, then 2, then 31*2+0, which gives
     * 62.
     */
    @Override
    public int hashCode() {
        int result = orderItemId != null ? orderItemId.hashCode() : 0;
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + barcodeType;
        result = 31 * result + (barcodeTypeName != null ? barcodeTypeName.hashCode() : 0);
        return result;
    }
}
