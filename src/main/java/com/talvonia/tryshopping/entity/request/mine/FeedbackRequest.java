/*
 * Request for the System/Suggestion/Add path in @ApiCode, carrying the text scontent exactly as it
 * is passed to the constructor, without checks.
 */
package com.talvonia.tryshopping.entity.request.mine;

import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.util.constants.ApiCode;

@ApiCode("/core/app/System/Suggestion/Add")
public class FeedbackRequest extends BaseRequest {

    private String scontent;

    public FeedbackRequest(String scontent) {
        this.scontent = scontent;
    }

}
