/*
 * App-specific configuration on top of XConfig. build chooses an update tag and a temp file name
 * for a given app type. The B2B URL is cached in a field and persisted in preferences under the
 * key "X_B2BURL", so a new instance can recover it. The other string settings start as empty
 * strings.
 */
package hyl.xreabam_operation_api.base;

import android.text.TextUtils;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.model.XConfig;


public class TalvoniaConfig extends XConfig {

    public int Tag_API_Url_of_SAP_or_TryShopping;

    private String URL_B2B = "";
    public String URL_H5 = "";
    public String URL_Exhibition = "";

    public String Service_Agreement_Name = "";

    public String Scaner_Type = "";

    public String Printer_Type = "";

    public String USBCamear_Type="";


    public static TalvoniaConfig build(String appTag) {
        TalvoniaConfig config = new TalvoniaConfig();
        // A null or empty appTag yields a default config with no update tag or temp file name set
        // here.
        if (TextUtils.isEmpty(appTag)) {
            return config;
        }

        // Cases match the TalvoniaConstants strings exactly. An unknown tag, including
        // Project_TYPE_Picker_SAP_TryShopping, matches no case and returns the default config.
        switch (appTag) {
            case TalvoniaConstants.Project_TYPE_AdminAssistant:
                config.setXUpdateAppTag("p001_adminassistant_android");
                config.AppTempFileName = "A_Talvonia_AdminAssistant_TempFile";
                break;
            case TalvoniaConstants.Project_TYPE_Boss:
                config.setXUpdateAppTag("p001_boss_android");
                config.AppTempFileName = "A_Talvonia_Boss_TempFile";
                break;
            case TalvoniaConstants.Project_TYPE_DailyWork:
                config.setXUpdateAppTag("p001_dailywork_android");
                config.AppTempFileName = "A_Talvonia_DailyWork_TempFile";
                break;
            case TalvoniaConstants.Project_TYPE_Picker:
                config.setXUpdateAppTag("app_picker");
                config.AppTempFileName = "A_Temp_Talvonia_Picker";
                break;
            case TalvoniaConstants.Project_TYPE_TryShopping:
                config.setXUpdateAppTag("talvonia_guide_android");
                config.AppTempFileName = "A_Talvonia_TryShopping_TempFile";
                break;

            case TalvoniaConstants.Project_TYPE_BBY:
                config.setXUpdateAppTag("baba51_guide_android");
                config.AppTempFileName = "A_Talvonia_保宝云_TempFile";
                break;
            case TalvoniaConstants.Project_TYPE_ZYXC:
                config.setXUpdateAppTag("zyxc_guide_android");
                config.AppTempFileName = "A_Talvonia_卓越星辰_TempFile";
                break;
            // MemberCheck sets no AppTempFileName here, so TalvoniaApplication.init skips
            // initAppTempFile whenever that name is null or empty.
            case TalvoniaConstants.Project_TYPE_MemberCheck:
                config.setXUpdateAppTag("talvonia_memberCheck_android");

                break;

        }

        return config;

    }


    /**
     * Updates the cached field and writes the same value to preferences; an empty value is written
     * too.
     */
    public void setXB2BURL(String b2burl) {
        URL_B2B = b2burl;
        XSharePreferencesUtils.saveString("X_B2BURL", b2burl);

    }

    /**
     * Reads preferences only while the field is empty, as in a fresh instance after setXB2BURL ran
     * on an earlier one. Once the field is non-empty it is returned without another read.
     */
    public String getXB2BURL() {
        if (TextUtils.isEmpty(URL_B2B)) {
            URL_B2B = XSharePreferencesUtils.getString("X_B2BURL");
        }
        return URL_B2B;
    }
}
