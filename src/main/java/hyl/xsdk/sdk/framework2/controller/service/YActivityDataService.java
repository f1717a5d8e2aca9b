/*
 * Activity controller that gives subclasses an abstract update taking any number of request codes,
 * and passes loading and toast requests straight on to the activity it was built with.
 */
package hyl.xsdk.sdk.framework2.controller.service;

import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework2.controller.base.YActivityController;

/**
 * Subclasses decide what each request code means; the YActivity screens call update with no codes
 * or with a single page number.
 */
abstract public class YActivityDataService<A extends XActivity> extends YActivityController<A> {

    public YActivityDataService(A activity) {
        super(activity);
    }

    /**
     * 更新数据
     */
    public abstract void update(int...call_request_codes);

    public void showLoad() {
        activity.showLoad();
    }

    public void hideLoad() {
        activity.hideLoad();
    }

    public void toast(String message) {
        activity.toast(message);
    }
}
