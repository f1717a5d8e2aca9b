/*
 * Holds one process-wide static flag that stays false until some code sets it.
 */
package hyl.xreabam_operation_api.base;

public class TalvoniaTempData {
    /**
     * 检测更新时服务器上是否有新版本
     */
    public static boolean tag_isHasNewVersion;
}
