/*
 * Groups Bean_Data_car entries under a typeName; equals and hashCode compare only typeName, so
 * carTypes never affects set or map membership.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import java.util.ArrayList;
import java.util.List;

public class BeanCarList {
    public String typeName;
    public List<Bean_Data_car> carTypes = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BeanCarList)) return false;
        BeanCarList that = (BeanCarList) o;
        // Two null names count as equal, and two groups named "A" match whatever cars each holds;
        // hashCode returns 0 for null to stay consistent.
        return typeName == null ? that.typeName == null : typeName.equals(that.typeName);
    }

    @Override
    public int hashCode() {
        return typeName == null ? 0 : typeName.hashCode();
    }
}
