package hyl.xsdk.sdk.framework2.controller.dao;

import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework2.controller.base.YActivityController;

/**
 * 界面的数据存取层
 */
abstract public class YActivityDaoImp<A extends XActivity> extends YActivityController<A> {

    /**
     * The constructor only hands the activity on to YActivityController.
     */
    public YActivityDaoImp(A activity) {
        super(activity);
    }
}
