/*
 * A code-and-content tag in which content is public and code is private with only a getter.
 */
package com.talvonia.tryshopping.entity.model;

import java.io.Serializable;

public class Labels implements Serializable {
    private String code;
    public String content;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
