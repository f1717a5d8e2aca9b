/*
 * Activity-bound controller with one job: it passes a view-model object, together with its
 * activity, to XViewModelUpdateUtils.updateActivityVM so the data can be bound to that activity's
 * views.
 */
package hyl.xsdk.sdk.framework2.view.support.update;

import hyl.xsdk.sdk.api.android.utils.reflect.XViewModelUpdateUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework2.controller.base.YActivityController;

/**
 * 界面和数据绑定
 */
public class YActivityUIViewUpdateSupport<A extends XActivity> extends YActivityController<A> {

    public YActivityUIViewUpdateSupport(A activity) {
        super(activity);
    }

    /**更新MVVM相关*/
    public void updateVM(Object vm) {
        XViewModelUpdateUtils.updateActivityVM(vm, activity);
    }
}
