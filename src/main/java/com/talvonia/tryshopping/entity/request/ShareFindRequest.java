/*
 * Carries a content type and a content id for the discover share-url path.
 */
package com.talvonia.tryshopping.entity.request;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/Discover/getShareUrl")
public class ShareFindRequest extends BaseRequest {

    private String contentId;
    private String contentType;

    /**
     * Takes type before id, the reverse of the field order.
     */
    public ShareFindRequest(String contentType, String contentId) {
        this.contentId = contentId;
        this.contentType = contentType;
    }
}
