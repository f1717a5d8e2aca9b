/*
 * Holds the SDK's settings. Plain public fields keep values only in memory. Each private string
 * field is paired with a setter and a getter. The setter stores the value in the field and also
 * writes it through XSharePreferencesUtils under an "X_" key. The getter reloads from that key
 * whenever the cached field is null or empty, so a value saved in an earlier run comes back on the
 * first read.
 */
package hyl.xsdk.sdk.api.operation.base.model;

import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XConstants;

/**
 * Sdk配置表
 */

public class XConfig {

    public boolean isEnableLeakCanary;

    /**
     * Cached copies start as "", so the first getter call on a new instance always goes to
     * storage; every private field below follows this pattern with its own key.
     */
    private String URL_HOST = "";
    private String URL_SERVER = "";
    private String URL_SERVER_2 = "";
    private String TokenId = "";
    private String Update_App_Tag = "";
    private String Token = "";
    private String GroupId = "";
    private String UserToken = "";
    private String User = "";
    private String Password = "";

    /**
     * Public settings such as this one have no storage key, so a new XConfig starts them at their
     * defaults again.
     */
    public String URL_UPDATE = "";

    public String VersionType = "";
    public String AppTempFileName = XConstants.APP_TEMP_FILE_NAME_DEFAULT;  //应用临时文件名
    public String AppCrashFileName = XConstants.APP_CRASH_FILE_NAME_DEFAULT;//应用崩溃文件名

    public String Publish_Channel = "XSDK";
    public String UMENG_U_APP_APPKEY = "";

    public String DatabaseName = "x_db";

    public String WX_APPID = "";
    public String WX_APPKEY = "";
    public String WX_APP_PAY = "";

    public String QQ_APPKEY = "";

    public String JPUSH_APPKEY = "";

    public String RONGYUN_APPKEY = "";

    /**
     * The field is assigned before the save, so a later getter in the same run returns the value
     * without a storage read.
     */
    public void setXHostUrl(String value) {
        URL_HOST = value;
        XSharePreferencesUtils.saveString("X_HostUrl", value);
    }

    public String getXHostUrl() {
        // Example: on a new XConfig, URL_HOST is "", isEmpty is true, and "X_HostUrl" is read. If
        // that read gives a non-empty string, it is cached and later calls skip storage; if it
        // gives null or "", every call reads storage again.
        if (TextUtils.isEmpty(URL_HOST)) {
            URL_HOST = XSharePreferencesUtils.getString("X_HostUrl");
        }
        return URL_HOST;
    }

    public void setXServerUrl(String value) {
        URL_SERVER = value;
        XSharePreferencesUtils.saveString("X_ServerUrl", value);
    }

    public String getXServerUrl() {
        if (TextUtils.isEmpty(URL_SERVER)) {
            URL_SERVER = XSharePreferencesUtils.getString("X_ServerUrl");
        }
        return URL_SERVER;
    }

    public void setXServerUrl2(String value) {
        URL_SERVER_2 = value;
        XSharePreferencesUtils.saveString("X_ServerUrl2", value);
    }

    public String getXServerUrl2() {
        if (TextUtils.isEmpty(URL_SERVER_2)) {
            URL_SERVER_2 = XSharePreferencesUtils.getString("X_ServerUrl2");
        }
        return URL_SERVER_2;
    }

    public void setXTokenId(String value) {
        TokenId = value;
        XSharePreferencesUtils.saveString("X_TokenId", value);
    }

    public String getXTokenId() {
        if (TextUtils.isEmpty(TokenId)) {
            TokenId = XSharePreferencesUtils.getString("X_TokenId");
        }
        return TokenId;
    }

    /**
     * Key names do not always match the field names, so use the key strings shown here, not the
     * field names, when reading the same values elsewhere.
     */
    public void setXUpdateAppTag(String value) {
        Update_App_Tag = value;
        XSharePreferencesUtils.saveString("X_UpdateAppTag", value);
    }

    public String getXUpdateAppTag() {
        if (TextUtils.isEmpty(Update_App_Tag)) {
            Update_App_Tag = XSharePreferencesUtils.getString("X_UpdateAppTag");
        }
        return Update_App_Tag;
    }

    public void setXToken(String value) {
        Token = value;
        XSharePreferencesUtils.saveString("X_Token", value);
    }

    public String getXToken() {
        if (TextUtils.isEmpty(Token)) {
            Token = XSharePreferencesUtils.getString("X_Token");
        }
        return Token;
    }

    public void setXUserToken(String value) {
        UserToken = value;
        XSharePreferencesUtils.saveString("X_UserToken", value);
    }

    public String getXUserToken() {
        if (TextUtils.isEmpty(UserToken)) {
            UserToken = XSharePreferencesUtils.getString("X_UserToken");
        }
        return UserToken;
    }

    public void setXGroupId(String value) {
        GroupId = value;
        XSharePreferencesUtils.saveString("X_GroupId", value);
    }

    public String getXGroupId() {
        if (TextUtils.isEmpty(GroupId)) {
            GroupId = XSharePreferencesUtils.getString("X_GroupId");
        }
        return GroupId;
    }

    public void setXUser(String value) {
        User = value;
        XSharePreferencesUtils.saveString("X_User", value);
    }

    public String getXUser() {
        if (TextUtils.isEmpty(User)) {
            User = XSharePreferencesUtils.getString("X_User");
        }
        return User;
    }

    /**
     * Stored and reloaded the same way as the other fields, under "X_Password".
     */
    public void setXPassword(String value) {
        Password = value;
        XSharePreferencesUtils.saveString("X_Password", value);
    }

    public String getXPassword() {
        if (TextUtils.isEmpty(Password)) {
            Password = XSharePreferencesUtils.getString("X_Password");
        }
        return Password;
    }
}
