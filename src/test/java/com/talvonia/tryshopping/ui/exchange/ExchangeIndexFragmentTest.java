package com.talvonia.tryshopping.ui.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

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

import java.util.List;

import standin.StandInBackend;

/** The exchange list: shows the server's entries, re-sorts by amount, opens an entry's detail. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeIndexFragmentTest {
    private static final String PATH = "/retail/app/Business/newRefund/List";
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
    public void listsSortsAndOpensExchanges() throws Exception {
        StartRunner.put(folder.getRoot(), PATH, "{\"ResultInt\":0,\"PageIndex\":1,\"PageCount\":1,\"DataLine\":["
                + "{\"id\":\"R9\",\"refundNo\":\"TH0009\",\"memberName\":\"\",\"totalMoney\":25.5,\"createName\":\"小李\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ExchangeIndexFragment.newInstance()).commitNow();
        ScreenKit.idleUntil(() -> ScreenKit.texts(host).contains("TH0009"));
        List<String> shown = ScreenKit.texts(host);
        assertTrue(shown.toString(), shown.contains("TH0009") && shown.contains("零售会员") && shown.contains("小李"));
        assertTrue(backend.bodies.get(PATH), backend.bodies.get(PATH).contains("\"orderField\":\"newOrder\""));

        host.findViewById(R.id.tv_desc_price).performClick();
        ScreenKit.idleUntil(() -> backend.bodies.get(PATH).contains("amount"));
        String sent = backend.bodies.get(PATH);
        assertTrue(sent, sent.contains("\"orderField\":\"amount\"") && sent.contains("\"orderSort\":\"asc\""));

        ListView list = findList(host.getWindow().getDecorView());
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ExchangeDetailVer2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("R9", String.valueOf(started.getExtras().get("0")));
    }

    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
