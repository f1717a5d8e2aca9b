/*
 * Empty base for the element types that BaseResponse_SAP_MTC_1 holds in list or obj.
 */
package hyl.xreabam_operation_api.base.entity;

import hyl.xsdk.sdk.api.operation.base.model.http.XResponse;

public class BaseResponse_SAP_MTC_2 extends XResponse {
}
