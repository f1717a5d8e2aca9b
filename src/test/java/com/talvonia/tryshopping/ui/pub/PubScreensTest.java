/*
 * Runs the shared pickers under Robolectric with no backend. For the area picker, each level is a
 * fragment in R.id.content. The helpers find that fragment's ListView, lay it out to read its row
 * texts, and click a row by matching the adapter's Cities items by name. For the image picker, a
 * real PNG and a text file are written to the public pictures folder, and the test checks that
 * only the picture is listed and returned.
 */
package com.talvonia.tryshopping.ui.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared pickers. The image picker lists the pictures of the device's picture folders and hands back the
 * chosen files. The area picker as the store and supplier forms open it (level 3): it reads the areas from the raw
 * location database through CityHelper, shows one level at a time with a breadcrumb, and hands back
 * the province, city and district picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PubScreensTest {

    @Test
    public void picksProvinceCityAndDistrictAndHandsThemBack() {
        // With level 3 the picker finishes after a district is picked, as the end of this test
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSelectActivity.class).putExtra("level", 3);
        AreaSelectActivity activity = Robolectric.buildActivity(AreaSelectActivity.class, intent).setup().get();

        assertEquals(List.of("北京市", "上海市", "广东省"), names(activity));
        pick(activity, "广东省");
        assertEquals(List.of("广州市", "深圳市"), names(activity));
        // The breadcrumb starts at 中国 and gains each picked level.
        assertEquals(List.of("中国", "广东省"), crumbs(activity));

        // Back returns to the provinces; then a full path ends the picking.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must restore the province level, not close the screen.
        assertEquals(List.of("北京市", "上海市", "广东省"), names(activity));
        pick(activity, "广东省");
        pick(activity, "深圳市");
        assertEquals(List.of("福田区", "南山区"), names(activity));
        pick(activity, "南山区");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东省", result.getStringExtra("province"));
        assertEquals("深圳市", result.getStringExtra("city"));
        assertEquals("南山区", result.getStringExtra("district"));
        // Codes come back as int extras. The default of 0 makes a missing code fail the
        // comparison.
        assertEquals(440000, result.getIntExtra("provinceCode", 0));
        assertEquals(440300, result.getIntExtra("cityCode", 0));
        assertEquals(440305, result.getIntExtra("districtCode", 0));
    }

    /**
     * Idles the main looper first so a pending fragment change for the next level has been applied
     * before the current fragment is looked up.
     */
    private static ListView list(AreaSelectActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return find(fragment.getView());
    }

    private static ListView find(View view) {
        return find(view, ListView.class);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match in that order, or null when nothing matches.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> names(AreaSelectActivity activity) {
        ListView listView = list(activity);
        // measure(0, 0) passes UNSPECIFIED for both sides. Laying the list out at 1000 by 4000
        // then creates row views, and the row texts are collected from those.
        listView.measure(0, 0);
        listView.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            StartRunner.collect(listView.getChildAt(i), names);
        }
        return names;
    }

    /**
     * Goes by adapter items rather than visible rows, so an entry is found even if its row was not
     * laid out. A fresh view from the adapter is passed to performItemClick.
     */
    private static void pick(AreaSelectActivity activity, String name) {
        ListView listView = list(activity);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Cities && name.equals(((Cities) adapter.getItem(i)).getName())) {
                listView.performItemClick(adapter.getView(i, null, listView), i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unknown name fails the test at once instead of leaving the picker on the same level.
        throw new AssertionError("no area " + name);
    }

    private static List<String> crumbs(AreaSelectActivity activity) {
        List<String> texts = new ArrayList<>();
        StartRunner.collect(activity.findViewById(R.id.ly_area_nav), texts);
        return texts;
    }

    @Test
    public void imagePickerHandsBackTheTappedPicture() throws Exception {
        // Writes a real 4 by 4 PNG, and alongside it a notes.txt that the picker must leave out.
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.io.File photo = new java.io.File(pictures, "shop.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        new java.io.File(pictures, "notes.txt").createNewFile();
        Activity picker = Robolectric.buildActivity(ImageSelectActivity.class, ImageSelectActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        android.widget.GridView grid = find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        com.talvonia.tryshopping.ScreenKit.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Exactly one entry: the PNG. The text file is not listed.
        assertEquals(1, grid.getAdapter().getCount());
        com.talvonia.tryshopping.ScreenKit.tapListRow(picker, 0);
        com.talvonia.tryshopping.ScreenKit.tap(picker.findViewById(R.id.tv_ok));
        assertTrue(picker.isFinishing());
        // The chosen file comes back by path in the "list" string-array extra.
        assertEquals(List.of(photo.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("list"));
    }
}
