/*
 * Holds one province record that Gson fills from the province JSON; its ProID is matched against
 * each city's ProID when cities are grouped under province names. equals and hashCode both use all
 * four fields, so equal records hash alike.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address;

import java.io.Serializable;

public class Bean_Sheng implements Serializable {

    public int ProID;
    public String name;
    public String ProRemark;
    public int ProSort;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bean_Sheng sheng = (Bean_Sheng) o;

        if (ProID != sheng.ProID) return false;
        if (ProSort != sheng.ProSort) return false;
        // A null name equals only another null name.
        if (name != null ? !name.equals(sheng.name) : sheng.name != null) return false;
        return ProRemark != null ? ProRemark.equals(sheng.ProRemark) : sheng.ProRemark == null;
    }

    @Override
    public int hashCode() {
        int result = ProID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + ProSort;
        result = 31 * result + (ProRemark != null ? ProRemark.hashCode() : 0);
        return result;
    }
}
