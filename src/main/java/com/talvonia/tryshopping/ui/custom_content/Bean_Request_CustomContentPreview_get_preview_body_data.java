/*
 * Request body pairing a token id with the promotion content items. The list is stored as given.
 */
package com.talvonia.tryshopping.ui.custom_content;

import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;

import java.util.List;

public class Bean_Request_CustomContentPreview_get_preview_body_data {


    String tokenId;

    public List<Bean_CustomContent_promotion_content> items;

    public Bean_Request_CustomContentPreview_get_preview_body_data(String tokenId, List<Bean_CustomContent_promotion_content> list) {
        this.tokenId = tokenId;
        items = list;
    }
}
