package com.talvonia.tryshopping.xsdkoperation.bean.order;

public class Bean_zhifubao_config {
    public String webPageUrl;
    public String title;
    public String description;
    public String appId;
    public String thumbUrl;
    /**
     * shareUrl is kept as a separate string from webPageUrl.
     */
    public String shareUrl;
}
