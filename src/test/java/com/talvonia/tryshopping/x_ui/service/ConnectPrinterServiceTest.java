package com.talvonia.tryshopping.x_ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hyl.xsdk.sdk.api.android.Android_API;
import standin.StandInBackend;

/**
 * Cloud printing of a sales order: a print request broadcast to the printer service looks up the
 * shop's template for sales orders, gets a print code for the order and fetches the print data;
 * failures are broadcast back as a message for the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectPrinterServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;
    private Application app;
    private String prefix;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        app = RuntimeEnvironment.getApplication();
        Android_API api = Android_API.getInstance(app);
        // The app name and version code prefix both the request action and the reply action.
        prefix = api.getAppName() + api.getAppVersionCode();
        // The service is created before any test broadcasts, because print() reaches it only by
        // broadcast.
        Robolectric.buildService(ConnectPrinterService.class).create();
    }

    @After
    public void stop() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void printsASalesOrderThroughItsTemplate() throws Exception {
        // There are two SalesOrder templates, and only the second has docType 001, matching the
        // order's orderDocType. T1/OT1 must therefore be picked even though TX comes first.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/config/printset/get",
                "{\"ResultInt\":0,\"printerTicketCustom\":[{\"optionName\":\"SalesOrder\",\"docType\":\"002\",\"templateId\":\"TX\",\"onlineTemplateId\":\"OTX\"},"
                        + "{\"optionName\":\"SalesOrder\",\"docType\":\"001\",\"templateId\":\"T1\",\"onlineTemplateId\":\"OT1\"}]}");
        StartRunner.put(folder.getRoot(), "/config/printCode/getPrintTemplatePrintCode", "{\"ResultInt\":0,\"data\":\"CODE9\"}");
        // The print data answer fails with ResultInt 5555, and its ResultString is what must come
        // back as the message.
        StartRunner.put(folder.getRoot(), "/config/print/getPrintDataByCode", "{\"ResultInt\":5555,\"ResultString\":\"打印数据已过期\"}");

        String message = print("{\"order\":{\"orderId\":\"O1\",\"orderNo\":\"NO1\",\"orderDocType\":\"001\"}}");

        assertEquals("打印数据已过期", message);
        String info = backend.bodies.get("/retail-order-front/app/Business/config/printset/get");
        // The template lookup must ask for type SalesOrder and carry companyId C100.
        assertTrue(info, info.contains("\"typeCode\":\"SalesOrder\"") && info.contains("\"companyId\":\"C100\""));
        String code = backend.bodies.get("/config/printCode/getPrintTemplatePrintCode");
        assertTrue(code, code.contains("\"templateId\":\"T1\"") && code.contains("\"onlineTemplateId\":\"OT1\""));
        // The order id O1 and order number NO1 must both go into the print code request.
        assertTrue(code, code.contains("O1") && code.contains("NO1"));
        assertTrue(backend.bodies.get("/config/print/getPrintDataByCode").contains("\"code\":\"CODE9\""));
    }

    @Test
    public void tellsTheScreenWhenNoTemplateFitsTheOrder() throws Exception {
        // The only template here is for docType 002, so no template fits an order of type 001.
        StartRunner.put(folder.getRoot(), "/retail-order-front/app/Business/config/printset/get",
                "{\"ResultInt\":0,\"printerTicketCustom\":[{\"optionName\":\"SalesOrder\",\"docType\":\"002\",\"templateId\":\"TX\",\"onlineTemplateId\":\"OTX\"}]}");

        assertEquals("不存在对应的打印模板", print("{\"order\":{\"orderId\":\"O1\",\"orderNo\":\"NO1\",\"orderDocType\":\"001\"}}"));
        // The chain must stop at the lookup, so no print code request may be recorded.
        assertTrue(backend.bodies.get("/config/printCode/getPrintTemplatePrintCode") == null);
    }

    private String print(String orderJson) throws InterruptedException {
        // setPackage keeps the broadcast inside this app. Extra "0" names the source screen, and
        // extra "1" carries the order JSON.
        app.sendBroadcast(new Intent(prefix + App.BroadcastReceiver_Action_kuaimai_print).setPackage(app.getPackageName())
                .putExtra("0", "TAG_Detail_Order_xiaoshou").putExtra("1", orderJson));
        String message = prefix + App.BroadcastReceiver_Notify_kuaimai_print_msg;
        // The test waits until the service has broadcast the reply action.
        ScreenKit.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> sent.getAction().equals(message)));
        Intent sent = shadowOf(app).getBroadcastIntents().stream().filter(s -> s.getAction().equals(message)).findFirst().orElse(null);
        // If no reply came, the failure message lists the requests that did reach the backend.
        assertNotNull("no print message came back; requests " + backend.requests, sent);
        // The reply text travels as a Serializable in extra "0".
        return (String) sent.getSerializableExtra("0");
    }
}
