/*
 * Drives the invoice-header screens (list, new, edit) under Robolectric and checks the JSON bodies
 * they post to the backend started over a temporary folder. Each test signs in as a guide, builds
 * one activity, and acts on it. It then waits with idleUntil for a shown text, a recorded request
 * or the screen finishing, and reads the last body kept for a path in backend.bodies. All three
 * screens post to the same invoiceHeader/add path, so each test reads that one key after its own
 * action.
 */
package com.talvonia.tryshopping.x_ui.kaipiao;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInBackend;

import static com.talvonia.tryshopping.ScreenKit.idleUntil;
import static com.talvonia.tryshopping.ScreenKit.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop's invoice headers (from the settings): the list and making one the default, adding one, and editing where it goes. */
@RunWith(RobolectricTestRunner.class)
public class KaipiaoTest {
    /**
     * A fresh folder per test; both the backend and the canned answers are given its root, so one
     * test's answers never reach another.
     */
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
        // The null check keeps a failure inside start from adding a NullPointerException here on
        // top of the first error.
        if (backend != null) backend.stop();
    }

    @Test
    public void listShowsTheHeadersAndMakesOneTheDefault() throws Exception {
        // Two headers: H1 is the default (isDefault 1) and H2 is not, so adapter position 1 is H2,
        // the row whose set-default link is tapped below.
        StartRunner.put(folder.getRoot(), "/core/app/Company/invoiceHeader/list", "{\"ResultInt\":0,\"DataLine\":["
                + "{\"id\":\"H1\",\"name\":\"一号公司\",\"taxpayerNumber\":\"91310000\",\"typeName\":\"增值税普通发票\",\"isDefault\":1},"
                + "{\"id\":\"H2\",\"name\":\"二号公司\",\"taxpayerNumber\":\"91320000\",\"typeName\":\"增值税专用发票\",\"isDefault\":0}]}");
        KaipiaoListActivity list = Robolectric.buildActivity(KaipiaoListActivity.class, new Intent()).setup().get();
        // The list loads asynchronously, so the rows are read only once the first header's name is
        // shown.
        idleUntil(() -> texts(list).contains("一号公司"));
        ScreenKit.list(list);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("二号公司"));
        assertTrue(shown.toString(), shown.contains("91320000"));
        // The list request must carry groupId "G1", a value this file never sets itself.
        assertEquals("G1", new JSONObject(backend.bodies.get("/core/app/Company/invoiceHeader/list")).getString("groupId"));

        // Tapping set-default on H2 posts to the add path, the same one the new and edit forms
        // use, carrying the header's id.
        list.recyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_setDefault).performClick();
        idleUntil(() -> backend.bodies.containsKey("/core/app/Company/invoiceHeader/add"));
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Company/invoiceHeader/add"));
        assertEquals("H2", sent.getString("id"));
        // Both flags are read as strings: isDefault "1" makes H2 the default, and isOnlyDefault
        // "1" is sent alongside it.
        assertEquals("1", sent.getString("isDefault"));
        assertEquals("1", sent.getString("isOnlyDefault"));
    }

    @Test
    public void newHeaderNeedsATitleAndSendsWhatWasTyped() throws Exception {
        KaipiaoAddActivity form = Robolectric.buildActivity(KaipiaoAddActivity.class, new Intent()).setup().get();
        // With an empty title the submit only shows this toast, and the toast is read straight
        // after the click with no idling.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_fptaitou)).setText("张三");
        ((EditText) form.findViewById(R.id.et_email)).setText("zs@example.com");
        form.findViewById(R.id.tv_submit).performClick();
        // The form finishing is the sign that the add answer came back, so the body is read only
        // after that.
        idleUntil(form::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Company/invoiceHeader/add"));
        assertEquals("张三", sent.getString("name"));
        assertEquals("zs@example.com", sent.getString("email"));
        // Only the title and email were typed, so "General" is the type the form sends when none
        // is picked.
        assertEquals("General", sent.getString("type"));
    }

    @Test
    public void editingSendsTheNewDeliveryDetails() throws Exception {
        // The edit screen takes the header bean under extra "0"; an empty bean is enough here,
        // because only the typed email and receiver are checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KaipiaoEditActivity.class)
                .putExtra("0", new com.talvonia.tryshopping.xsdkoperation.bean.kaipiao.Bean_DataLine_kaipiaoList());
        KaipiaoEditActivity edit = Robolectric.buildActivity(KaipiaoEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_email)).setText("new@example.com");
        ((EditText) edit.findViewById(R.id.et_shoujianren)).setText("李四");
        // The edit also posts to the add path, with the text typed into et_shoujianren sent as
        // receivingName.
        edit.findViewById(R.id.tv_submit).performClick();
        idleUntil(edit::isFinishing);
        JSONObject sent = new JSONObject(backend.bodies.get("/core/app/Company/invoiceHeader/add"));
        assertEquals("new@example.com", sent.getString("email"));
        assertEquals("李四", sent.getString("receivingName"));
    }
}
