package com.talvonia.tryshopping.x_ui.good_info.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

/** Shelves: the list, a shelf's detail with its goods and the delete, and a new shelf's checks and save. */
@RunWith(RobolectricTestRunner.class)
public class ShelvesTest {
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
        backend.stop();
    }

    @Test
    public void listShowsTheShelvesAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/config/product/shelf/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":1,\"TotalCount\":2,"
                + "\"DataLine\":[{\"id\":\"sh1\",\"code\":\"HJ001\",\"name\":\"饮料架\",\"isActive\":\"1\",\"createName\":\"小王\"},"
                + "{\"id\":\"sh2\",\"code\":\"HJ002\",\"name\":\"零食架\",\"isActive\":\"0\",\"createName\":\"小李\"}]}");
        Activity list = Robolectric.buildActivity(ShelvesListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("HJ001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        // isActive "1" and "0" give the two yes/no texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("饮料架", "是", "零食架", "否", "小李", "2")));

        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ShelvesDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A row passes only the shelf id, under extra "0".
        assertEquals("sh2", opened.getStringExtra("0"));
    }

    @Test
    public void detailShowsTheShelfAndItsGoods_andDeletesIt() throws Exception {
        StartRunner.put(folder.getRoot(), "/config/product/shelf/detail", "{\"code\":\"200\",\"productShelf\":{\"id\":\"sh1\","
                + "\"code\":\"HJ001\",\"name\":\"饮料架\",\"isActive\":1,\"isAllItem\":false,\"createName\":\"小王\"}}");
        StartRunner.put(folder.getRoot(), "/config/product/shelf/item/list", "{\"code\":\"200\",\"pageIndex\":1,\"pageCount\":1,\"totalCount\":2,"
                + "\"DataLine\":[{\"itemId\":\"i1\",\"specId\":\"s1\",\"itemName\":\"矿泉水\"},{\"itemId\":\"i2\",\"specId\":\"s2\",\"itemName\":\"可乐\"}]}");
        Activity detail = Robolectric.buildActivity(ShelvesDetailActivity.class, new Intent().putExtra("0", "sh1")).setup().get();
        // Goods rows are matched by prefix, as more text may follow the name.
        ScreenKit.idleUntil(() -> ScreenKit.list(detail) != null && ScreenKit.texts(detail).stream().anyMatch(t -> t.startsWith("可乐")));
        List<String> texts = ScreenKit.texts(detail);
        // isActive 1 gives the enabled text and isAllItem false the specified-goods text.
        assertTrue(texts.toString(), texts.containsAll(List.of("HJ001", "饮料架", "启用", "指定商品", "2")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("可乐")));

        detail.findViewById(R.id.x_titlebar_right_iv).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView items = menu.findViewById(R.id.listView_menu_pop);
        // The delete is taken as the menu's last row, counted from the adapter rather than a fixed
        // index.
        ScreenKit.tapRowOf(items, items.getAdapter().getItemCount() - 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/config/product/shelf/del"));
        // The del body is only checked to hold the id sh1, not parsed.
        assertTrue(backend.bodies.get("/config/product/shelf/del"), backend.bodies.get("/config/product/shelf/del").contains("sh1"));
        // After the delete the detail starts the list screen; the wait ends once that start is
        // queued.
        ScreenKit.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ShelvesListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewShelfNeedsItsNameAndGoods_thenIsSavedWithAllGoods() throws Exception {
        // countMitem gives the total goods count, 120, shown on the form; add answers with the new
        // shelf's id sh9.
        StartRunner.put(folder.getRoot(), "/config/countMitem", "{\"code\":\"200\",\"data\":{\"count\":\"120\"}}");
        StartRunner.put(folder.getRoot(), "/config/product/shelf/add", "{\"code\":\"200\",\"id\":\"sh9\"}");
        Activity add = Robolectric.buildActivity(AddShelvesActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(add).contains("120"));

        add.findViewById(R.id.tv_submit).performClick();
        // The name is checked first, so an empty form stops at the name toast.
        assertEquals("请输入模板名称.", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("冷柜");
        // Choosing specified goods shows the goods area; with none picked the submit stops at the
        // second toast and no add request goes out.
        add.findViewById(R.id.rb_appointGoods).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_addGood).getVisibility());
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择指定商品.", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("POST /config/product/shelf/add"));

        add.findViewById(R.id.rb_allGoods).performClick();
        // With all goods chosen, the submit saves the shelf and then its goods, so waiting for
        // item/edit means both were sent.
        add.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.containsKey("/config/product/shelf/item/edit"));
        JSONObject shelf = new JSONObject(backend.bodies.get("/config/product/shelf/add"));
        assertEquals("冷柜", shelf.getString("name"));
        assertTrue(shelf.getBoolean("isAllItem"));
        JSONObject goods = new JSONObject(backend.bodies.get("/config/product/shelf/item/edit"));
        // The goods request uses the id from the add answer, sh9, so it can only follow that
        // answer.
        assertEquals("sh9", goods.getString("shelfId"));
        assertTrue(goods.getBoolean("isAllItem"));
        ScreenKit.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(ShelvesListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectionKeepsARelatedShelfOfAPageNotYetLoaded() throws Exception {
        StartRunner.put(folder.getRoot(), "/config/product/shelf/list", "{\"code\":\"200\",\"PageIndex\":1,\"PageCount\":2,\"TotalCount\":3,"
                + "\"DataLine\":[{\"id\":\"sh1\",\"code\":\"HJ001\",\"name\":\"饮料架\",\"isActive\":\"1\"},"
                + "{\"id\":\"sh2\",\"code\":\"HJ002\",\"name\":\"零食架\",\"isActive\":\"1\"}]}");
        // Extra "0" sets the pick mode and extra "1" holds the shelves already chosen as JSON:
        // sh1, on the loaded page, and sh9, which is not, as PageCount 2 leaves page 2 unloaded.
        Intent intent = new Intent().putExtra("0", "TAG_Select_Shelves").putExtra("1", "[{\"productShelfId\":\"sh1\",\"productShelfName\":\"饮料架\"},"
                + "{\"productShelfId\":\"sh9\",\"productShelfCode\":\"HJ009\",\"productShelfName\":\"冷柜\"}]");
        Activity list = Robolectric.buildActivity(ShelvesListActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("HJ002"));
        // Row 1 adds sh2 to the choice.
        ScreenKit.tapRow(list, 1);
        list.findViewById(R.id.tv_submit).performClick();
        String chosen = shadowOf(list).getResultIntent().getStringExtra("0");
        // The result under extra "0" keeps sh9 and its name though no loaded row showed it, next
        // to sh1 and the tapped sh2.
        assertTrue(chosen, chosen.contains("\"sh1\"") && chosen.contains("\"sh2\"") && chosen.contains("\"sh9\"") && chosen.contains("冷柜"));
    }
}
