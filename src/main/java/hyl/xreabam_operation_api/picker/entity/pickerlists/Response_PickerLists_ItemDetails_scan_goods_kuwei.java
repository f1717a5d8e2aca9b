/*
 * Response carrying a storage location's id and name. Both fields decide equality and hashing, so
 * two locations with the same id but different names are distinct.
 */
package hyl.xreabam_operation_api.picker.entity.pickerlists;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_PickerLists_ItemDetails_scan_goods_kuwei extends BaseResponse_Reabam {



    /**
     * LocId :
     * LocName :
     */

    public String LocId;
    public String LocName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Response_PickerLists_ItemDetails_scan_goods_kuwei that = (Response_PickerLists_ItemDetails_scan_goods_kuwei) o;

        // A null field is equal only to null in the other object.
        if (LocId != null ? !LocId.equals(that.LocId) : that.LocId != null) return false;
        return LocName != null ? LocName.equals(that.LocName) : that.LocName == null;
    }

    @Override
    public int hashCode() {
        // Combines LocId and LocName in the same order equals checks them, keeping the two methods
        // consistent.
        int result = LocId != null ? LocId.hashCode() : 0;
        result = 31 * result + (LocName != null ? LocName.hashCode() : 0);
        return result;
    }
}
