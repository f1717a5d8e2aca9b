/*
 * Request body for publishing custom content. Each promotion item is reduced to just its content
 * and imageUrl, so fields such as local_photo_url are not sent.
 */
package com.talvonia.tryshopping.ui.custom_content;

import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;

import java.util.ArrayList;
import java.util.List;

public class Bean_Request_CustomContentPreview_public {
    public String tokenId;
    public String title;
    public String imageUrl;
    public String intro;
    public List<Items> items;

    public class Items {
        public String content = "";
        public String imageUrl = "";
    }
    public Bean_Request_CustomContentPreview_public(String tokenId ,
             String title ,
             String imageUrl ,
             String intro ,
             List<Bean_CustomContent_promotion_content> list) {
        this.tokenId = tokenId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.intro = intro;

        // The list must not be null. An empty list produces an empty items array.
        items = new ArrayList<Items>();
        for (int i = 0; i < list.size(); i++) {
            Items item = new Items();
            item.content = list.get(i).content;
            item.imageUrl = list.get(i).imageUrl;
            items.add(item);
        }


    }
}
