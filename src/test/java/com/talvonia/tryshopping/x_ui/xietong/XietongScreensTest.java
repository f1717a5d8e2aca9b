/*
 * Drives the team-user and cost screens under Robolectric against a local backend that answers
 * from JSON files written into a temporary data folder. The tests check both the text each screen
 * shows and the request bodies the backend recorded for each path. Each answer is seeded with
 * StartRunner.put before the screen that asks for it is built, because building a screen with
 * setup starts its loads. Screens started by a tap are never run on their own: a test takes the
 * next started intent from the shadow and builds the target activity itself, or answers it with
 * receiveResult in place of a picker screen.
 */
package com.talvonia.tryshopping.x_ui.xietong;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.open;
import static com.talvonia.tryshopping.ScreenKit.tapMenu;
import static com.talvonia.tryshopping.ScreenKit.tapRow;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.StartData;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DinghuoAcceptListActivity;
import com.talvonia.tryshopping.x_ui.xietong.feiyongguanli.FeiYongGuanDetailActivity;
import com.talvonia.tryshopping.x_ui.xietong.feiyongguanli.FeiYongGuanLiListActivity;
import com.talvonia.tryshopping.x_ui.xietong.feiyongguanli.FeiyongguanliTypeListActivity;
import com.talvonia.tryshopping.x_ui.xietong.feiyongguanli.NewFeiYongGuanLiActivity;
import com.talvonia.tryshopping.x_ui.xietong.xietongguanli.UsersGLDetailActivity;
import com.talvonia.tryshopping.x_ui.xietong.xietongguanli.UsersGLEditActivity;
import com.talvonia.tryshopping.x_ui.xietong.xietongguanli.UsersGLListActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import standin.StandInBackend;

/** Team users (list, search, detail, edit and new) and costs (list, detail, new with its types). */
@RunWith(RobolectricTestRunner.class)
public class XietongScreensTest {
    /**
     * A fresh directory for each test, so answers written by one test cannot reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started in setUp; its bodies map holds, per request path, the body of the latest request
     * received, which the tests read and sometimes remove to detect a new request.
     */
    private StandInBackend backend;
    /**
     * Shared by StartRunner.put and the backend; a put made after setup still serves later
     * requests, which the detail, edit and cost-type steps depend on.
     */
    private File data;

    /**
     * Runs before each test, so every test starts signed in and with its own backend over an empty
     * data folder.
     */
    @Before
    public void setUp() throws Exception {
        SignedIn.asGuide("tester");
        data = folder.newFolder("data");
        backend = ScreenKit.backend(data);
    }

    @After
    public void tearDown() {
        // The null check keeps tearDown from throwing when setUp failed before the backend was
        // assigned, which would hide the first failure.
        if (backend != null) backend.stop();
    }

    /** Lays the screen out so that its list makes every row, then looks for text. */
    private static boolean shown(Activity screen, String text) {
        // Called from inside idleUntil, so the layout is redone on each poll and rows bound after
        // a late answer are counted too.
        ScreenKit.layOut(screen);
        return texts(screen).contains(text);
    }

