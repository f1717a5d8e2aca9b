/*
 * Holds the data the preview page receives as JSON and that api.publicPreview is given. Strings
 * start empty so Gson writes "" instead of dropping them, since it omits nulls by default.
 */
package com.talvonia.tryshopping.ui.custom_content;

import com.talvonia.tryshopping.util.sdk.data.TempData;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;

import java.util.List;

public class Bean_CustomContentPreview {

    public String author="";
    public String date="";
    public String preCode="";
    public String afterCode="";
    public String htmlUrl="";
    public String title="";
    public String imageUrl="";
    public String intro="";
    public List<Bean_CustomContent_promotion_content> items;

    public Bean_CustomContentPreview() {
        // items refers to the list TempData holds at construction time.
        items = TempData.list_customcontent_promotion_content;
    }
}
