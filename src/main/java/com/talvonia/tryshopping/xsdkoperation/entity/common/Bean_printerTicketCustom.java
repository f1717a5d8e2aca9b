/*
 * One custom printer-ticket entry: ids, source, document type and type name, and option name.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

public class Bean_printerTicketCustom {

    public String id;
    public String source;
    public String templateId;
    public String onlineTemplateId;
    public String docType;
    public String docTypeName;//单据类型名称
    public String optionName;
}
