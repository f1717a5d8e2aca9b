/*
 * Reacts to each HTTP response the fragment receives by reading a JSON result code. For two
 * special codes it leaves the current screen, for login or for company binding. Non-JSON objects
 * and all other codes are ignored.
 */
package com.talvonia.tryshopping.util.sdk.operation.base;

import com.talvonia.tryshopping.ui.mine.attestation.BindCompanyActivity;
import com.talvonia.tryshopping.util.sdk.android.base.BaseSDKHttpFragment;
import com.talvonia.tryshopping.x_ui.LoginActivity;

import org.json.JSONObject;

public abstract class Base_Operation_Http_Fragment extends BaseSDKHttpFragment {

    @Override
    public void notifyHttpResponse(Object object) {
        parseResponse(object);
    }

    private void parseResponse(Object object) {
        if (object instanceof JSONObject) {
            parseJson((JSONObject) object);
        }
    }

    private void parseJson(JSONObject jo) {
        // optInt yields 0 when the key is absent or not numeric, so such responses match no case
        // and do nothing.
        int ResultInt = jo.optInt("ResultInt");
        switch (ResultInt) {
            // Code 9999 clears the dynamic domain first and then opens the login screen; code 8888
            // opens company binding without clearing anything.
            case 9999:
                api.delTokenDynamicUrl();//删除动态域名
                api.startActivitySerializable(getActivity(), LoginActivity.class, true);
                break;
            case 8888:
                api.startActivitySerializable(getActivity(), BindCompanyActivity.class, true);
                break;
        }

    }
}