    @Test
    public void usersListSearchedAndFiltered_openTheirDetail_andEditingSendsWhatWasTyped() throws Exception {
        // Two rows with TotalCount 2; the expected "2" below matches that count.
        StartRunner.put(data, "/talvonia-merchant/hr/staff/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,\"DataLine\":["
                + "{\"fid\":\"U1\",\"userName\":\"小李\",\"userCode\":\"li01\",\"staffCode\":\"S001\",\"entryTime\":\"2026-03-01\",\"createName\":\"店长\"},"
                + "{\"fid\":\"U2\",\"userName\":\"小王\",\"userCode\":\"wang02\",\"staffCode\":\"S002\",\"entryTime\":\"2026-04-01\",\"createName\":\"店长\"}]}");
        Activity list = open(UsersGLListActivity.class);
        // Waits for the second row so that both rows have been bound before the checks.
        idleUntil(() -> shown(list, "小王"));
        assertTrue(texts(list).toString(), texts(list).contains("小王"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("小李", "li01", "S001", "2026-03-01", "2")));
        EditText search = list.findViewById(R.id.et_Search);
        search.setText("小李");
        // The search runs through the editor's search action, as when the keyboard's search key is
        // pressed; setting the text alone does not send it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the list takes no new load while one is unanswered: the search's answer is in before the filter
        idleUntil(() -> backend.bodies.get("/talvonia-merchant/hr/staff/list").contains("小李") && StandInWhenFree.inFlight() == 0);
        // The typed search text travels under the key sword.
        assertEquals("小李", new JSONObject(backend.bodies.get("/talvonia-merchant/hr/staff/list")).getString("sword"));
        list.findViewById(R.id.iv_screen).performClick();
        // The filter screen is only started, never run; its intent is kept so a result can be
        // delivered to it.
        Intent filter = shadowOf(list).getNextStartedActivity();
        // Removing the old body makes the next wait hold until the filter's own request arrives,
        // not the search's earlier one.
        backend.bodies.remove("/talvonia-merchant/hr/staff/list");
        // The filter result is a JSON array of picks, each with a typeCode and a current
        // itemValue; the list sends them as searchBeans.
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item", "[{\"typeCode\":\"isActive\",\"current\":{\"itemValue\":\"1\"}}]"));
        idleUntil(() -> backend.bodies.containsKey("/talvonia-merchant/hr/staff/list"));
        assertEquals("isActive", new JSONObject(backend.bodies.get("/talvonia-merchant/hr/staff/list")).getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));
        // The backend still answers with both rows, so this only waits for the list to redraw
        // after the filtered load.
        idleUntil(() -> shown(list, "小李"));

