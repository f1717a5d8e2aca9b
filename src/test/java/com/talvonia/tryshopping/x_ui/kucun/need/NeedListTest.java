package com.talvonia.tryshopping.x_ui.kucun.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.ui.order.OrderOperateActivity;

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

import java.util.List;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.util.PreferenceUtil;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** Requisitions: the requisition order list, as loaded from the backend, and a requisition's detail with its accept. */
@RunWith(RobolectricTestRunner.class)
public class NeedListTest {
    /**
     * Gives each test a fresh folder; the backend and every canned reply registered with
     * StartRunner.put are rooted there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in start and stopped in stop; its bodies map, looked up by request path, is what the
     * assertions parse to check what a screen sent.
     */
    private StandInBackend backend;

    /**
     * Signs in before the backend starts, then registers an empty decoration list for every test,
     * so any screen that asks for that path gets a reply.
     */
    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/talvonia-config/config/productDecoration/get", "{\"code\":\"200\",\"data\":[]}");
    }

    @After
    public void stop() {
        // Stops this test's backend; the next test's start creates a new one in its own folder.
        backend.stop();
    }

    @Test
    public void requisitionListShowsTheOrdersAndOpensOne() throws Exception {
        // One list row; the assertions below look for its needNo, status name, type name and
        // creator among the screen's texts.
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"DataLine\":[{\"needId\":\"nd-1\",\"needNo\":\"YH0001\",\"needStatusName\":\"待审核\",\"nTypeName\":\"门店要货\","
                + "\"totalQuantity\":8,\"createName\":\"小周\",\"createDate\":\"2026-12-06\"}]}");
        Activity screen = Robolectric.buildActivity(NeedListActivity.class).setup().get();
        // The list loads asynchronously, so the test waits for the order number before it reads
        // any texts.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001"));

        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.contains("YH0001"));
        assertTrue(texts.toString(), texts.contains("待审核"));
        assertTrue(texts.toString(), texts.contains("门店要货"));
        assertTrue(texts.toString(), texts.contains("小周"));
        // The list request asks for page 1, sorted by newOrder in descending order.
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/NeedOrder/List"));
        assertEquals(1, sent.getInt("pageIndex"));
        assertEquals("newOrder", sent.getString("orderField"));
        assertEquals("desc", sent.getString("orderSort"));

        // Tapping the first row starts the detail screen with the row's needId in extra "0", the
        // same key the detail tests pass in.
        ScreenKit.tapRow(screen, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NeedDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("nd-1", opened.getStringExtra("0"));
    }

    @Test
    public void requisitionDetailShowsTheOrderAndItsGoods_andIsAccepted() throws Exception {
        // Detail reply with status N, an acceptInfo with hasAuthority 1 and a single goods line of
        // 8 bottles.
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"TotalCount\":1,\"needId\":\"nd-1\",\"needNo\":\"YH0001\",\"needStatus\":\"N\",\"needStatusName\":\"待审核\","
                + "\"ntypeName\":\"门店要货\",\"createName\":\"小周\",\"remark\":\"周末用\",\"totalQuantity\":8,"
                + "\"acceptInfo\":{\"hasAuthority\":1},\"itemList\":[{\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\","
                + "\"quantity\":8,\"itemQuantity\":8,\"itemUnit\":\"瓶\"}]}");
        Activity screen = Robolectric.buildActivity(NeedDetailActivity.class, new Intent().putExtra("0", "nd-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001"));
        ScreenKit.list(screen);
        List<String> texts = ScreenKit.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(List.of("待审核", "门店要货", "小周", "周末用")));
        // The goods row is matched by prefix only: its text starts with the item name.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("矿泉水")));

        // the menu's accept asks the operation screen for a note, then sends it
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        // The menu is a popup window, so it is reached through the application's shadow rather
        // than the activity's view tree.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ScreenKit.tapRowOf((RecyclerView) menu.findViewById(R.id.listView_menu_pop), 0);
        Intent operate = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderOperateActivity.class.getName(), operate.getComponent().getClassName());
        // Feeds back the operation screen's result as if a note had been entered; the note in
        // extra "0" is sent as acceptRemark, with needId and status Y.
        shadowOf(screen).receiveResult(operate, Activity.RESULT_OK, new Intent().putExtra("0", "同意"));
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/need/accept"));
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/need/accept"));
        assertEquals("nd-1", sent.getString("needId"));
        assertEquals("同意", sent.getString("acceptRemark"));
        assertEquals("Y", sent.getString("status"));
    }

    /** Types a quantity into the row's field as a user does: the field takes the focus first. */
    private static void type(RecyclerView rows, int row, String quantity) {
        // The row is looked up by adapter position, so it must already be bound; otherwise
        // findViewHolderForAdapterPosition returns null and this line throws.
        EditText field = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.et_quantity);
        field.requestFocus();
        field.setText(quantity);
    }

    /**
     * Presses the positive button of the newest dialog, then runs the main looper so that work
     * posted by the click is done before the caller asserts.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void aChangedRequisitionTakesTheAdjustedQuantities() throws Exception {
        // Grants the change permission through the stored function list, and the needSet reply
        // lets the order type take changes; with both in place the 改单 entry is tapped below.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"guide:inventory:dneed:change\"}]");
        StartRunner.put(folder.getRoot(), "/config/needSet/list", "{\"code\":\"200\",\"canChangeOrder\":true}");
        // Two goods lines at unit rate 1: n1 with 8 and n2 with 2.
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/Detail", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,"
                + "\"needId\":\"nd-1\",\"needNo\":\"YH0001\",\"needStatus\":\"N\",\"needStatusName\":\"待审核\",\"ntypeId\":\"ot1\","
                + "\"itemList\":[{\"niId\":\"n1\",\"itemId\":\"i1\",\"itemName\":\"矿泉水\",\"unit\":\"瓶\",\"itemUnit\":\"瓶\","
                + "\"itemQuantity\":8,\"unitRate\":1},{\"niId\":\"n2\",\"itemId\":\"i2\",\"itemName\":\"可乐\",\"unit\":\"瓶\","
                + "\"itemUnit\":\"瓶\",\"itemQuantity\":2,\"unitRate\":1}]}");
        Activity screen = Robolectric.buildActivity(NeedDetailActivity.class, new Intent().putExtra("0", "nd-1")).setup().get();
        // the menu is built once the order type's settings are in: its "more" icon shows then
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001")
                && ((ImageView) screen.findViewById(R.id.x_titlebar_right_iv)).getDrawable() != null);
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("改单");
        // the change dialog: adjusting the quantities is the first choice
        ScreenKit.dialogTexts();
        assertTrue(ScreenKit.dialogTexts().toString(), ScreenKit.dialogTexts().containsAll(List.of("调整数量", "重新选择商品")));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateQuantityActivity.class.getName(), opened.getComponent().getClassName());

        // The intent the detail screen started is built into a real activity, so the update screen
        // gets exactly the extras the detail screen put in.
        Activity update = Robolectric.buildActivity(UpdateQuantityActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.list(update) != null && ScreenKit.texts(update).contains("可乐"));
        RecyclerView rows = ScreenKit.list(update);
        // With every row at 0, the submit is refused with the quantity toast.
        type(rows, 0, "0");
        type(rows, 1, "0");
        update.findViewById(R.id.tv_submit).performClick();
        confirmDialog();
        assertEquals("请填写商品数量.", ShadowToast.getTextOfLatestToast());

        // Only row 1 is raised to 5, and row 0 stays at 0. The body then holds one item, n2, with
        // needQuantity 2 from the detail reply and changeQuantity 5, so the row at 0 is not sent.
        type(rows, 1, "5");
        update.findViewById(R.id.tv_submit).performClick();
        confirmDialog();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/need/order/changeOrder"));
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/need/order/changeOrder"));
        assertEquals("nd-1", sent.getString("needId"));
        JSONArray items = sent.getJSONArray("dneedOrderItems");
        assertEquals(1, items.length());
        assertEquals("n2", items.getJSONObject(0).getString("niId"));
        assertEquals(2, items.getJSONObject(0).getDouble("needQuantity"), 0.001);
        assertEquals(5, items.getJSONObject(0).getDouble("changeQuantity"), 0.001);
        // After a successful change the update screen finishes itself.
        ScreenKit.idleUntil(update::isFinishing);
        assertTrue(update.isFinishing());
    }

    @Test
    public void goodsAddedFromTheTemplateAreSentToTheRequisition() throws Exception {
        // Two template goods with cost prices 1.5 and 2.
        StartRunner.put(folder.getRoot(), "/config/appcode/getneedordertemplateitem", "{\"code\":\"200\",\"data\":{\"pageIndex\":1,"
                + "\"pageCount\":1,\"content\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,"
                + "\"unit\":\"瓶\",\"costPrice\":1.5},{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\",\"specType\":0,"
                + "\"unit\":\"瓶\",\"costPrice\":2}]}}");
        // Extra "0" chooses the requisition-detail flow, "1" is the needId and "2" the order type
        // id; the template request sends these back as needId and orderTypeId.
        Intent intent = new Intent().putExtra("0", "TAG_Need_Order_Detail").putExtra("1", "nd-1").putExtra("2", "ot1");
        Activity screen = Robolectric.buildActivity(TemplateGoodListActivity.class, intent).setup().get();
        // Lays the screen out on each poll so that the list rows are bound and their texts can be
        // read.
        ScreenKit.idleUntil(() -> { ScreenKit.layOut(screen); return ScreenKit.texts(screen).contains("可乐"); });
        JSONObject asked = new JSONObject(backend.bodies.get("/config/appcode/getneedordertemplateitem"));
        assertEquals("ot1", asked.getString("orderTypeId"));
        assertEquals("nd-1", asked.getString("needId"));

        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting with nothing picked is refused with a toast.
        assertEquals("请先选择商品再提交！", ShadowToast.getTextOfLatestToast());
        // Two taps on row 1 pick the cola twice: 2 × cost 2 gives the 4.00 shown. The change then
        // sends one item, s2, with changeQuantity 2.
        ScreenKit.tapRow(screen, 1);
        ScreenKit.tapRow(screen, 1);
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("4.00"));
        screen.findViewById(R.id.tv_submit).performClick();
        confirmDialog();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/need/order/changeOrder"));
        JSONObject sent = new JSONObject(backend.bodies.get("/b2b/need/order/changeOrder"));
        assertEquals("nd-1", sent.getString("needId"));
        JSONArray items = sent.getJSONArray("dneedOrderItems");
        assertEquals(1, items.length());
        assertEquals("s2", items.getJSONObject(0).getString("specId"));
        assertEquals(2, items.getJSONObject(0).getDouble("changeQuantity"), 0.001);
    }

    /**
     * Builds a detail reply with the given needStatus: order type ot1 with code CG, and one item
     * s1 of 4 bottles at dealPrice 2.
     */
    private static String order(String status) {
        return "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":1,\"needId\":\"nd-1\",\"needNo\":\"YH0001\","
                + "\"needStatus\":\"" + status + "\",\"ntypeCode\":\"CG\",\"ntypeName\":\"常规要货\",\"ntypeId\":\"ot1\",\"remark\":\"周末用\","
                + "\"itemList\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\",\"specType\":0,\"itemQuantity\":4,"
                + "\"itemUnit\":\"瓶\",\"unit\":\"瓶\",\"unitRate\":1,\"dealPrice\":2}]}";
    }

    @Test
    public void aDraftRequisitionIsEditedAndSavedAsDraftAgain() throws Exception {
        // A status G order, with a needSet reply that allows adding, is opened and its menu entry
        // 编辑 is tapped.
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/Detail", order("G"));
        StartRunner.put(folder.getRoot(), "/core/app/System/CommonData", "{\"ResultInt\":0,\"nowDate\":\"2026-12-01\"}");
        StartRunner.put(folder.getRoot(), "/config/orderType/itemStatus/list", "{\"code\":\"200\",\"DataLine\":["
                + "{\"code\":\"CG\",\"content\":\"常规要货\",\"fId\":\"ot1\",\"extvalue7\":1}]}");
        StartRunner.put(folder.getRoot(), "/config/needSet/list", "{\"code\":\"200\",\"isCanAdd\":true}");
        Activity screen = Robolectric.buildActivity(NeedDetailActivity.class, new Intent().putExtra("0", "nd-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001")
                && ((ImageView) screen.findViewById(R.id.x_titlebar_right_iv)).getDrawable() != null);
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("编辑");
        // The editor intent is not present right after the tap, so the test waits for it.
        ScreenKit.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity.class.getName(), edit.getComponent().getClassName());
        // The editor is the shared NewRukuChukuYaohuoActivity, and extra "0" tells it which flow
        // to run.
        assertEquals("TAG_YaohuoOrder_CaoGao", edit.getStringExtra("0"));

        Activity draft = Robolectric.buildActivity(com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.NewRukuChukuYaohuoActivity.class, edit).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(draft).contains("2026-12-02"));
        // 8.00 is the single line's 4 × dealPrice 2.
        assertTrue(ScreenKit.texts(draft).toString(), ScreenKit.texts(draft).containsAll(List.of("确认要货", "常规要货", "周末用", "8.00")));
        // Saving as a draft posts to NeedOrder/Add with the existing needId, saveType ND, type
        // code CG and the item s1 at quantity 4.
        draft.findViewById(R.id.tv_saveTemp).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/core/app/Business/NeedOrder/Add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Business/NeedOrder/Add"));
        assertEquals("nd-1", sent.getString("needId"));
        assertEquals("ND", sent.getString("saveType"));
        assertEquals("CG", sent.getString("ntypeCode"));
        assertEquals("2026-12-02", sent.getString("needDate"));
        assertEquals("s1", sent.getJSONArray("items").getJSONObject(0).getString("specId"));
        assertEquals(4, sent.getJSONArray("items").getJSONObject(0).getDouble("quantity"), 0.001);
    }

    @Test
    public void aWaitingRequisitionIsCancelledAfterTheQuestion() throws Exception {
        // Grants only the cancel permission.
        PreferenceUtil.setString("funs", "[{\"funCode\":\"inventory:dneed:cancel\"}]");
        // without an order type the menu needs no settings
        StartRunner.put(folder.getRoot(), "/core/app/Business/NeedOrder/Detail", order("N").replace("\"ntypeId\":\"ot1\",", ""));
        Activity screen = Robolectric.buildActivity(NeedDetailActivity.class, new Intent().putExtra("0", "nd-1")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("YH0001"));
        screen.findViewById(R.id.x_titlebar_right_iv).performClick();
        ScreenKit.tapMenu("取消");
        // The cancel is sent only after its question dialog is confirmed.
        confirmDialog();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/b2b/need/cancel"));
        assertEquals("nd-1", new JSONObject(backend.bodies.get("/b2b/need/cancel")).getString("needId"));
    }
}
