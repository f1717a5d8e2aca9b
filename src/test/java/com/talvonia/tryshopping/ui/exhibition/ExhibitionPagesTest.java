/*
 * Checks the exhibition's three H5 screens, each of which loads the URL from its intent into the
 * wv web view. On the list page, the appJs script interface reports the server URL and the sign-in
 * token and starts the detail and common pages. Every screen keeps same-host links in its web view
 * and hands links to other hosts to a started intent. The detail screen's share dialog asks the
 * backend for a share URL.
 */
package com.talvonia.tryshopping.ui.exhibition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartData;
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

import standin.StandInBackend;

/** The exhibition's H5 pages: each loads its page and gives it the app's script interface, which opens the other pages; an exhibit is shared. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionPagesTest {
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
    public void aListPageOpensAnExhibitAndACommonPageThroughItsScript() throws Exception {
        Activity list = Robolectric.buildActivity(ExhibitionListActivity.class,
                ExhibitionListActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1:18080/h5/list")).setup().get();
        WebView web = list.findViewById(R.id.wv);
        assertEquals("http://127.0.0.1:18080/h5/list", shadowOf(web).getLastLoadedUrl());
        ExhibitionInterface script = (ExhibitionInterface) shadowOf(web).getJavascriptInterface("appJs");
        // getServerUrl is StartData.HOST with a trailing slash, and the token T-tester matches the
        // guide signed in as tester in start.
        assertEquals(StartData.HOST + "/", script.getServerUrl());
        assertEquals("T-tester", script.getTokenId());

        // goPageItem passes the exhibit id as the cid extra; goCommonH5Page's title shows as text
        // on the new screen and its URL is loaded into that screen's web view.
        script.goPageItem("E1", "http://127.0.0.1:18080/h5/item/E1");
        Intent item = shadowOf(list).getNextStartedActivity();
        assertEquals(ExhibitionDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("E1", item.getStringExtra("cid"));

        script.goCommonH5Page("展会须知", "http://127.0.0.1:18080/h5/notice", "", "N1");
        Activity page = Robolectric.buildActivity(CommonH5PageActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(ScreenKit.texts(page).toString(), ScreenKit.texts(page).contains("展会须知"));
        assertEquals("http://127.0.0.1:18080/h5/notice", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotUnderTheScriptInterface() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        String page = "http://127.0.0.1:18080/h5/list";
        // The same link rules are checked on each of the three screens, all built from the same
        // page URL.
        for (Activity screen : new Activity[]{
                Robolectric.buildActivity(ExhibitionListActivity.class, ExhibitionListActivity.createIntent(app, page)).setup().get(),
                Robolectric.buildActivity(ExhibitionDetailActivity.class, ExhibitionDetailActivity.createIntent(app, "E1", page, "product")).setup().get(),
                Robolectric.buildActivity(CommonH5PageActivity.class, CommonH5PageActivity.createIntent(app, "展会须知", page, "", "N1")).setup().get()}) {
            WebView web = screen.findViewById(R.id.wv);
            // A link on the page's own host is loaded into the web view and becomes its last
            // loaded URL.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/h5/item/E2");
            assertEquals("http://127.0.0.1:18080/h5/item/E2", shadowOf(web).getLastLoadedUrl());
            // A link to another host leaves the web view on its previous URL and is started
            // instead as an intent whose data is that link.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
            assertEquals("http://127.0.0.1:18080/h5/item/E2", shadowOf(web).getLastLoadedUrl());
            assertEquals("https://www.example.com/", shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void anExhibitIsShared() throws Exception {
        StartRunner.put(folder.getRoot(), "/core/app/Company/getShareUrl", "{\"ResultInt\":0,\"shareUrl\":\"http://127.0.0.1:18080/s/E1\",\"title\":\"春季展\"}");
        Activity screen = Robolectric.buildActivity(ExhibitionDetailActivity.class,
                ExhibitionDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "E1", "http://127.0.0.1:18080/h5/item/E1", "product")).setup().get();
        assertEquals("http://127.0.0.1:18080/h5/item/E1", shadowOf((WebView) screen.findViewById(R.id.wv)).getLastLoadedUrl());
        // The share icon opens a dialog, and the first child of its glayout grid picks the target;
        // this sends contentType scene, shareTarget wx_single and the exhibit id as contentId.
        screen.findViewById(R.id.iv_fengxiang).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.glayout)).getChildAt(0).performClick();
        String path = "/core/app/Company/getShareUrl";
        ScreenKit.idleUntil(() -> backend.bodies.containsKey(path));
        String sent = backend.bodies.get(path);
        assertTrue(String.valueOf(sent), sent.contains("\"contentType\":\"scene\"") && sent.contains("\"shareTarget\":\"wx_single\"") && sent.contains("\"contentId\":\"E1\""));
    }
}
