/*
 * Response whose whole payload is one BeanUpdateAppVersionData held in data.
 */
package hyl.xreabam_operation_api.base.entity.get_app_last_version;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_GetAppLastVersion2 extends BaseResponse_Reabam {
    public BeanUpdateAppVersionData data;
}
