/*
 * Describes one attachment file: its stored and original names, suffix, size, URLs, creator, and
 * the source table and row id it belongs to. All values are Strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

public class Bean_attachment_info {
    public String fileSize;
    public String fileUrl;
    public String companyId;//附件关联公司
    public String fileName;
    public String sourceId;//附件关联来源表id
    public String fileOrgName;
    public String attachmentId;//附件id
    public String fileSuffix;//附件后缀
    public String createName;
    public String createDate;
    public String sourceTable;//附件关联来源表
    public String fileFullUrl;
    public String createId;
}
