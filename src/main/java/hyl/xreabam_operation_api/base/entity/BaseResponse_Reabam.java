package hyl.xreabam_operation_api.base.entity;

import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

/**
 * 所有响应共用的外层: 新接口以 code/msg 返回结果("200" 为成功), 旧接口以 ResultInt/ResultString 返回结果(0 为成功).
 */
public class BaseResponse_Reabam extends XResponse {
    public String code;
    public String msg;

    public int ResultInt;
    public String ResultString;
}
