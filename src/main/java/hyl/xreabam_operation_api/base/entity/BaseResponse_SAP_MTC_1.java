package hyl.xreabam_operation_api.base.entity;

import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

import java.util.List;

/**
 * status/message/data 外层, data 是 JSON 字符串, 再解析为 list 或 obj.
 */
public class BaseResponse_SAP_MTC_1<T extends BaseResponse_SAP_MTC_2> extends XResponse {
    public int status;
    public String message;
    public String data;

    public List<T> list;
    public T obj;
}
