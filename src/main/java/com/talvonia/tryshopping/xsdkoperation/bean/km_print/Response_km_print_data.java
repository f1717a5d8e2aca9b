/*
 * Print-data reply that wraps a Bean_Data_kmPrintData and adds two diagnostic fields tied to the
 * call.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_km_print_data extends BaseResponse_Reabam {
   /**
    * Holds the template id and file URL, the print code and the dataSet map used to fill the
    * template.
    */
   public  Bean_Data_kmPrintData data;
    public String monitorRequestId;//请求唯一id，每次调用方法会生成一个唯一ID
    public String exceptionStackInfo;//方法执行过程中，如果存在异常会将堆栈信息、业务执行日志返回
}
/*
 "wDispSerId": "3",
            "monitorRequestId": "dac622b1-9eff-4c2b-bf25-7de70ad17951", //请求唯一id,每次调用方法会生成一个唯一ID
            "exceptionStackInfo": "" //方法执行过程中，如果存在异常会将堆栈信息、业务执行日志返回
        },
  */
