/*
 * Base controller that handles clicks and back presses for an activity. It finishes the activity
 * on back or on a click of the title bar's left icon. It also registers itself as the click
 * listener for the view ids a subclass returns.
 */
package hyl.xsdk.sdk.framework2.view.support.listener;

import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework2.controller.base.YActivityController;

/**
 * OnClickListener封装
 */
public abstract class YActivityViewOnClickListener<A extends XActivity> extends YActivityController<A> implements View.OnClickListener, XAndroidBackPressed {

    /**
     * getOnClickListenerViewIds runs inside this constructor, before the subclass's own field
     * initializers, so it must return ids without relying on subclass fields.
     */
    public YActivityViewOnClickListener(A activity) {
        super(activity);
        int[] viewIds = getOnClickListenerViewIds();
        new AutoSetViewOnClickSupport(activity, this).autoSetYViewOnClickListener(viewIds);
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        // Subclasses that override onClick should call super to keep the title-bar close
        // behaviour.
        if (view.getId() == R.id.x_titlebar_left_iv) {
            activity.finish();
        }
    }

    /**
     * view上设置点击事件
     */
    public abstract int[] getOnClickListenerViewIds();
}
