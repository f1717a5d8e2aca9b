/*
 * Screen that only sets its title bar text to "AndroidManifest"; it returns layout id 0 and an
 * empty array of click-listener view ids, so onClick has no ids to handle.
 */
package hyl.xsdk.demo;

import android.view.View;

import hyl.xsdk.sdk.framework.view.activity.XActivity;

/**
 * Description: AndroidManifest中的配置<br/>
 */
public class Demo_Activity_AndroidManifest extends XActivity {

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public void initView() {
        setXTitleBar_CenterText("AndroidManifest");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void onClick(View v) {

    }
}
