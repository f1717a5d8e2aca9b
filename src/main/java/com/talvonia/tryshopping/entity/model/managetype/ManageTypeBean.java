/*
 * Tree node with a code, a name and a list of child nodes of the same type.
 */
package com.talvonia.tryshopping.entity.model.managetype;

import java.util.List;

public class ManageTypeBean {
    private String typeCode;
    private String typeName;
    /**
     * A null or empty list means the node has no children when the tree is walked recursively.
     */
    private List<ManageTypeBean> childrens;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ManageTypeBean> getChildrens() {
        return childrens;
    }
}
