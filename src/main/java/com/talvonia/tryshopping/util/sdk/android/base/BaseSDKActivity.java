/*
 * Base activity for the app's screens. It logs the concrete class name on creation, locks the
 * screen to portrait each time it resumes, and offers a loading dialog plus toast shortcuts that
 * forward to the shared OpenAPI object. The api and apii fields read App's static references when
 * the activity object is constructed, so App must have set them before any subclass is
 * instantiated.
 */
package com.talvonia.tryshopping.util.sdk.android.base;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.util.sdk.OpenAPI;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

import hyl.xsdk.sdk.api.android.utils.L;

public abstract class BaseSDKActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read once per activity instance, so a later reassignment of App.openAPI is not seen by
     * activities that already exist.
     */
    public OpenAPI api = App.openAPI;
    public TryShopping_API apii = App.apii;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.sdk("------------" + getClass().getName() + "------------------");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面锁定为竖屏。
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {
    }

    private ProgressDialog progressDialog;

    /**
     * The first call creates the dialog with no title, an indeterminate spinner and back-button
     * cancel enabled. Later calls reuse that same dialog. It is synchronized on the activity,
     * together with hideLoad.
     */
    public synchronized void showLoad() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(BaseSDKActivity.this, null,
                    "加载中，请稍候...", true, true);
            progressDialog.show();
        } else
            progressDialog.show();
    }

    /**
     * Dismisses but keeps the reference, so the next showLoad shows the same dialog again. Calling
     * it before any showLoad does nothing.
     */
    public synchronized void hideLoad() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void toast(String toast) {
        api.toast(toast);
    }

    public void toast(int toast) {
        api.toast(toast);
    }

}
