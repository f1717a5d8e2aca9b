/*
 * Opens the supplier form under Robolectric for stored supplier S7. Its Detail request and canned
 * reply fill the form, and saving after an address change posts EditSupplier with editType "U".
 * The test checks that unchanged fields such as sex and isActive travel back in that update, and
 * that the screen then closes with RESULT_OK. The guide sign-in and the backend on a temporary
 * folder are set up and stopped around the test.
 */
package com.talvonia.tryshopping.ui.purchase.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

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
import org.robolectric.fakes.RoboMenuItem;

import standin.StandInBackend;

/** Editing a supplier: the stored record fills the form, and saving sends it back as an update. */
@RunWith(RobolectricTestRunner.class)
public class AddSupplierActivityTest {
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
    public void editsAStoredSupplier() throws Exception {
        // The stored record has isActive 0 and separate province, city and region names.
        StartRunner.put(folder.getRoot(), "/core/app/Business/Supplier/Detail", "{\"ResultInt\":0,\"DataLine\":{\"supplier\":"
                + "{\"supplierId\":\"S7\",\"supName\":\"鲜果行\",\"linkMan\":\"王五\",\"sex\":\"女\",\"phone\":\"13800138000\","
                + "\"provinceName\":\"广东\",\"cityName\":\"深圳\",\"regionName\":\"南山\",\"address\":\"科技路1号\",\"isActive\":0}}}");
        Activity screen = Robolectric.buildActivity(AddSupplierActivity.class,
                AddSupplierActivity.createIntent(RuntimeEnvironment.getApplication(), "S7")).setup().get();
        ScreenKit.idleUntil(() -> ScreenKit.texts(screen).contains("鲜果行"));
        // The id given to createIntent must be sent in the Detail request.
        assertTrue(backend.bodies.get("/core/app/Business/Supplier/Detail").contains("\"supplierId\":\"S7\""));
        java.util.List<String> shown = ScreenKit.texts(screen);
        // isActive 0 is shown as 不可用, and the area is shown as the three names joined without
        // separators.
        assertTrue(shown.toString(), shown.contains("王五") && shown.contains("不可用") && shown.contains("广东深圳南山"));

        ((TextView) screen.findViewById(R.id.tv_Address)).setText("科技路2号");
        // A blank RoboMenuItem is passed straight to onOptionsItemSelected, and that is enough to
        // trigger the save.
        screen.onOptionsItemSelected(new RoboMenuItem());
        String path = "/core/app/Business/Supplier/EditSupplier";
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get(path);
        // An update keeps the loaded values (sex 女, isActive 0) and carries the edited address
        // 科技路2号.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"editType\":\"U\"") && sent.contains("\"supplierId\":\"S7\"")
                && sent.contains("\"sex\":\"女\"") && sent.contains("\"address\":\"科技路2号\"") && sent.contains("\"isActive\":0"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
