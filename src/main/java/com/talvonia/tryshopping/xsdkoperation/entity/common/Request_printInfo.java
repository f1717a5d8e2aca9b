/*
 * Token-carrying request for the print setup of one document type, with type code, company id and
 * option name; the fields declared here start null.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_printInfo extends BaseRequest_TokenId_Reabam {

    /**
     * optionName : 打印
     * docType : 0001
     * typeCode : PrinterTemplateOnline
     */

    public String docType;      //0001
    public String typeCode;     //PrinterTemplateOnline

    public String companyId;

    public String optionName;
}
