/*
 * Serializable request with the token, content type, content id and share target as public fields,
 * all set unchecked by the single constructor.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent;

import java.io.Serializable;

public class Request_public_share_confirm implements Serializable{
	
	public String tokenId;
    public String contentType;
    public String contentId;
    public String shareTarget;

	public Request_public_share_confirm(String tokenId, String contentType, String contentId, String shareTarget) {
		super();
		this.tokenId = tokenId;
		this.contentType = contentType;
		this.contentId = contentId;
		this.shareTarget = shareTarget;
	}
}
