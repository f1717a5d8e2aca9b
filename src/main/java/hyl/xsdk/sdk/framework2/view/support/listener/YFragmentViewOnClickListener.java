/*
 * Fragment counterpart of the activity click-listener base. It registers itself for the ids a
 * subclass supplies and finishes the host activity when the title bar's left icon is clicked.
 */
package hyl.xsdk.sdk.framework2.view.support.listener;

import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.controller.base.YFragmentController;

/**
 * OnClickListener封装
 */
public abstract class YFragmentViewOnClickListener<F extends XFragment> extends YFragmentController<F> implements View.OnClickListener {

    /**
     * Subclass fields are not yet initialized when getOnClickListenerViewIds is called here, so
     * the ids must not depend on them.
     */
    public YFragmentViewOnClickListener(F fragment) {
        super(fragment);
        int[] viewIds = getOnClickListenerViewIds();
        new AutoSetViewOnClickSupport(fragment, this).autoSetYViewOnClickListener(viewIds);
    }

    @Override
    public void onClick(View view) {
        // The finish is skipped when the fragment has no host activity, as after it is detached.
        if (view.getId() == R.id.x_titlebar_left_iv && null != fragment.getActivity()) {
            fragment.getActivity().finish();
        }
    }

    /**
     * view上设置点击事件
     */
    public abstract int[] getOnClickListenerViewIds();
}
