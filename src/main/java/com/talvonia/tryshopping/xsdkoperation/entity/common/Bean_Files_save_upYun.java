/*
 * Result of a saved file upload: stored and full URLs, names, attachment id and size.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_Files_save_upYun {
    public String fileUrl;
    public String fileName;
    public String fileOrgName;
    public String attachmentId;
    public long fileSize;
    public String fileFullUrl;
}
