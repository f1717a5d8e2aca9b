/*
 * One scan entry on a picker list: order item, location, goods and batch labels, barcode, batch,
 * quantity and unique code. equals and hashCode cover all seven string fields but not quantity.
 * Two records that differ only in quantity are therefore equal, and a set keeps just one of them.
 */
package hyl.xreabam_operation_api.picker.entity.pickerlists;

public class ScanRecords {
    /**
     * orderItemId :
     * locId :
     * barcode :
     * batch :
     * quantity : 0
     * uniqueCode :
     */

    public String orderItemId;
    public String locId;
    /**
     * locName, goodsName and piciName start as empty strings, not null. Records built without them
     * still compare field by field with the non-null branch.
     */
    public String locName="";

    public String goodsName="";
    public String piciName="";
    public String barcode;
    public String batch;
    public int quantity;
    public String uniqueCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanRecords that = (ScanRecords) o;

        if (orderItemId != null ? !orderItemId.equals(that.orderItemId) : that.orderItemId != null)
            return false;
        if (locId != null ? !locId.equals(that.locId) : that.locId != null) return false;
        if (barcode != null ? !barcode.equals(that.barcode) : that.barcode != null) return false;
        if (batch != null ? !batch.equals(that.batch) : that.batch != null) return false;
        if (uniqueCode != null ? !uniqueCode.equals(that.uniqueCode) : that.uniqueCode != null)
            return false;
        if (locName != null ? !locName.equals(that.locName) : that.locName != null) return false;
        if (goodsName != null ? !goodsName.equals(that.goodsName) : that.goodsName != null)
            return false;
        return piciName != null ? piciName.equals(that.piciName) : that.piciName == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, with a null field counting as
        // 0. int overflow simply wraps. It uses the same seven fields as equals.
        int result = orderItemId != null ? orderItemId.hashCode() : 0;
        result = 31 * result + (locId != null ? locId.hashCode() : 0);
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 31 * result + (batch != null ? batch.hashCode() : 0);
        result = 31 * result + (uniqueCode != null ? uniqueCode.hashCode() : 0);
        result = 31 * result + (locName != null ? locName.hashCode() : 0);
        result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
        result = 31 * result + (piciName != null ? piciName.hashCode() : 0);
        return result;
    }
}
