package hyl.xreabam_operation_api.store_management.update_app;

import hyl.xsdk.sdk.framework.view.activity.XUpdateDialogActivity_by_okhttp;

/**
 * Service_UpdateApp_StoreManagment 检测到新版本时打开的更新弹窗.
 */
public class UpdateDialogActivity_byokhttp_StoreManagement extends XUpdateDialogActivity_by_okhttp {
}
