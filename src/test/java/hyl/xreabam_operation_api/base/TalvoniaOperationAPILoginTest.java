/*
 * Builds an AdminAssistant_API against a loopback MockWebServer and an activity whose resources
 * answer R.string.rsa_public_key with a freshly generated public key. login() clears the outcome
 * fields, calls x_login_oauth2 with a fixed account, client type, login type, user type and
 * timestamp, and waits for a callback. decryptedLogin() takes the sdLoginToken field from the
 * recorded body, base64-decodes it and decrypts it with the matching private key, so the test can
 * check every field sealed inside it. The test sends a success reply first and then a code 401
 * reply; the second reaches failed with code "-1" and the server's msg passed through.
 */
package hyl.xreabam_operation_api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import com.talvonia.tryshopping.ScreenKit;

import hyl.xreabam_operation_api.R;
import hyl.xreabam_operation_api.admin_assistant.AdminAssistant_API;
import hyl.xreabam_operation_api.base.entity.login.Response_Login_oauth2;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.XJiamiUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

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

/**
 * Drives TalvoniaOperationAPI.x_login_oauth2 (the OAuth2 password login) through OkHttp against a
 * local server, with the host URL set the way the app sets it (TalvoniaConfig.setXHostUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class TalvoniaOperationAPILoginTest {

    /**
     * The login encrypts its parameters with the key in R.string.rsa_public_key; this screen hands
     * out a key pair made for the test so the server side can decrypt what it receives.
     */
    public static class KeyActivity extends Activity {
        /**
         * Must be set before the activity is built and the login reads the key; setUp assigns it
         * just before building KeyActivity.
         */
        static String publicKey;

        @Override
        public Resources getResources() {
            // The wrapper reuses the real assets, metrics and configuration, and only getString
            // for the key id returns something different.
            Resources r = super.getResources();
            return new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.rsa_public_key ? publicKey : super.getString(id);
                }
            };
        }
    }

    private MockWebServer server;
    private TalvoniaOperationAPI apii;
    private Activity activity;
    /**
     * Second element of the generated pair, turned back into a key by XJiamiUtils.getPrivateKey in
     * decryptedLogin.
     */
    private String privateKey;

    private Response_Login_oauth2 succeeded;
    private String failedCode;
    private String failedMsg;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system choose a free port, and getPort() reads it back for the host URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);

        Application app = RuntimeEnvironment.getApplication();
        XSharePreferencesUtils.init(app);
        XOkHttpUtils.init(app, null);

        TalvoniaConfig config = TalvoniaConfig.build(TalvoniaConstants.Project_TYPE_AdminAssistant);
        // Although this URL ends in /api, the test expects the login at
        // /login/user/oauth2/password with no such prefix.
        config.setXHostUrl("http://127.0.0.1:" + server.getPort() + "/api");
        apii = new AdminAssistant_API(app, config);

        // A 1024-bit pair: index 0 is the public key given to KeyActivity and index 1 is the
        // private key kept for decryption.
        String[] keys = XJiamiUtils.generateRSAKeyPair(1024);
        KeyActivity.publicKey = keys[0];
        privateKey = keys[1];
        activity = Robolectric.buildActivity(KeyActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void login(String password) throws Exception {
        succeeded = null;
        failedCode = null;
        failedMsg = null;
        // As decryptedLogin's checks show, these arguments come back inside the token as account,
        // credentials, clientType, loginType, userType and timestamp.
        apii.x_login_oauth2(activity, "zhangsan", password, "PHONE", "USERNAME_PASSWORD", "STAFF", 1700000000000L,
                new XResponseListener2<Response_Login_oauth2>() {
                    @Override
                    public void succeed(Response_Login_oauth2 response, Map<String, String> header) {
                        succeeded = response;
                    }

                    @Override
                    public void failed(String errorCode, String errorMsg) {
                        failedCode = errorCode;
                        failedMsg = errorMsg;
                    }
                });
        // The fields are read right after this returns, so it must wait until succeed or failed
        // has run.
        ScreenKit.idleUntil(() -> succeeded != null || failedCode != null);
    }

    private JSONObject decryptedLogin(RecordedRequest request) throws Exception {
        // Only sdLoginToken is read from the plain body; the login fields are checked after
        // decryption.
        String token = new JSONObject(request.getBody().readUtf8()).getString("sdLoginToken");
        // The base64 text becomes bytes, and the private key from setUp reverses encryption done
        // with the public key served by KeyActivity.
        byte[] plain = XJiamiUtils.decryptWithPrivateKeyBlock(XJiamiUtils.base64ToBytes(token), XJiamiUtils.getPrivateKey(privateKey));
        // The plaintext is decoded as UTF-8 and parsed as JSON.
        return new JSONObject(new String(plain, StandardCharsets.UTF_8));
    }

    @Test
    public void login_oauth2_success_and_failure_code() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"accessToken\":\"at-1\","
                + "\"accessTokenExpireTime\":1700000600000,\"refreshToken\":\"rt-1\",\"refreshTokenExpireTime\":1700086400000}}"));
        login("secret");

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/login/user/oauth2/password", request.getPath());
        JSONObject bean = decryptedLogin(request);
        assertEquals("zhangsan", bean.getString("account"));
        assertEquals("secret", bean.getString("credentials"));
        assertEquals("PHONE", bean.getString("clientType"));
        assertEquals("USERNAME_PASSWORD", bean.getString("loginType"));
        assertEquals("STAFF", bean.getString("userType"));
        assertEquals(1700000000000L, bean.getLong("timestamp"));

        assertNull(failedCode);
        assertNotNull(succeeded);
        assertEquals("200", succeeded.code);
        assertEquals("at-1", succeeded.data.accessToken);
        // These expiry values exceed the int range, so the fields must hold them as longs to
        // match.
        assertEquals(1700000600000L, succeeded.data.accessTokenExpireTime);
        assertEquals("rt-1", succeeded.data.refreshToken);
        assertEquals(1700086400000L, succeeded.data.refreshTokenExpireTime);

        // The reply has code 401 and a message; failed must get "-1" rather than "401", while the
        // msg arrives unchanged.
        server.enqueue(new MockResponse().setBody("{\"code\":\"401\",\"msg\":\"用户名或密码错误\"}"));
        login("wrong");

        // The second request seals its own password, so the token is built anew for each call.
        assertEquals("wrong", decryptedLogin(server.takeRequest()).getString("credentials"));
        assertNull(succeeded);
        assertEquals("-1", failedCode);
        assertEquals("用户名或密码错误", failedMsg);
    }
}
