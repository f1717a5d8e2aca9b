/*
 * Tests the retail invoice flow: the invoice list and detail, the invoice form, and the screen
 * that picks the orders an invoice covers and applies for it. Tests set canned replies per path
 * and build each screen with Robolectric. They follow the started intents from one screen to the
 * next and check the texts, toasts, intents and recorded request bodies. The form hands the
 * invoice on as a JSON string in extra "0", which the order list sends together with the chosen
 * orders. start and stop sign in and run the backend around each test.
 */
package com.talvonia.tryshopping.x_ui.lingshou.retail_invoice;

import android.content.Intent;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Retail invoices: the list and a detail, the invoice form, and picking the orders it covers. */
@RunWith(RobolectricTestRunner.class)
public class RetailInvoiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        // Stops only a backend that start actually created.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheInvoicesAndTheDetailOfTheTappedOne() throws Exception {
        // Two invoices come back; the second, I-2, is tapped, and its detail is served by the next
        // reply.
        StartRunner.put(folder.getRoot(), "/hr/retail/invoice/search", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"I-1\",\"invoiceNumber\":\"FP0001\",\"statusDesc\":\"待开票\",\"sumAmount\":120.5,\"createName\":\"tester\"},"
                + "{\"id\":\"I-2\",\"invoiceNumber\":\"FP0002\",\"statusDesc\":\"已开票\",\"sumAmount\":8,\"createName\":\"tester\"}]}}");
        StartRunner.put(folder.getRoot(), "/hr/retail/invoice/detail", "{\"code\":\"200\",\"data\":{\"id\":\"I-2\",\"invoiceNumber\":\"FP0002\","
                + "\"status\":\"INVOICED\",\"statusDesc\":\"已开票\",\"invoiceTypeDesc\":\"增值税普通发票\",\"titleTypeDesc\":\"单位\",\"invoiceTitle\":\"一号公司\","
                + "\"taxNo\":\"91310000\",\"joinOrderList\":[{\"orderId\":\"O-1\",\"orderNo\":\"XS0001\",\"orderType\":\"order\",\"orderTypeDesc\":\"零售订单\",\"createDate\":\"2026-12-17 10:00:00\"}]}}");

        RetailInvoiceListActivity list = Robolectric.buildActivity(RetailInvoiceListActivity.class, new Intent()).setup().get();
        idleUntil(() -> texts(list).contains("FP0001"));
        tapRow(list, 1);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("FP0002"));
        // The amount 120.5 is shown with the ￥ prefix and one decimal kept.
        assertTrue(shown.toString(), shown.contains("￥120.5"));
        // The search request sorts by the field date.
        assertEquals("date", new JSONObject(backend.bodies.get("/hr/retail/invoice/search")).getString("orderField"));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RetailInvoiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("I-2", opened.getStringExtra("0"));

        // The intent the list started is used to build the detail, so the detail loads the I-2 it
        // received under "0".
        RetailInvoiceDetailActivity detail = Robolectric.buildActivity(RetailInvoiceDetailActivity.class, opened).setup().get();
        idleUntil(() -> texts(detail).contains("一号公司"));
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("91310000"));
        // A covered order is shown as its type description followed by the order number in
        // parentheses; only that prefix is checked.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith("零售订单(XS0001)")));
        assertEquals("I-2", new JSONObject(backend.bodies.get("/hr/retail/invoice/detail")).getString("id"));
    }

    @Test
    public void formShowsItsDefaultsChecksTheTitleAndHandsOnTheInvoice() throws Exception {
        AddRetailInvoiceActivity form = Robolectric.buildActivity(AddRetailInvoiceActivity.class, new Intent()).setup().get();
        List<String> shown = texts(form);
        // With nothing entered, the form shows the general VAT invoice and the company title type
        // as defaults.
        assertTrue(shown.toString(), shown.contains("增值税普通发票"));
        assertTrue(shown.toString(), shown.contains("单位"));

        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("发票抬头不能为空", ShadowToast.getTextOfLatestToast());
        // An empty title stops the submit at the toast, and no screen is started.
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.tv_invoiceTitle)).setText("一号公司");
        ((EditText) form.findViewById(R.id.tv_taxNo)).setText("91310000");
        form.findViewById(R.id.tv_submit).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RetailInvoiceOrderListActivity.class.getName(), next.getComponent().getClassName());
        JSONObject invoice = new JSONObject(next.getStringExtra("0"));
        // The shown defaults are sent as the codes GENERAL and ENTERPRISE, together with the typed
        // title and tax number.
        assertEquals("GENERAL", invoice.getString("invoiceType"));
        assertEquals("ENTERPRISE", invoice.getString("titleType"));
        assertEquals("一号公司", invoice.getString("invoiceTitle"));
        assertEquals("91310000", invoice.getString("taxNo"));
    }

    @Test
    public void orderListSendsTheChosenOrdersWithTheInvoice() throws Exception {
        // One retail order and one refund with negative money; each row's docType decides which
        // list of ids it goes into.
        StartRunner.put(folder.getRoot(), "/hr/retail/invoice/orderSearch", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,\"pageCount\":1,\"content\":["
                + "{\"id\":\"O-1\",\"orderNo\":\"XS0001\",\"docType\":\"order\",\"docTypeName\":\"零售\",\"realMoney\":100,\"payStatusName\":\"已收银\",\"orderStatusName\":\"已完成\"},"
                + "{\"id\":\"R-1\",\"orderNo\":\"TH0001\",\"docType\":\"refundOrder\",\"docTypeName\":\"退货\",\"realMoney\":-20,\"payStatusName\":\"已退款\",\"orderStatusName\":\"已完成\"}]}}");
        // Extra "0" carries the invoice JSON and extra "1" carries the member id, which the order
        // search sends as memberId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetailInvoiceOrderListActivity.class)
                .putExtra("0", "{\"invoiceType\":\"GENERAL\",\"titleType\":\"PERSONAL\",\"invoiceTitle\":\"张三\"}").putExtra("1", "M1");
        RetailInvoiceOrderListActivity orders = Robolectric.buildActivity(RetailInvoiceOrderListActivity.class, intent).setup().get();
        idleUntil(() -> texts(orders).contains("XS0001"));
        assertEquals("M1", new JSONObject(backend.bodies.get("/hr/retail/invoice/orderSearch")).getString("memberId"));

        orders.findViewById(R.id.tv_submit).performClick();
        // Submitting with no order chosen only shows the 请选择订单 toast.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());

        // Each tap toggles a row's choice, and the submit button shows how many rows are chosen, 2
        // here.
        tapRow(orders, 0);
        tapRow(orders, 1);
        assertTrue(texts(orders).toString(), texts(orders).contains("确定（2）"));
        orders.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/hr/retail/invoice/company/batchApply"));
        JSONObject sent = new JSONObject(backend.bodies.get("/hr/retail/invoice/company/batchApply"));
        assertEquals("张三", sent.getString("invoiceTitle"));
        // The order row's id goes into orderIds and the refund row's id goes into refundOrderIds.
        assertEquals("O-1", sent.getJSONArray("orderIds").getString(0));
        assertEquals("R-1", sent.getJSONArray("refundOrderIds").getString(0));
        // The list screen is started only after the apply reply, so the test waits until an
        // activity has been started.
        idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(RetailInvoiceListActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }
}
