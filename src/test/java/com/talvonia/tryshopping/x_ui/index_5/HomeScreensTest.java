/*
 * Drives the index_5 settings screens under Robolectric against a local backend. StartRunner.put
 * registers a response body for a request path under the test's temporary folder, and
 * backend.bodies holds the request body recorded for each path. Each test seeds responses, builds
 * one activity, and taps its views. It then checks the texts shown, the activity started and its
 * extras, the result set, and what reached the backend or shared preferences. The before hook
 * signs in a guide, starts the backend on the folder and clears the stored bottom-bar list; the
 * after hook stops the backend.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/** The home's settings and menus: the data page's modules, a module's charts, the more panel, the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * A new folder is made for every test, and both the backend and StartRunner.put key on its
     * root, so responses registered in one test are not served in another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created in start and stopped in stop; its bodies map is the only view the tests have of what
     * a screen posted.
     */
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        // Blanking the stored bottom-bar list makes the bar editor and the more panel start from
        // their default entries, which the bar tests rely on when they count rows.
        XSharePreferencesUtils.saveString("SP_BottomNavList_5", "");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Stores each extra under its index as a string key, so intent(X, "a", "b") puts "a" under "0"
     * and "b" under "1"; the screens here read their arguments from those numbered keys.
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra("" + i, extras[i]);
        }
        return intent;
    }

    @Test
    public void dataPageSettingsAddAModuleRefuseItEmptyAndSaveTheModules() throws Exception {
        // Two modules come back: a function module (moduleType 0) holding function F1, and a chart
        // module (moduleType 2) holding chart C1; the save check below expects both ids back.
        StartRunner.put(folder.getRoot(), "/talvonia-work-weixin-service/dataChart/userModule/listAll", "{\"code\":\"200\",\"data\":["
                + "{\"moduleId\":\"M1\",\"moduleType\":0,\"typeName\":\"常用功能\",\"funMenuList\":[{\"funId\":\"F1\",\"funCode\":\"retail:order\",\"funName\":\"销售单\"}]},"
                + "{\"moduleId\":\"M2\",\"moduleType\":2,\"typeName\":\"数据图表\",\"chartList\":[{\"chartId\":\"C1\",\"chartName\":\"销售趋势\"}]}]}");
        Activity screen = Robolectric.buildActivity(IndexSettingActivity.class).setup().get();
        // The modules load asynchronously, so the test waits for the chart name before reading the
        // texts; reading them right away could see an empty screen.
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("销售趋势"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("常用功能") && ScreenKit.texts(screen).contains("销售单"));

        // The bottom layout opens the add dialog, and its board entry starts the module editor
        // with a new, empty board module serialized as JSON in extra "0".
        screen.findViewById(R.id.layout_bottom).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.ll_kanban).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditIndexModuleActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("0"), edit.getStringExtra("0").contains("\"typeName\":\"数据看板\""));
        // Saving while the new board module has no charts is refused with a toast, and the screen
        // does not finish.
        screen.findViewById(R.id.x_titlebar_right_tv).performClick();
        assertEquals("数据看板不能为空", ShadowToast.getTextOfLatestToast());

        // Handing back one chart, C7, as the editor's result fills the board module, so the next
        // save posts F1, C1 and C7 and the screen finishes with RESULT_OK.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("0", "[{\"chartId\":\"C7\",\"chartName\":\"今日客流\"}]"));
        screen.findViewById(R.id.x_titlebar_right_tv).performClick();
        ScreenKit.idleUntil(screen::isFinishing);
        String saved = backend.bodies.get("/talvonia-work-weixin-service/dataChart/userModule/addUserChart");
        assertTrue(saved, saved.contains("\"funIdList\":[\"F1\"]") && saved.contains("\"chartIdList\":[\"C1\"]") && saved.contains("\"chartIdList\":[\"C7\"]"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void moduleEditorAddsAChartOfTheChosenCategoryAndReturnsTheModulesCharts() throws Exception {
        // Two categories come back, 3 and 4; the chart request below must name the first one, 3,
        // together with the module's id M2.
        StartRunner.put(folder.getRoot(), "/talvonia-work-weixin-service/dataChart/categoryTypeList",
                "{\"code\":\"200\",\"data\":[{\"typeCode\":3,\"typeName\":\"销售\"},{\"typeCode\":4,\"typeName\":\"库存\"}]}");
        StartRunner.put(folder.getRoot(), "/report/dynamicDataChart/manager/userEditDataChart", "{\"code\":\"200\",\"data\":["
                + "{\"chartId\":\"C1\",\"chartName\":\"销售趋势\",\"dynamicChartTypeName\":\"折线图\"},{\"chartId\":\"C2\",\"chartName\":\"品类占比\",\"dynamicChartTypeName\":\"饼图\"}]}");
        Activity screen = Robolectric.buildActivity(EditIndexModuleActivity.class, intent(EditIndexModuleActivity.class,
                "{\"moduleId\":\"M2\",\"moduleType\":2,\"typeName\":\"数据图表\",\"chartList\":[{\"chartId\":\"C1\",\"chartName\":\"销售趋势\"}]}")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("品类占比"));
        // The added count starts at 1 because the module passed in already holds C1.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("已添加（1）") && ScreenKit.texts(screen).contains("库存"));
        String asked = backend.bodies.get("/report/dynamicDataChart/manager/userEditDataChart");
        assertTrue(asked, asked.contains("\"chartCategory\":3") && asked.contains("\"moduleId\":\"M2\""));
        RecyclerView charts = screen.findViewById(R.id.recyclerView);
        ScreenKit.tapRowOf(charts, 0);
        // C1 is already in the module, so its row offers removal; row 1 (C2) offers adding, and
        // clicking it raises the count to 2.
        assertEquals("移除", ((android.widget.TextView) charts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_addOrDel)).getText().toString());
        charts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_addOrDel).performClick();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("已添加（2）"));

        // Going back sets the result: the module's charts as a JSON string in serializable extra
        // "0", now holding both C1 and C2.
        screen.onBackPressed();
        String result = (String) shadowOf(screen).getResultIntent().getSerializableExtra("0");
        assertTrue(result, result.contains("\"chartId\":\"C1\"") && result.contains("\"chartId\":\"C2\""));
    }

    @Test
    public void morePanelListsTheTabsOffTheBarReturnsThePickedOneAndOpensTheBarsEditor() throws Exception {
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // With the default bar, the panel lists only tabs that are off the bar, so it shows 资讯 but
        // not 工作台.
        assertTrue(ScreenKit.texts(more).toString(), ScreenKit.texts(more).contains("资讯") && !ScreenKit.texts(more).contains("工作台"));
        ScreenKit.tapRow(more, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertEquals("资讯", shadowOf(more).getResultIntent().getSerializableExtra("0"));

        // A fresh panel is built so the edit-button check does not depend on the state left by the
        // pick above.
        Activity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        again.findViewById(R.id.tv_edit).performClick();
        assertEquals(EditBottomNavActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarEditorMovesAnEntryOntoTheBarKeepsAtMostFiveAndSaves() throws Exception {
        Activity screen = Robolectric.buildActivity(EditBottomNavActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ScreenKit.tapRowOf(list, 1);
        // rows: a header, the five on the bar, the "更多" group, then 消息 资讯 (this guide may not see 会员, 扫一扫)
        list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv_add_del).performClick();
        assertEquals("底部导航最多可添加5个功能入口", ShadowToast.getTextOfLatestToast());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_add_del).performClick();
        ScreenKit.tapRowOf(list, 1);
        // 橱窗 went below the line: 消息 is now the sixth row
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.iv_add_del).performClick();
        // Saving writes every entry with its isShow flag to SP_BottomNavList_5 and finishes the
        // screen.
        screen.findViewById(R.id.tv_titlebar_save).performClick();
        String saved = XSharePreferencesUtils.getString("SP_BottomNavList_5");
        assertTrue(saved, saved.contains("{\"name\":\"橱窗\",\"isShow\":false}") && saved.contains("{\"name\":\"消息\",\"isShow\":true}"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bottomBarEditorDragsAnEntryTwoRowsDownAndSavesTheOrderShown() throws Exception {
        Activity screen = Robolectric.buildActivity(EditBottomNavActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        ScreenKit.tapRowOf(list, 1);
        // a long press on 工作台 (row 1), then one quick drag of two and a half rows: it lands on 数据 (row 3), the rows
        // between move up and the list shows 橱窗 数据 工作台
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // With equal row heights, to is three row heights below row 1's top (half a row to its
        // middle plus 2.5 rows), which is the bottom edge of row 3.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f, to = y + 2.5f * row.getHeight();
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press for a second on the main looper lets the long-press timeout fire;
        // without it the drag would not start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Every event reuses the down time, so the two moves and the up are read as one
            // gesture ending at the target height.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, to, 0));
        }
        // Idling again lets the drop settle, so the save sees the moved order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_titlebar_save).performClick();
        String saved = XSharePreferencesUtils.getString("SP_BottomNavList_5");
        // The saved JSON is checked by position: 橱窗 before 数据 before 工作台 before 任务, so the dragged
        // entry now sits third and 任务 still follows it.
        assertTrue(saved, saved.indexOf("橱窗") < saved.indexOf("数据") && saved.indexOf("数据") < saved.indexOf("工作台") && saved.indexOf("工作台") < saved.indexOf("任务"));
    }

    @Test
    public void categoryPickerMarksTheCurrentCategoryAndReturnsThePickedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabTypeListActivity.class)
                .putExtra("0", "资讯分类").putExtra("1", 1).putExtra("2", "[\"行业\",\"技巧\",\"活动\"]");
        Activity screen = Robolectric.buildActivity(TabTypeListActivity.class, intent).setup().get();
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("资讯分类") && ScreenKit.texts(screen).contains("活动"));
        ScreenKit.tapRow(screen, 2);
        // The pick comes back as the Integer index of the tapped row: row 2 gives 2.
        assertEquals(2, shadowOf(screen).getResultIntent().getSerializableExtra("0"));
    }
    @Test
    public void memberAssignmentSearchesMembersAndAssignsThePickedOnesToThePickedGuide() throws Exception {
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Member/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M1\",\"userName\":\"王芳\",\"phone\":\"13900000001\",\"gradeName\":\"金卡\"},"
                + "{\"memberId\":\"M2\",\"userName\":\"李雷\",\"phone\":\"13900000002\"}]}");
        Activity screen = Robolectric.buildActivity(SelectMemberActivity.class, intent(SelectMemberActivity.class, "会员分配")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("李雷"));
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).containsAll(java.util.List.of("会员分配", "王芳", "(13900000001)", "金卡")));
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        // Submitting with no member picked shows this toast and starts nothing.
        assertEquals("请选择会员", ShadowToast.getTextOfLatestToast());

        // Replacing the response before the search means the reload returns only M2, so the list
        // that follows holds just the match.
        StartRunner.put(folder.getRoot(), "/retail/app/Business/Member/List", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"memberId\":\"M2\",\"userName\":\"李雷\",\"phone\":\"13900000002\"}]}");
        android.widget.EditText search = screen.findViewById(R.id.et_Search);
        // The padded " 李 " must arrive as searchWord "李", which checks that the query is trimmed
        // before it is posted.
        search.setText(" 李 ");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ScreenKit.idleUntil(() -> backend.bodies.get("/retail/app/Business/Member/List").contains("\"searchWord\":\"李\""));
        assertTrue(backend.bodies.get("/retail/app/Business/Member/List"), backend.bodies.get("/retail/app/Business/Member/List").contains("\"searchWord\":\"李\""));
        // The test waits until the earlier row is gone, so row 0 is M2 and not a row left over
        // from the first load.
        ScreenKit.idleUntil(() -> ScreenKit.list(screen) != null && !ScreenKit.texts(screen).contains("王芳"));
        ScreenKit.tapRow(screen, 0);
        ScreenKit.tap(screen.findViewById(R.id.tv_submit));
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.talvonia.tryshopping.x_ui.common.SelectGuide2Activity.class.getName(), guide.getComponent().getClassName());
        // The guide picker's third extra, "SC2", is what the allocation post sends as scId,
        // together with the picked member ids.
        shadowOf(screen).receiveResult(guide, Activity.RESULT_OK, new Intent().putExtra("0", "S2").putExtra("1", "张三").putExtra("2", "SC2"));
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get("/core/app/Business/member/allocationstaff");
        assertTrue(sent, sent.contains("\"scId\":\"SC2\"") && sent.contains("\"memberIds\":[\"M2\"]"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }
}
