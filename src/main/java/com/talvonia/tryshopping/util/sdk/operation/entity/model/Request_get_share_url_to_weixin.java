/*
 * Serializable request carrying a token, content type, content id and share target; the
 * constructor sets all four public fields as given, with no checks.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model;

import java.io.Serializable;

public class Request_get_share_url_to_weixin implements Serializable{
	
	public String tokenId;
    public String contentType;
    public String contentId;
    public String shareTarget;

	public Request_get_share_url_to_weixin(String tokenId, String contentType, String contentId, String shareTarget) {
		super();
		this.tokenId = tokenId;
		this.contentType = contentType;
		this.contentId = contentId;
		this.shareTarget = shareTarget;
	}
}
