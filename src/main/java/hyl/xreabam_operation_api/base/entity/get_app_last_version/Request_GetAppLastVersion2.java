/*
 * Variant last-version request that sends appCode and version strings instead of a type.
 */
package hyl.xreabam_operation_api.base.entity.get_app_last_version;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_GetAppLastVersion2 extends BaseRequest_TokenId_Reabam {
    public String appCode;
    public String version;
}
