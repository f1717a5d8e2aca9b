package hyl.xsdk.sdk.api.operation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens XApiTestChangeUrlActivity through the XSDKActivity/XActivity life cycle: its layout is put
 * into the general frame, the title bar is set, and the click id bt_ok is wired to onClick, which
 * saves the three urls (with "http://" added) and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class XApiTestChangeUrlActivityTest {

    @Test
    public void opensWithLayoutAndSavesUrlsOnOkClick() {
        XSharePreferencesUtils.init(RuntimeEnvironment.getApplication());
        XSharePreferencesUtils.saveString(XConstants.ApiTestHostUrl, "http://old.host");

        ActivityController<XApiTestChangeUrlActivity> controller =
                Robolectric.buildActivity(XApiTestChangeUrlActivity.class).setup();
        XApiTestChangeUrlActivity activity = controller.get();

        // The subclass layout sits inside layout_content, initView filled the stored host url,
        // and the title bar got the text set in initView.
        EditText etHost = activity.findViewById(R.id.et_host_url);
        assertEquals("http://old.host", etHost.getText().toString());
        assertEquals("Api测试专用设置url", activity.getStringByTextView(R.id.x_titlebar_center_tv));

        etHost.setText("10.0.0.1:8080");
        ((EditText) activity.findViewById(R.id.et_server_url)).setText("https://server");
        ((EditText) activity.findViewById(R.id.et_zuul_url)).setText("");

        assertTrue(activity.findViewById(R.id.bt_ok).performClick());

        assertEquals("http://10.0.0.1:8080", XSharePreferencesUtils.getString(XConstants.ApiTestHostUrl));
        assertEquals("https://server", XSharePreferencesUtils.getString(XConstants.ApiTestServerUrl));
        assertEquals("", XSharePreferencesUtils.getString(XConstants.ApiTestZuulUrl));
        assertTrue(activity.isFinishing());
    }
}
