/*
 * Wraps one BeanUpdateAppVersionInfo in its info field, which is null until set.
 */
package hyl.xreabam_operation_api.base.entity.get_app_last_version;

public class BeanUpdateAppVersionData {
    public BeanUpdateAppVersionInfo info;
}
