/*
 * String names shared by this package: SP_ key names for tokens and for user, group and company
 * ids, project type names that select a config and an API, and type and list tags for scanners,
 * printers, USB cameras and document lists.
 */
package hyl.xreabam_operation_api.base;

public class TalvoniaConstants {
    /**
     * Unlike the constants below, these SP_ names are not final, so they can be reassigned at run
     * time.
     */
    public static String SP_Talvonia_AccessToken = "SP_Talvonia_AccessToken";
    public static String SP_Talvonia_AccessTokenExpireTime = "SP_Talvonia_AccessTokenExpireTime";
    public static String SP_Talvonia_RefreshToken = "SP_Talvonia_RefreshToken";
    public static String SP_Talvonia_RefreshTokenExpireTime = "SP_Talvonia_RefreshTokenExpireTime";
    public static String SP_Talvonia_UserId = "SP_Talvonia_UserId";
    public static String SP_Talvonia_GroupId = "SP_Talvonia_GroupId";
    public static String SP_Talvonia_CompanyId = "SP_Talvonia_CompanyId";


    /**
     * Project types are matched by exact string in TalvoniaConfig.build and TalvoniaFactory. Changing
     * a value breaks both for any app whose getAPPType returns the old string.
     */
    public final static String Project_TYPE_Boss = "店务助手";

    public final static String Project_TYPE_AdminAssistant = "管理助手";

    public final static String Project_TYPE_TryShopping = "移动导购";

    public final static String Project_TYPE_DailyWork = "智能报工";

    public final static String Project_TYPE_Picker = "拣配中心";

    public final static String Project_TYPE_BBY = "保宝云";
    public final static String Project_TYPE_ZYXC = "卓越星辰";

    public final static String Project_TYPE_MemberCheck = "会员检测";

    /**
     * Recognised only by TalvoniaFactory. TalvoniaConfig.build has no case for it and returns a
     * default config.
     */
    public final static String Project_TYPE_Picker_SAP_TryShopping = "拣配中心SAP_TryShopping";

    /**
     * Scaner_TYPE, Printer_TYPE and USBCamera_TYPE are names, each followed by the constant values
     * that belong to it. TalvoniaConfig's Scaner_Type, Printer_Type and USBCamear_Type fields
     * default to empty strings.
     */
    public final static String Scaner_TYPE = "Scaner_TYPE";

    public final static String Scaner_TYPE_Alps_H941 = "Scaner_Alps_H941";



    public final static String Printer_TYPE = "Printer_TYPE";

    public final static String Printer_TYPE_BT58S_PRO = "Printer_BT58S_PRO";
    public final static String Printer_TYPE_torderel = "Printer_torderel";
    /**
     * The DailyWork, StoreManagement and Picker tags are short fixed codes, for example "WhsIn"
     * for ruku lists and "UPDN" for Picker lists.
     */
    public final static String TAG_DailyWork_BaoGong = "USBG";

    public final static String TAG_DailyWork_JianCe = "USJC";

    public final static String TAG_Lists_ruku_StoreManagement = "WhsIn";

    public final static String TAG_Lists_pandian_StoreManagement = "CheckVouch";

    public final static String TAG_Lists_chuku_StoreManagement = "WhsOut";

    public final static String TAG_Picker_Lists_UPDN = "UPDN";

    public final static String TAG_Picker_Lists_UDLN = "UDLN";



    public final static String USBCamera_TYPE = "usb外置摄像头类型";

    public final static String USBCamera_TYPE_Dental360 = "USBCamera_Dental360";

}
