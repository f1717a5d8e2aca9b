/*
 * Covers two screens under Robolectric against a local backend with replies registered per path.
 * GoodsListsActivity first loads the product-type tree. On opening it searches goods for the first
 * sub-category's fCode, and tapping another category row repeats the search with that row's fCode.
 * MemberIntegraGoodMoreSpecSelectActivity loads a product detail with colours and sizes. Picking a
 * colour swaps the size list, and picking a size fills the price and stock fields. Each test signs
 * in as guide "tester" before the backend starts and stops it afterwards.
 */
package com.talvonia.tryshopping.ui.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.common.GoodsListsActivity;
import com.talvonia.tryshopping.x_ui.member.MemberIntegraGoodMoreSpecSelectActivity;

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

/**
 * The goods browser's category column lists a tab's sub-categories and loads the tapped one's goods; the points-gift spec
 * picker lists colours and a colour's sizes, and a picked size sets the price; its back arrow shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceScreensTest {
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
        // The null check keeps a failure in start() from being followed by a NullPointerException
        // here.
        if (backend != null) backend.stop();
    }

    @Test
    public void listsSubCategoriesAndLoadsTheTappedOnesGoods() throws Exception {
        // One parent type (饮品) with two sub-types, whose fCodes F01 and F02 end up in the search
        // bodies.
        StartRunner.put(folder.getRoot(), "/product-front/app/Business/Order/ProductTypes", "{\"ResultInt\":0,\"DataLine\":[{\"ParentName\":\"饮品\",\"ParentId\":\"P1\","
                + "\"TypeList\":[{\"TypeID\":\"T1\",\"TypeName\":\"茶饮\",\"fCode\":\"F01\"},{\"TypeID\":\"T2\",\"TypeName\":\"咖啡\",\"fCode\":\"F02\"}]}]}");
        String search = "/product-front/product/itemSearch/search";
        Activity screen = Robolectric.buildActivity(GoodsListsActivity.class,
                GoodsListsActivity.createIntent(RuntimeEnvironment.getApplication(), "shouyin")).setup().get();
        // Waits until the second sub-category is on screen and a first search has been recorded.
        // The screen is laid out on each pass so list rows exist.
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            return ScreenKit.texts(screen).contains("咖啡") && backend.bodies.containsKey(search);
        });
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("茶饮") && ScreenKit.texts(screen).contains("饮品"));
        // Opening searches the first sub-category (F01) without any tap.
        assertTrue(backend.bodies.get(search), backend.bodies.get(search).contains("F01"));

        ListView categories = ScreenKit.listView(screen.getWindow().getDecorView());
        // Row 1 is 咖啡. The same bodies key then holds F02, so the recorded body is the latest one
        // for that path.
        ScreenKit.tapListRow(categories, 1);
        ScreenKit.idleUntil(() -> backend.bodies.get(search).contains("F02"));
        assertTrue(backend.bodies.get(search), backend.bodies.get(search).contains("F02"));
    }

    @Test
    public void picksAColourAndOneOfItsSizes() throws Exception {
        // specType 2 with colours: 红色 has only size M (50, stock 3), and 蓝色 has L (55, stock 4)
        // and XL (60, stock 5).
        StartRunner.put(folder.getRoot(), "/product-front/app/Product/GetProductDetail", "{\"ResultInt\":0,\"itemId\":\"I1\",\"itemName\":\"T恤\",\"specType\":2,\"itemColours\":["
                + "{\"colourName\":\"红色\",\"itemSize\":[{\"sizeName\":\"M\",\"specId\":\"S1\",\"dealPrice\":50,\"specInv\":3}]},"
                + "{\"colourName\":\"蓝色\",\"itemSize\":[{\"sizeName\":\"L\",\"specId\":\"S2\",\"dealPrice\":55,\"specInv\":4},{\"sizeName\":\"XL\",\"specId\":\"S3\",\"dealPrice\":60,\"specInv\":5}]}]}");
        // The screen reads positional extras "0" to "5". Extra "4" carries item I1, matching the
        // detail reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberIntegraGoodMoreSpecSelectActivity.class)
                .putExtra("0", "M1").putExtra("1", "G1").putExtra("2", "integral").putExtra("3", "").putExtra("4", "I1").putExtra("5", "");
        Activity screen = Robolectric.buildActivity(MemberIntegraGoodMoreSpecSelectActivity.class, intent).setup().get();
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            // Size M showing means the first colour, 红色, starts selected.
            return ScreenKit.texts(screen).contains("蓝色") && ScreenKit.texts(screen).contains("M");
        });
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("红色") && ScreenKit.texts(screen).contains("T恤"));
        ImageView back = screen.findViewById(R.id.iv_return);
        // A height above zero needs the layout done inside the wait above.
        assertTrue("the back arrow shows", back.getDrawable() != null && back.getHeight() > 0);

        // Row 1 of the colour list is 蓝色.
        ScreenKit.tapListRow(screen.findViewById(R.id.fl_gColor), 1);
        ScreenKit.idleUntil(() -> {
            ScreenKit.layOut(screen);
            return ScreenKit.texts(screen).contains("XL");
        });
        // The size list is replaced: blue's L shows and red's M is gone.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("L") && !ScreenKit.texts(screen).contains("M"));
        // Row 1 of blue's sizes is XL, so the price becomes "60.00" and the stock field shows 5.
        ScreenKit.tapListRow(screen.findViewById(R.id.fl_gSize), 1);
        assertEquals("60.00", ((TextView) screen.findViewById(R.id.tv_price_s)).getText().toString());
        assertEquals("5", ((TextView) screen.findViewById(R.id.tv_saleQ)).getText().toString());
    }
}
