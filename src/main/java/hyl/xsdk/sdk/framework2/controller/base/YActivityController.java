/*
 * Base controller tied to one XActivity: the constructor logs the subclass name, keeps the
 * activity and its api, then binds views into this controller through XBindViewUtils, using the
 * activity's insertViews when it has any.
 */
package hyl.xsdk.sdk.framework2.controller.base;

import android.view.View;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.reflect.XBindViewUtils;
import hyl.xsdk.sdk.framework.service.XService;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;

abstract public class YActivityController<A extends XActivity> extends YSDKController<A, XFragment, XService> {

    /**
     * Copied from the activity's api field when the constructor runs, so later changes to that
     * field are not seen here.
     */
    public Android_API api;

    public YActivityController(A activity) {
        L.sdk("--- " + getClass().getSimpleName() + " ---");
        this.activity = activity;
        this.api = activity.api;
        // A null or zero-length insertViews array falls back to binding with no extra views, so an
        // activity with nothing to insert still gets its views bound.
        if (activity.insertViews != null && activity.insertViews.length != 0)
            autoBindView(activity.insertViews);
        else
            autoBindView();
    }

    private void autoBindView(View... views) {
        // Passes null in the fragment slot because this controller serves an activity only.
        XBindViewUtils.autoBindView(this, activity, null, views);
    }

    @Override
    public void xReleaseReference() {
    }
}
