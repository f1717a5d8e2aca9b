/*
 * Pairs one colour ID with its list of image strings. The constructor stores the given list
 * reference as it is, without copying it, so later changes to that list show through this bean.
 */
package com.talvonia.tryshopping.entity.response.goods;

import java.util.List;

public class Bean_colourIdImage_info {
    public String colourId;
    public List<String> imageList;

    public Bean_colourIdImage_info(String colourId, List<String> imageList) {
        this.colourId = colourId;
        this.imageList = imageList;
    }

}
