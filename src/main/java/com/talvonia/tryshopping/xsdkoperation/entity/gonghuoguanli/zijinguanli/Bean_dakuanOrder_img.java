/*
 * Serializable attachment reference holding an attachmentId and a fileFullUrl string.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli;

import java.io.Serializable;

public class Bean_dakuanOrder_img implements Serializable {
    public String attachmentId;
    public String fileFullUrl;
}