        // Row 0 is user U1, whose fid comes back as fId in the detail request checked below.
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(UsersGLDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Written after the tap but before the detail is built, since building it with setup sends
        // the detail and department requests.
        StartRunner.put(data, "/talvonia-merchant/hr/staff/detail", "{\"ResultInt\":0,\"DataLine\":{\"fid\":\"U1\",\"userName\":\"小李\",\"userCode\":\"li01\","
                + "\"staffCode\":\"S001\",\"sex\":\"女\",\"isGroupActive\":1,\"entryTime\":\"2026-03-01\",\"remark\":\"老员工\",\"createName\":\"店长\"}}");
        // This path answers in a code/data.content envelope rather than ResultInt/DataLine; the
        // screen joins the department names with a comma, giving "销售部,仓储部".
        StartRunner.put(data, "/hr/staff/staffCompanyDepartment/list", "{\"code\":\"200\",\"data\":{\"content\":["
                + "{\"id\":\"R1\",\"companyDepartmentId\":\"B1\",\"companyDepartmentName\":\"销售部\"},{\"id\":\"R2\",\"companyDepartmentId\":\"B2\",\"companyDepartmentName\":\"仓储部\"}]}}");
        Activity detail = Robolectric.buildActivity(UsersGLDetailActivity.class, ScreenKit.delivered(detailIntent)).setup().get();
        idleUntil(() -> texts(detail).contains("销售部,仓储部"));
        assertEquals("U1", new JSONObject(backend.bodies.get("/talvonia-merchant/hr/staff/detail")).getString("fId"));
        // Name and login are shown as name(login), and isGroupActive 1 is shown as "启用".
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("小李(li01)", "S001", "启用", "老员工")));

        // The right title icon opens a menu; tapMenu picks the entry by its text.
        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        tapMenu("编辑");
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(UsersGLEditActivity.class.getName(), editIntent.getComponent().getClassName());
        // The edit screen asks for the departments again, and the answer seeded for the detail
        // serves it too.
        Activity edit = Robolectric.buildActivity(UsersGLEditActivity.class, ScreenKit.delivered(editIntent)).setup().get();
        idleUntil(() -> texts(edit).contains("销售部,仓储部"));
        EditText name = edit.findViewById(R.id.et_uname);
        assertEquals("小李", name.getText().toString());
        // An empty name is rejected with a toast before any save request; the following click with
        // a name goes through.
        name.setText("");
        edit.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals("输入用户姓名.", ShadowToast.getTextOfLatestToast());
        name.setText("李小花");
        edit.findViewById(R.id.x_titlebar_right_tv).performClick();
        // Finishing marks the end of a saved edit, so the body is read only after it.
        idleUntil(edit::isFinishing);
        // The body keeps what was not typed: login, sex and active flag come from the detail, and
        // department ids keep their order, with B2 second.
        JSONObject body = new JSONObject(backend.bodies.get("/talvonia-merchant/hr/staff/edit/comp"));
        assertEquals("U1", body.getString("fId"));
        assertEquals("李小花", body.getString("userName"));
        assertEquals("li01", body.getString("userCode"));
        assertEquals("女", body.getString("sex"));
        assertEquals(1, body.getInt("isGroupActive"));
        assertEquals("B2", body.getJSONArray("companyDepartmentIds").getString(1));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aNewUserNeedsALoginName_getsAGeneratedStaffCode_andIsSentWithItsDepartments() throws Exception {
        // No list answer is seeded; this test needs only the add button and, at the end, the
        // reload request.
        Activity list = open(UsersGLListActivity.class);
        list.findViewById(R.id.x_titlebar_right_iv).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        // The same edit activity serves as the new-user form, tagged with "新增" under key "0".
        assertEquals("新增", addIntent.getStringExtra("0"));
        Activity add = Robolectric.buildActivity(UsersGLEditActivity.class, addIntent).setup().get();
        add.findViewById(R.id.x_titlebar_right_tv).performClick();
        // With nothing filled in, the first check to fail is the login name.
        assertEquals("请输入登录名.", ShadowToast.getTextOfLatestToast());

        StartRunner.put(data, "/core/app/Product/getTableUniqueNo", "{\"ResultInt\":0,\"tableUniqueNo\":\"US000123\"}");
        // Asks for a table unique number with prefix US and puts the answer into the staff code
        // field.
        add.findViewById(R.id.tv_auto_create).performClick();
        idleUntil(() -> "US000123".equals(((EditText) add.findViewById(R.id.et_bianhao)).getText().toString()));
        assertEquals("US", new JSONObject(backend.bodies.get("/core/app/Product/getTableUniqueNo")).getString("prefix"));
        add.findViewById(R.id.layout_bumen).performClick();
        Intent departments = shadowOf(add).getNextStartedActivity();
        // The department picker returns a JSON array of id/name pairs under "0"; the name is shown
        // and the id is sent.
        shadowOf(add).receiveResult(departments, Activity.RESULT_OK, new Intent().putExtra("0", "[{\"id\":\"B3\",\"name\":\"客服部\"}]"));
        assertTrue(texts(add).toString(), texts(add).contains("客服部"));
        ((EditText) add.findViewById(R.id.et_loginname)).setText("zhao03");
        ((EditText) add.findViewById(R.id.et_uname)).setText("小赵");
        // Picks the female option, which is sent as sex "女".
        add.findViewById(R.id.layout_select_women).performClick();
        add.findViewById(R.id.x_titlebar_right_tv).performClick();
        idleUntil(add::isFinishing);
        JSONObject body = new JSONObject(backend.bodies.get("/talvonia-merchant/hr/staff/edit/comp"));
        // A new user is sent without fId; that absence is what separates it from an edit.
        assertTrue(body.toString(), !body.has("fId"));
        assertEquals("zhao03", body.getString("userCode"));
        assertEquals("US000123", body.getString("staffCode"));
        assertEquals("女", body.getString("sex"));
        assertEquals("B3", body.getJSONArray("companyDepartmentIds").getString(0));

        // Handing the add screen's own result back to the list makes it reload; removing the old
        // body first shows that a new list request was made.
        backend.bodies.remove("/talvonia-merchant/hr/staff/list");
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        idleUntil(() -> backend.bodies.containsKey("/talvonia-merchant/hr/staff/list"));
        assertTrue(backend.bodies.containsKey("/talvonia-merchant/hr/staff/list"));
    }

    @Test
    public void costsListSortedByAmountAndFiltered_andADetailShowsItsRecordsAndAttachments() throws Exception {
        // The second row has no postingDate or remark, and its money is a whole number.
        StartRunner.put(data, "/core/app/finance/cost/list", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"F1\",\"orderNo\":\"FY001\",\"statusName\":\"待审核\",\"docTypeName\":\"日常费用\",\"costName\":\"水电费\",\"money\":88.5,"
                + "\"postingDate\":\"2026-12-01\",\"remark\":\"十二月\"},"
                + "{\"id\":\"F2\",\"orderNo\":\"FY002\",\"statusName\":\"已审核\",\"docTypeName\":\"日常费用\",\"costName\":\"房租\",\"money\":3000}]}");
        Activity list = open(FeiYongGuanLiListActivity.class);
        idleUntil(() -> shown(list, "FY002"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("FY001", "水电费", "88.5", "2026-12-01", "FY002", "房租")));
        // The descending price sort sends orderField amount and orderSort desc.
        list.findViewById(R.id.tv_desc_price).performClick();
        // the sort's answer is in before the filter, which the list would not load while the sort's is unanswered
        idleUntil(() -> backend.bodies.get("/core/app/finance/cost/list").contains("amount") && StandInWhenFree.inFlight() == 0);
        JSONObject sorted = new JSONObject(backend.bodies.get("/core/app/finance/cost/list"));
        assertEquals("amount", sorted.getString("orderField"));
        assertEquals("desc", sorted.getString("orderSort"));
        list.findViewById(R.id.common_filter).performClick();
        Intent filter = shadowOf(list).getNextStartedActivity();
        // Removing the old body lets the wait below hold until the filter's request arrives.
        backend.bodies.remove("/core/app/finance/cost/list");
        shadowOf(list).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("item", "[{\"typeCode\":\"docType\",\"current\":{\"itemValue\":\"DT1\"}}]"));
        idleUntil(() -> backend.bodies.containsKey("/core/app/finance/cost/list"));
        assertEquals("docType", new JSONObject(backend.bodies.get("/core/app/finance/cost/list")).getJSONArray("searchBeans").getJSONObject(0).getString("typeCode"));
        idleUntil(() -> shown(list, "FY001"));

        // The detail answer holds acceptRecords and annexs beside data, but no money or remark.
        StartRunner.put(data, "/core/app/finance/cost/detail", "{\"ResultInt\":0,\"data\":{\"orderNo\":\"FY001\",\"statusName\":\"待审核\",\"docTypeName\":\"日常费用\","
                + "\"costTypeName\":\"行政\",\"costName\":\"水电费\",\"createName\":\"店长\"},"
                + "\"acceptRecords\":[{\"createName\":\"财务\",\"statusName\":\"退回\",\"remark\":\"缺发票\"},{\"createName\":\"店长\",\"statusName\":\"提交\"}],"
                + "\"annexs\":[{\"OrgFileName\":\"发票.jpg\",\"fileUrlFull\":\"http://127.0.0.1:1/a.jpg\"}]}");
        // Row 0 is F1, whose id is sent as orderId.
        tapRow(list, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(FeiYongGuanDetailActivity.class, ScreenKit.delivered(detailIntent)).setup().get();
        idleUntil(() -> texts(detail).contains("缺发票"));
        assertEquals("F1", new JSONObject(backend.bodies.get("/core/app/finance/cost/detail")).getString("orderId"));
        // "¥88.5" and "十二月" are absent from the detail answer, so the screen shows them from the
        // list row it was opened with.
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("行政", "水电费", "¥88.5", "十二月", "财务", "退回", "发票.jpg")));
        detail.findViewById(R.id.layout_slInfo).performClick();
        Intent records = shadowOf(detail).getNextStartedActivity();
        // The records entry opens the accept list from the supply module rather than a
        // cost-specific screen.
        assertEquals(DinghuoAcceptListActivity.class.getName(), records.getComponent().getClassName());
    }

    @Test
    public void aNewCostNeedsItsTypes_thenSendsThePickedTypesAmountAndPhoto() throws Exception {
        Activity screen = open(NewFeiYongGuanLiActivity.class);
        // With nothing picked, the first check to fail is the document category.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择单据类别.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_orderType).performClick();
        Intent orderType = shadowOf(screen).getNextStartedActivity();
        CommonTypeBean daily = new CommonTypeBean();
        daily.code = "DT1";
        daily.content = "日常费用";
        // The document type comes back as a CommonTypeBean under "item"; its code DT1 is sent as
        // docTypeCode.
        shadowOf(screen).receiveResult(orderType, Activity.RESULT_OK, new Intent().putExtra("item", daily));
        screen.findViewById(R.id.tv_feiyongName).performClick();
        // A cost name cannot be picked before its category.
        assertEquals("请先选择费用类别.", ShadowToast.getTextOfLatestToast());

        // Category and name are picked through the same path and activity, so the answer is
        // rewritten before each to give each query its own list.
        StartRunner.put(data, "/core/app/finance/cost/costType", "{\"ResultInt\":0,\"DataLine\":[{\"ckey\":\"K1\",\"cvalue\":\"行政\"},{\"ckey\":\"K2\",\"cvalue\":\"营销\"}]}");
        screen.findViewById(R.id.tv_feiyongLeibie).performClick();
        Intent typeIntent = shadowOf(screen).getNextStartedActivity();
        Activity types = Robolectric.buildActivity(FeiyongguanliTypeListActivity.class, typeIntent).setup().get();
        idleUntil(() -> texts(types).contains("营销"));
        // code Costcategory selects categories; the name query below uses Costname together with
        // the chosen costTypeCode.
        assertEquals("Costcategory", new JSONObject(backend.bodies.get("/core/app/finance/cost/costType")).getString("code"));
        // Row 1 is 营销 with key K2, which becomes costTypeCode.
        tapRow(types, 1);
        // The picker activity's own result intent is passed back to the new-cost screen.
        shadowOf(screen).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());

        StartRunner.put(data, "/core/app/finance/cost/costType", "{\"ResultInt\":0,\"DataLine\":[{\"ckey\":\"N1\",\"cvalue\":\"广告费\"},{\"ckey\":\"N2\",\"cvalue\":\"物料费\"}]}");
        screen.findViewById(R.id.tv_feiyongName).performClick();
        Intent nameIntent = shadowOf(screen).getNextStartedActivity();
        Activity names = Robolectric.buildActivity(FeiyongguanliTypeListActivity.class, nameIntent).setup().get();
        idleUntil(() -> texts(names).contains("广告费"));
        JSONObject nameQuery = new JSONObject(backend.bodies.get("/core/app/finance/cost/costType"));
        assertEquals("Costname", nameQuery.getString("code"));
        assertEquals("K2", nameQuery.getString("costTypeCode"));
        tapRow(names, 0);
        shadowOf(screen).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(names).getResultIntent());
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("日常费用", "营销", "广告费")));

        // Uploading takes two requests: form params give an action URL that points back at the
        // local host through StartData.HOST, and the image is then posted there; the url in that
        // reply goes into annexs.
        StartRunner.put(data, "/core/app/Common/GetUpyunFormParams", "{\"ResultInt\":0,\"action\":\"" + StartData.HOST + "/upyun/bucket\",\"policy\":\"P\",\"signature\":\"S\",\"imageZone\":\"http://img\"}");
        StartRunner.put(data, "/upyun/bucket", "{\"url\":\"/uploads/fy1.jpg\",\"file_size\":100}");
        screen.findViewById(R.id.iv_upload1).performClick();
        // The photo-source choice appears in a popup window, so the camera option is found through
        // the top window, not the activity's views.
        ScreenKit.topWindow(screen).findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The camera result carries a 40x40 bitmap under "data".
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        idleUntil(() -> "上传成功.".equals(ShadowToast.getTextOfLatestToast()));
        // Once the first upload succeeds, the second upload slot is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_upload2).getVisibility());

        ((EditText) screen.findViewById(R.id.et_jine)).setText("120.5");
        ((EditText) screen.findViewById(R.id.tv_remark)).setText("双十二海报");
        screen.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/finance/cost/add2"));
        JSONObject body = new JSONObject(backend.bodies.get("/core/app/finance/cost/add2"));
        assertEquals("DT1", body.getString("docTypeCode"));
        assertEquals("K2", body.getString("costTypeCode"));
        assertEquals("N1", body.getString("costCode"));
        assertEquals(120.5, body.getDouble("money"), 0.001);
        assertEquals("双十二海报", body.getString("remark"));
        assertEquals("/uploads/fy1.jpg", body.getJSONArray("annexs").getString(0));
        // postingDate is not typed in; it is sent as the current date in yyyy-MM-dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), body.getString("postingDate"));
    }
}
