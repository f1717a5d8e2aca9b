/*
 * Fragment controller that gives subclasses an abstract update taking any number of request codes,
 * and passes loading and toast requests straight on to the fragment it was built with.
 */
package hyl.xsdk.sdk.framework2.controller.service;

import hyl.xsdk.sdk.framework.view.fragment.XFragment;
import hyl.xsdk.sdk.framework2.controller.base.YFragmentController;

/**
 * Subclasses decide what each request code means in update; an empty call is just a zero-length
 * array.
 */
abstract public class YFragmentDataService<F extends XFragment> extends YFragmentController<F> {

    public YFragmentDataService(F fragment) {
        super(fragment);
    }

    public abstract void update(int...call_request_codes);

    public void showLoad() {
        fragment.showLoad();
    }

    public void hideLoad() {
        fragment.hideLoad();
    }

    public void toast(String message) {
        fragment.toast(message);
    }
}
