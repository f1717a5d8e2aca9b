/*
 * Serializable share settings: title, description, app id, share link, and mini program name and
 * path.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;

public class Bean_weixin_config implements Serializable {
    public String title;
    public String description;
    public String appId;
    public String shareUrl;
    public String miniProgramName;
    public String miniProgramPath;
}
