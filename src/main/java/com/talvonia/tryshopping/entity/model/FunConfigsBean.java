/*
 * Holds one function code string, read through its getter only.
 */
package com.talvonia.tryshopping.entity.model;

import java.util.List;

public class FunConfigsBean {
    private String funCode;

    public String getFunCode() {
        return funCode;
    }
}
