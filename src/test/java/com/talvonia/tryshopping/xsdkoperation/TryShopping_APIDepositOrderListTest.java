/*
 * Starts a loopback MockWebServer for each test, points the TryShopping_API server URL at it, and
 * calls getDepositOrderList with fixed arguments through request(). The listener writes into the
 * succeeded, failedCode and failedMsg fields, and request() clears them before each call so that
 * every call is judged on its own outcome. The single test queues one canned reply per call and
 * reads the recorded requests back in the same order, so each takeRequest() matches the request()
 * just before it. The second reply carries a code other than 200, and the test checks that failed
 * receives it unchanged.
 */
package com.talvonia.tryshopping.xsdkoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Bean_depositOrder;
import com.talvonia.tryshopping.xsdkoperation.entity.member.depositOrder.Response_depositOrderList;

import hyl.xreabam_operation_api.base.TalvoniaConfig;
import hyl.xreabam_operation_api.base.TalvoniaConstants;
import hyl.xsdk.sdk.api.android.other_api.okhttp.XOkHttpUtils;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.net.InetAddress;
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
 * Drives TryShopping_API.getDepositOrderList through OkHttp against a local server: the request
 * body built from the arguments, the parsed page handed to the listener, and a server failure code.
 */
@RunWith(RobolectricTestRunner.class)
public class TryShopping_APIDepositOrderListTest {

    private MockWebServer server;
    private TryShopping_API apii;
    /**
     * Context passed to getDepositOrderList; Robolectric's setup() has taken it through create,
     * start and resume.
     */
    private Activity activity;

    /**
     * Written only by the listener in request(), which clears all three first, so a value left
     * from the first call cannot satisfy the wait or the asserts of the second.
     */
    private Response_depositOrderList succeeded;
    private String failedCode;
    private String failedMsg;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system choose a free port, and getPort() reads it back for the base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);

        Application app = RuntimeEnvironment.getApplication();
        XSharePreferencesUtils.init(app);
        XOkHttpUtils.init(app, null);

        TalvoniaConfig config = TalvoniaConfig.build(TalvoniaConstants.Project_TYPE_TryShopping);
        // Requests go under this base URL, so the recorded path starts with /api, as in
        // /api/retail/retail/deposit/order/page.
        config.setXServerUrl2("http://127.0.0.1:" + server.getPort() + "/api");
        apii = new TryShopping_API(app, config);

        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void request() throws Exception {
        succeeded = null;
        failedCode = null;
        failedMsg = null;
        // Page 2, member m-1, order status PROCESSING, pay status PAID and the flag true come back
        // in the body as pageIndex, memberId, orderStatus, payStatus and filterBySwitch.
        apii.getDepositOrderList(activity, 2, "m-1", "PROCESSING", "PAID", true, new XResponseListener2<Response_depositOrderList>() {
            @Override
            public void succeed(Response_depositOrderList response, Map<String, String> headers) {
                succeeded = response;
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                failedCode = errorCode;
                failedMsg = errorMsg;
            }
        });
        // The fields are read as soon as this returns, so it must not return before a callback has
        // set succeeded or failedCode.
        ScreenKit.idleUntil(() -> succeeded != null || failedCode != null);
    }

    @Test
    public void getDepositOrderList_parsesPage_andReportsFailure() throws Exception {
        // MockWebServer serves queued replies in order, so this body answers the first request()
        // call.
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"pageIndex\":2,\"pageCount\":3,"
                + "\"content\":[{\"id\":\"d-9\",\"memberName\":\"张三\",\"orderStatus\":\"PROCESSING\",\"depositMoney\":120.5,"
                + "\"availableMoney\":80.25}]}}"));
        request();

        // takeRequest returns requests in arrival order, so this is the request made by the call
        // above.
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/api/retail/retail/deposit/order/page", recorded.getPath());
        // The arguments travel as a JSON body, which is parsed here so each field can be checked
        // by name.
        JSONObject body = new JSONObject(recorded.getBody().readUtf8());
        assertEquals("m-1", body.getString("memberId"));
        assertEquals("PROCESSING", body.getString("orderStatus"));
        assertEquals("PAID", body.getString("payStatus"));
        assertTrue(body.getBoolean("filterBySwitch"));
        assertEquals(2, body.getInt("pageIndex"));

        assertNull(failedCode);
        assertNotNull(succeeded);
        assertEquals(2, succeeded.data.pageIndex);
        assertEquals(3, succeeded.data.pageCount);
        assertEquals(1, succeeded.data.content.size());
        Bean_depositOrder order = succeeded.data.content.get(0);
        assertEquals("d-9", order.id);
        assertEquals("张三", order.memberName);
        // The money fields are doubles and are compared within 0.0001.
        assertEquals(120.5, order.depositMoney, 0.0001);
        assertEquals(80.25, order.availableMoney, 0.0001);

        // Code 55555 is not 200, and failed must receive the server's code and msg exactly as
        // sent.
        server.enqueue(new MockResponse().setBody("{\"code\":\"55555\",\"msg\":\"会员不存在\"}"));
        request();

        // Drains the second request to keep the queue in step; its body is not checked again.
        server.takeRequest();
        // Null because request() cleared it and this reply went to failed only.
        assertNull(succeeded);
        assertEquals("55555", failedCode);
        assertEquals("会员不存在", failedMsg);
    }
}
