package com.talvonia.tryshopping;

import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.PreferenceUtil;

import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

/**
 * What a guide's sign-in leaves behind (see LoginUtils), for tests of the screens behind the sign-in:
 * the token, the servers (the stand-in backend on this machine), the store and the client.
 */
public class SignedIn {
    public static void asGuide(String user) {
        App.curClient = App.Client_guide;
        XSharePreferencesUtils.saveString("SP_Client", App.Client_guide);
        App.apii.saveAndInitAllLogInfo("{}", StartData.HOST, StartData.HOST, "T-" + user, false, false, user, "");
        LoginManager.setSessionToken("T-" + user);
        LoginManager.setUserName(user);
        LoginManager.setCompanyId("C100");
        LoginManager.setCompanyName("一号店");
        LoginManager.setGroupName("总部");
        LoginManager.save();
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_GroupId, "G1");
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_CompanyId, "C100");
        XSharePreferencesUtils.saveString(TalvoniaConstants.SP_Talvonia_UserId, "U1");
        XSharePreferencesUtils.saveString("SP_LoginUserName", user);
        XSharePreferencesUtils.saveString("SP_LoginUserId", "U1");
        PreferenceUtil.setString("groupId", "G1");
        PreferenceUtil.setString("CompanyId", "C100");
    }
}
