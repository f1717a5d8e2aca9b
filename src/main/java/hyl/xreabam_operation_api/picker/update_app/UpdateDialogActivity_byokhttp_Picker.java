package hyl.xreabam_operation_api.picker.update_app;

import hyl.xsdk.sdk.framework.view.activity.XUpdateDialogActivity_by_okhttp;

/**
 * Service_UpdateApp_Picker 检测到新版本时打开的更新弹窗.
 */
public class UpdateDialogActivity_byokhttp_Picker extends XUpdateDialogActivity_by_okhttp {
}
