/*
 * Serializable list row of strings: title, author, pubTime, type, imageUrlFull, thirdPartyLink and
 * fid.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.index;

import java.io.Serializable;

public class Bean_DataLine_zixunList implements Serializable {
    public String author;
    public String fid;
    public String imageUrlFull;
    public String pubTime;
    public String thirdPartyLink;
    public String title;
    public String type;
}
