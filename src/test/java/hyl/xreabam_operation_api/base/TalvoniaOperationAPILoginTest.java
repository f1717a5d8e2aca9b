package hyl.xreabam_operation_api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import hyl.xreabam_operation_api.admin_assistant.AdminAssistant_API;
import hyl.xreabam_operation_api.base.entity.login.Response_Login;
import hyl.xsdk.sdk.api.android.other_api.XVolleyUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Drives TalvoniaOperationAPI.xlogin (mobile + MD5 password login) through Volley against a local
 * server, with the host URL set the way the app sets it (TalvoniaConfig.setXHostUrl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TalvoniaOperationAPILoginTest {

    private MockWebServer server;
    private TalvoniaOperationAPI apii;
    private Activity activity;

    private Response_Login succeeded;
    private Integer failedCode;
    private String failedMsg;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);

        Application app = RuntimeEnvironment.getApplication();
        XSharePreferencesUtils.init(app);
        XVolleyUtils.init(app);

        TalvoniaConfig config = TalvoniaConfig.build(TalvoniaConstants.Project_TYPE_AdminAssistant);
        config.setXHostUrl("http://127.0.0.1:" + server.getPort() + "/api");
        apii = new AdminAssistant_API(app, config);

        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void login(String password) throws Exception {
        succeeded = null;
        failedCode = null;
        failedMsg = null;
        apii.xlogin(activity, "13800000000", password, "phone_android", "sma", "reg-1", new XResponseListener<Response_Login>() {
            @Override
            public void succeed(Response_Login response) {
                succeeded = response;
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                failedCode = errorCode;
                failedMsg = errorMsg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (succeeded == null && failedCode == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void xlogin_success_and_failure_code() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ResultInt\":0,\"ResultString\":\"登录成功\"}"));
        login("secret");

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/app/Common/Login", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("13800000000", body.getString("mobile"));
        assertEquals(apii.api.md5("secret"), body.getString("loginWord"));
        assertEquals("sma", body.getString("loginType"));
        assertEquals("phone_android", body.getString("appType"));
        assertEquals("reg-1", body.getString("jpushRegId"));

        assertNull(failedCode);
        assertNotNull(succeeded);
        assertEquals(0, succeeded.ResultInt);
        assertEquals("登录成功", succeeded.ResultString);

        server.enqueue(new MockResponse().setBody("{\"ResultInt\":1002,\"ResultString\":\"密码错误\"}"));
        login("wrong");

        assertTrue(server.takeRequest().getBody().readUtf8().contains(apii.api.md5("wrong")));
        assertNull(succeeded);
        assertEquals(Integer.valueOf(1002), failedCode);
        assertEquals("密码错误", failedMsg);
    }
}
