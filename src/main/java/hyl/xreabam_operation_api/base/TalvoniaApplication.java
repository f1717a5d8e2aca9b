/*
 * Application base that turns the app type string into a TalvoniaConfig and a matching
 * TalvoniaOperationAPI. initXConfig builds the config from getAPPType. init then hands that config
 * to setTalvoniaConfig, prepares the temp file it names, and stores the factory's API in
 * talvoniaOperationAPI. Only after that does init call initialize, so subclasses can use both
 * there.
 */
package hyl.xreabam_operation_api.base;

import android.text.TextUtils;

import hyl.xsdk.sdk.api.operation.base.XTempData;
import hyl.xsdk.sdk.api.operation.base.model.XConfig;
import hyl.xsdk.sdk.framework.XApplication;

public abstract class TalvoniaApplication extends XApplication {
    @Override
    public void init() {
        if (xConfig != null) {
            // The cast relies on xConfig being the TalvoniaConfig built by initXConfig.
            setTalvoniaConfig((TalvoniaConfig) xConfig);
        }

        if (xConfig != null && !TextUtils.isEmpty(xConfig.AppTempFileName)) {
            api.initAppTempFile(xConfig.AppTempFileName);
        }

        // Runs even when xConfig is null, and stores null for app types the factory does not map.
        talvoniaOperationAPI = TalvoniaFactory.getOperationApi(this, getAPPType(), (TalvoniaConfig) xConfig);



        XTempData.isMoreDevicesConnectedAtTheSameTime = false;

        initialize();
    }

    @Override
    public XConfig initXConfig() {
        return TalvoniaConfig.build(getAPPType());
    }

    public abstract void setTalvoniaConfig(TalvoniaConfig config);

    public abstract String getAPPType();


    /**
     * Static and assigned in init before initialize runs; it reads as null before init and for
     * unmapped app types.
     */
    public static TalvoniaOperationAPI talvoniaOperationAPI;


    public abstract void initialize();
}
