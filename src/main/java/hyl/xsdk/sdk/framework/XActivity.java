/*
 * Legacy base activity that answers the parent's getOnClickListenerViewIds with the abstract
 * setItemViewOnClickListener, so subclasses supply the clickable ids there.
 */
package hyl.xsdk.sdk.framework;

/**
 * 旧版界面基类: 点击监听的控件id由 setItemViewOnClickListener() 给出,其余同
 * {@link hyl.xsdk.sdk.framework.view.activity.XActivity}
 */
public abstract class XActivity extends hyl.xsdk.sdk.framework.view.activity.XActivity {

    @Override
    public int[] getOnClickListenerViewIds() {
        return setItemViewOnClickListener();
    }

    public abstract int[] setItemViewOnClickListener();
}
