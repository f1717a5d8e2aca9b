/*
 * Receipt print reply that gets status and message from BaseKMResponse and adds the data string,
 * request id and time, the same shape as Bean_km_xiaopiao.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

import com.talvonia.tryshopping.xsdkoperation.bean.km_print.base.BaseKMResponse;

public class Response_km_xiaopiao extends BaseKMResponse {
    public String data;
    public String requestId;
    public String time;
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
