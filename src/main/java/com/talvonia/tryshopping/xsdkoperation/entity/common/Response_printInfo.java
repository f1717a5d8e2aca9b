/*
 * Response for print info: printSet holds the print setting and printerTicketCustom lists custom
 * ticket entries, one object per entry, each tagged with a docType. ErrorCode is a separate string
 * on top of the base response fields, so callers read it from here rather than from the base
 * class.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.common;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.io.Serializable;
import java.util.List;

public class Response_printInfo extends BaseResponse_Reabam implements Serializable {


    /**
     * printSet : {"id":"b35b4f1ce225483db41cb622756b7909","printName":"全域快递标签打印"}
     * printerTicketCustom : [{"id":"77bc12da851f4506b84dde1e3ae8841f","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"e62c0f4cdcdc11e8996400163e0235b6","docType":"001","optionName":"打印"},{"id":"26684cb74e0346e89c2a6000e53881fe","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"49beadf8dce911e8996400163e0235b6","docType":"003","optionName":"打印"},{"id":"5b2fc4533d9d42acab40e50cf9fe6606","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"894880feda4611e8996400163e0235b6","docType":"004","optionName":"打印"},{"id":"5e35ff886345461c9016674dea776e64","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"d8642cedd66611e8996400163e0235b6","docType":"005","optionName":"打印"},{"id":"cda585a35c3e4afea070174effda4aa4","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"d26b1982f6dd11e8996400163f04062a","docType":"007","optionName":"打印"},{"id":"4d3f2c2cb8a54a0f8ae9b6aba9318bc3","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"fd15dfaefa0211e8996400163f04062a","docType":"009","optionName":"打印"},{"id":"7448d4646c914134a89b8f1b54ffb073","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"fa20d29bfa0311e8996400163f04062a","docType":"010","optionName":"打印"},{"id":"c5fe5b20fc244ff3a201c9d218df37ff","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"e2cae1e7fa0311e8996400163f04062a","docType":"011","optionName":"打印"},{"id":"5b7a7be8eeca46fb899764f8777eb2cc","source":"PrinterCustom","templateId":"F53E90315F7848869E8EB5E00CFACAFE","onlineTemplateI":"4bd908f7fa0411e8996400163f04062a","docType":"023","optionName":"打印"}]
     */

    public Bean_PrintSet_printinfo printSet;
    /**
     * The list can hold several entries with different docType values, so a caller picking the
     * template for one document type has to search it by docType.
     */
    public List<Bean_printerTicketCustom> printerTicketCustom;

    /**
     * Held as a String, so compare it with equals rather than as a number.
     */
    public String ErrorCode;//1000  1001


}
