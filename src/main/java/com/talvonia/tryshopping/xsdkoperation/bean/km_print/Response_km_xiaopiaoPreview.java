/*
 * Receipt preview reply shaped like Response_km_xiaopiao, except that data is a
 * BeanDataXiaopiaoPreview object wrapping Base64 content instead of a plain string.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.km_print;

import com.talvonia.tryshopping.xsdkoperation.bean.km_print.base.BaseKMResponse;

public class Response_km_xiaopiaoPreview extends BaseKMResponse {
    public BeanDataXiaopiaoPreview data;
    public String requestId;
    public String time;
}
/*
{
    "data":{
        "base64Data":"U0wgNDAwLDIwMCwxLDEKRElSRUNUSU9OIDEKQ0xTCkNPVU5UU1RJTkcgMAp...."
    },
    "message":"成功",
    "code":"201",
    "requestId":"0065c3f9-66d8-4f27-a106-0d12636f3619",
    status:true,
    "time":"1552474414822",
}
 */
