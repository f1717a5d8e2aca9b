/*
 * A flat print-service reply holding a data string, message, code, request id, time and a success
 * flag, with everything declared in this one class.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

public class Bean_km_xiaopiao {
    public String data;
    public String message;
    public String code;
    public String requestId;
    public String time;
    public boolean status;
    public String exceptionMessage;//如果异常，这里会有堆栈信息描述
}
/*
{
    “data”:"XXXXXXXXXXXXXXXX",
    "message":"成功",
    "code":"201",
    "requestId":"0065c3f9-66d8-4f27-a106-0d12636f3619",
    status:true,
    "time":"1552474414822",
}
 */
