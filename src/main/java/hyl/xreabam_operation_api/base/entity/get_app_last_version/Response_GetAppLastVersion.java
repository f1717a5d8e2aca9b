/*
 * Response holding a long Version next to a separate VersionName string, an int IsForce and a
 * FileName, all plain public fields.
 */
package hyl.xreabam_operation_api.base.entity.get_app_last_version;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

public class Response_GetAppLastVersion extends BaseResponse_Reabam {
    public long Version;
    public String VersionName;
    public int IsForce;
    public String FileName;
}
