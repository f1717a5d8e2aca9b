package hyl.xreabam_operation_api.daily_work.update_app;

import hyl.xsdk.sdk.framework.view.activity.XUpdateDialogActivity_by_okhttp;

/**
 * Service_UpdateApp_DailyWork 检测到新版本时打开的更新弹窗.
 */
public class UpdateDialogActivity_byokhttp_DailyWork extends XUpdateDialogActivity_by_okhttp {
}
