/*
 * Serializable share settings with web page link, title, description, app id, thumbnail link and
 * share link.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;

public class Bean_zhifubao_config implements Serializable {
    public String webPageUrl;
    public String title;
    public String description;
    public String appId;
    public String thumbUrl;
    public String shareUrl;
}
