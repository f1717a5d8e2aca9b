/*
 * Plain holder for a version string, an integer updateType and a downloadUrl string.
 */
package hyl.xreabam_operation_api.base.entity.get_app_last_version;

public class BeanUpdateAppVersionInfo {
    public String version;
    public int updateType;
    public String downloadUrl;
}
