/*
 * Holds a head image string that has no setter, so only reflection can fill it.
 */
package com.talvonia.tryshopping.entity.model;

public class PraiseBean {
    private String headImage;

    public String getHeadImage() {
        return headImage;
    }
}
