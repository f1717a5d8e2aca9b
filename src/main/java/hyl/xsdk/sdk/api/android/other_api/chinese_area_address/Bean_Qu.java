/*
 * Holds one district record that Gson fills from the district JSON, tied to its city through
 * CityID. equals and hashCode both use all four fields, and two null strings or objects count as
 * equal.
 */
package hyl.xsdk.sdk.api.android.other_api.chinese_area_address;

import java.io.Serializable;

public class Bean_Qu implements Serializable {
    public int Id;
    public String DisName;
    public int CityID;
    public Object DisSort;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Bean_Qu qu = (Bean_Qu) o;

        if (Id != qu.Id) return false;
        if (CityID != qu.CityID) return false;
        if (DisName != null ? !DisName.equals(qu.DisName) : qu.DisName != null) return false;
        return DisSort != null ? DisSort.equals(qu.DisSort) : qu.DisSort == null;
    }

    @Override
    public int hashCode() {
        int result = Id;
        // A null field adds 0, so records that are equal under equals also get the same hash.
        result = 31 * result + (DisName != null ? DisName.hashCode() : 0);
        result = 31 * result + CityID;
        result = 31 * result + (DisSort != null ? DisSort.hashCode() : 0);
        return result;
    }
}
