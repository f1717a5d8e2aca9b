package com.talvonia.tryshopping.x_ui.kucun.storage_relocate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import java.util.List;

import standin.StandInBackend;

/** Storage relocation: the record list and a record's detail with the goods moved from one location to another. */
@RunWith(RobolectricTestRunner.class)
public class StorageRelocateTest {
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
    public void listShowsTheRecords_andADetailShowsTheMovedGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/list/MYSQL", "{\"code\":\"200\","
                + "\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":2,\"content\":[{\"id\":\"m1\",\"recordNo\":\"YK0001\",\"statusName\":\"已完成\","
                + "\"totalQuantity\":5,\"createName\":\"小王\"},{\"id\":\"m2\",\"recordNo\":\"YK0002\",\"statusName\":\"已完成\",\"totalQuantity\":3,"
                + "\"createName\":\"小李\"}]}}");
        Activity list = Robolectric.buildActivity(StorageRelocateListActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(list).contains("YK0001"));
        ScreenKit.list(list);
        List<String> texts = ScreenKit.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("已完成", "5", "小王", "YK0002", "小李")));
        ScreenKit.tapRow(list, 1);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(StorageRelocateDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("m2", opened.getStringExtra("0"));

        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/detail", "{\"code\":\"200\","
                + "\"data\":{\"recordNo\":\"YK0002\",\"statusName\":\"已完成\",\"whsName\":\"主仓\",\"createName\":\"小李\",\"remark\":\"换架\"}}");
        StartRunner.put(folder.getRoot(), "/warehouse/multistorelocation/storelocation/relocate/record/list/line/MYSQL", "{\"code\":\"200\","
                + "\"data\":{\"pageNo\":1,\"totalPage\":1,\"total\":3,\"content\":[{\"itemName\":\"矿泉水\",\"itemUnit\":\"瓶\",\"itemUnitQty\":3,"
                + "\"fromStoreLocationCode\":\"A-01\",\"toStoreLocationCode\":\"B-02\"}]}}");
        Activity detail = Robolectric.buildActivity(StorageRelocateDetailActivity.class, opened).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(detail).contains("主仓") && ScreenKit.list(detail).getAdapter().getItemCount() > 1);
        ScreenKit.list(detail);
        texts = ScreenKit.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("YK0002", "换架", "矿泉水", "数量 3瓶", "A-01", "B-02")));
        assertTrue(backend.bodies.get("/warehouse/multistorelocation/storelocation/relocate/record/detail").contains("m2"));
    }
}
