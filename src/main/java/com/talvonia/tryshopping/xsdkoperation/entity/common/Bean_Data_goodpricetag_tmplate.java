/*
 * Serializable description of a price-tag print template: name, row count, type, template archive
 * path and name, and local and online template ids.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import java.io.Serializable;

public class Bean_Data_goodpricetag_tmplate implements Serializable {

    /**
     * templateName : A-4热敏纸标签(70*20mm)
     * count : 2-4行
     * type : 0
     * templateFilePath : /52859fcc3166464ba5265474d49e938d.zip
     * templateFileName : A-4热敏纸标签(70*20mm).zip
     * templateId : 70FF94CC164411E8919A000C29FD27AF
     * onlineTemplateId : d7eb9d94900411e99d40000c290ad160
     */

    public String templateName;
    public String count;
    public String type;
    public String templateFilePath;
    public String templateFileName;
    public String templateId;
    public String onlineTemplateId;

    public String parentPrinterTemplateId;

    /**
     * Both boolean flags start false, so a template counts as default or picked only once set.
     */
    public boolean defaultTemplate;


    public boolean isUserSelect;

}
