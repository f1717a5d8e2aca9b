/*
 * Holds one city record that Gson fills from the city JSON; it points to its province through
 * ProID, and district records point to it through CityID. equals and hashCode both use all four
 * fields.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address;

import java.io.Serializable;

public class Bean_Shi implements Serializable {
    public int CityID;
    public String name;
    public int ProID;
    public int CitySort;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bean_Shi shi = (Bean_Shi) o;

        if (CityID != shi.CityID) return false;
        if (ProID != shi.ProID) return false;
        if (CitySort != shi.CitySort) return false;
        // The name is compared last and null-safely, so two null names count as equal.
        return name != null ? name.equals(shi.name) : shi.name == null;
    }

    @Override
    public int hashCode() {
        int result = CityID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + ProID;
        result = 31 * result + CitySort;
        return result;
    }
}
