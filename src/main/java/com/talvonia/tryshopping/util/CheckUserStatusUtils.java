/*
 * Checks the stored audit status before a gated action. The codes "E", "W" and "N" each show a
 * toast and return true, meaning access is blocked. "E" also opens BindCompanyActivity, and the
 * other two send a local broadcast to the navigation receiver. Any other value returns false.
 */
package com.talvonia.tryshopping.util;

import android.content.Context;
import android.content.Intent;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;

/**
 * Describe: 验证用户状态
 */
public class CheckUserStatusUtils {

    /**
     * @return 用户状态异常true, 正常false
     * */
    public static boolean checkStatus(Context context){
        String audit = PreferenceUtil.getString("AUDIT");
        // Only these three exact, case-sensitive codes block access; every other stored value,
        // including an empty one, falls through to false.
        if(audit.equals("E")){
            App.api.toastxAlignCenter("你还没有通过身份认证，暂无权访问，请先认证");
            context.startActivity(BindCompanyActivity.createIntent(context));
            return true;
        }else if(audit.equals("W")){
            App.api.toastxAlignCenter("账号信息审核中，请耐心等待");
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.NAVACTIVITY_RECEIVER));
            return true;
        }else if (audit.equals("N")){
            App.api.toastxAlignCenter("账号信息审核未通过");
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.NAVACTIVITY_RECEIVER));
            return true;
        }
        return false;
    }
}
