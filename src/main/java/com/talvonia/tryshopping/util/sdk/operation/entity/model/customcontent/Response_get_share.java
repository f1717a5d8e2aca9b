/*
 * Share link response, together with the content type, id and target it belongs to.
 */
package com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent;

/**
 * 获取分享链接的返回
 */
public class Response_get_share {

    public String shareUrl;
    public String contentType;
    public String contentId;
    public String shareTarget;
}
