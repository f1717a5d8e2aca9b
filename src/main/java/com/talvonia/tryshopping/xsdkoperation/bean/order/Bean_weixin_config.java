package com.talvonia.tryshopping.xsdkoperation.bean.order;

/**
 * All fields are strings left null until a response fills them.
 */
public class Bean_weixin_config {
    public String title;
    public String description;
    public String appId;
    public String shareUrl;
    public String miniProgramName;
    public String miniProgramPath;
}
