/*
 * One menu entry with a name, a code and a list of child entries. The fields are public, and only
 * the name and the children have setters; setChildrens stores the given list by reference.
 */
package com.talvonia.tryshopping.entity.model;

import java.util.List;

public class MenuBean {
    public String funName;
    public List<MenuChildBean> childrens;
    public String funCode;

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setChildrens(List<MenuChildBean> childrens) {
        this.childrens = childrens;
    }
}
