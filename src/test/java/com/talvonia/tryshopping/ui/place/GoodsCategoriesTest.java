package com.talvonia.tryshopping.ui.place;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.GoodsListsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

/** The goods browser's category column: it lists a tab's sub-categories, loads the first one's goods and another's when tapped. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoriesTest {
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
        if (backend != null) backend.stop();
    }

    @Test
    public void listsSubCategoriesAndLoadsTheTappedOnesGoods() throws Exception {
        StartRunner.put(folder.getRoot(), "/product-front/app/Business/Order/ProductTypes", "{\"ResultInt\":0,\"DataLine\":[{\"ParentName\":\"饮品\",\"ParentId\":\"P1\","
                + "\"TypeList\":[{\"TypeID\":\"T1\",\"TypeName\":\"茶饮\",\"fCode\":\"F01\"},{\"TypeID\":\"T2\",\"TypeName\":\"咖啡\",\"fCode\":\"F02\"}]}]}");
        String search = "/product-front/product/itemSearch/search";
        Activity screen = Robolectric.buildActivity(GoodsListsActivity.class,
                GoodsListsActivity.createIntent(RuntimeEnvironment.getApplication(), "shouyin")).setup().get();
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            return ScreenKit.texts(screen).contains("咖啡") && backend.bodies.containsKey(search);
        });
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("茶饮") && ScreenKit.texts(screen).contains("饮品"));
        assertTrue(backend.bodies.get(search), backend.bodies.get(search).contains("F01"));

        ListView categories = ScreenKit.listView(screen.getWindow().getDecorView());
        ScreenKit.tapListRow(categories, 1);
        ScreenKit.idleUntil(() -> backend.bodies.get(search).contains("F02"));
        assertTrue(backend.bodies.get(search), backend.bodies.get(search).contains("F02"));
    }
}
