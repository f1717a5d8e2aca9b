/*
 * Fragment-bound controller with one job: it passes a view-model object, together with its
 * fragment, to XViewModelUpdateUtils.updateFragmentVM so the data can be bound to that fragment's
 * views.
 */
package hyl.xsdk.sdk.framework2.view.support.update;

import hyl.xsdk.sdk.api.android.utils.reflect.XViewModelUpdateUtils;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.controller.base.YFragmentController;

/**
 * 界面和数据绑定
 */
public class YFragmentUIViewUpdateSupport<F extends XFragment> extends YFragmentController<F> {

    public YFragmentUIViewUpdateSupport(F fragment) {
        super(fragment);
    }

    /**更新MVVM相关*/
    public void updateVM(Object vm) {
        XViewModelUpdateUtils.updateFragmentVM(vm, fragment);
    }
}
