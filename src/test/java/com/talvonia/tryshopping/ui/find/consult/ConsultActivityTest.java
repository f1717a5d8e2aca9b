package com.talvonia.tryshopping.ui.find.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

/** The articles: the first one is left out of the list (it belongs to the header), the rest are listed, and a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class ConsultActivityTest {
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
    public void listsArticlesAndOpensOne() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Discover/Household/List", "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"fid\":\"A1\",\"title\":\"头条文章\",\"author\":\"编辑部\"},"
                + "{\"fid\":\"A2\",\"title\":\"第二篇\",\"author\":\"小张\"}]}");
        Activity screen = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("第二篇"));
        List<String> shown = ScreenKit.texts(screen);
        assertTrue(shown.toString(), shown.contains("第二篇") && shown.contains("小张"));

        ListView list = findList(screen.getWindow().getDecorView());
        int row = list.getHeaderViewsCount();
        assertEquals(1, list.getCount() - row);
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A2", started.getStringExtra("id"));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
