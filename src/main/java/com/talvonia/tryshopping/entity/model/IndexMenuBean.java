/*
 * Menu entry holding a code, a name, a show flag, a type and a list of child entries; two entries
 * are equal when code and name match, null-safely, whatever the other fields hold.
 */
package com.talvonia.tryshopping.entity.model;

import com.talvonia.tryshopping.xsdkoperation.bean.login.Bean_Children_qbi;

import java.util.List;

public class IndexMenuBean {

    public String code;
	public String name;
    public boolean isShow;
    public int type;
    public List<Bean_Children_qbi> qbiChildren;

    /**
     * Leaves type 0, isShow false and qbiChildren null.
     */
    public IndexMenuBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public IndexMenuBean(String code, String name, int type, List<Bean_Children_qbi> qbiChildren) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.qbiChildren = qbiChildren;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndexMenuBean that = (IndexMenuBean) o;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Combines code then name with the usual 31 multiplier, a null contributing 0, matching
        // the fields equals compares; type, isShow and qbiChildren never affect the hash.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
