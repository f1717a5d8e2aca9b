/*
 * Base controller tied to one XFragment: the constructor logs the subclass name, keeps the
 * fragment and its api, then binds views into this controller through XBindViewUtils, using the
 * fragment's insertViews when it has any.
 */
package hyl.xsdk.sdk.framework2.controller.base;

import android.view.View;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.service.XService;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;

abstract public class YFragmentController<F extends XFragment> extends YSDKController<XActivity, F, XService> {

    /**
     * Copied from the fragment's api field when the constructor runs, so later changes to that
     * field are not seen here.
     */
    public Android_API api;

    public YFragmentController(F fragment) {
        L.sdk("--- " + getClass().getSimpleName() + " ---");
        this.fragment = fragment;
        this.api = fragment.api;
        // A null or zero-length insertViews array falls back to binding with no extra views, so a
        // fragment with nothing to insert still gets its views bound.
        if (fragment.insertViews != null && fragment.insertViews.length != 0)
            autoBindView(fragment.insertViews);
        else
            autoBindView();
    }

    private void autoBindView(View... views) {
        // Passes null in the activity slot because this controller serves a fragment only.
        XBindViewUtils.autoBindView(this, null, fragment, views);
    }

    @Override
    public void xReleaseReference() {
    }
}
