/*
 * Maps an app type string to its TalvoniaOperationAPI implementation, passing the context and
 * config to that class's getInstance. TalvoniaApplication.init calls it with the same type that
 * built the config, so both must accept the same strings.
 */
package hyl.xreabam_operation_api.base;

import android.content.Context;
import android.text.TextUtils;

import hyl.xreabam_operation_api.admin_assistant.AdminAssistant_API;
import hyl.xreabam_operation_api.boss.Boss_API;
import hyl.xreabam_operation_api.daily_work.DailyWork_API;
import hyl.xreabam_operation_api.picker.Picker_API;
import hyl.xreabam_operation_api.store_management.StoreManagement_API;

public class TalvoniaFactory {
    /**
     * Returns null for an empty type and for any type not listed. This includes TryShopping, BBY,
     * ZYXC and MemberCheck, even though TalvoniaConfig.build handles them.
     */
    public static TalvoniaOperationAPI getOperationApi(Context context, String type, TalvoniaConfig mConfig) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // Project_TYPE_Picker maps to StoreManagement_API. Picker_API is reached only through
        // Project_TYPE_Picker_SAP_TryShopping, so type names and class names do not line up one to
        // one.
        switch (type) {

            case TalvoniaConstants.Project_TYPE_Boss:
                return Boss_API.getInstance(context, mConfig);
            case TalvoniaConstants.Project_TYPE_AdminAssistant:
                return AdminAssistant_API.getInstance(context, mConfig);
            case TalvoniaConstants.Project_TYPE_DailyWork:
                return DailyWork_API.getInstance(context, mConfig);
            case TalvoniaConstants.Project_TYPE_Picker:
                return StoreManagement_API.getInstance(context, mConfig);
            case TalvoniaConstants.Project_TYPE_Picker_SAP_TryShopping:
                return Picker_API.getInstance(context, mConfig);
        }
        // A null return leaves TalvoniaApplication.talvoniaOperationAPI null, so code that reads
        // it must expect null for unmapped types.
        return null;
    }
}
