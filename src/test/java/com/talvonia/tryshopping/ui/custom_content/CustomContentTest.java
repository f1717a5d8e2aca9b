/*
 * Drives the custom-content screens against a local backend: JSON answers are registered per
 * request path with StartRunner.put before a screen makes its call, and backend.bodies and
 * backend.requests are read afterwards to check what was sent. The first test walks the validation
 * toasts, the cover pick and upload, the preview request and the publish step on the preview
 * screen. The second checks that the loading dialog is dismissed when the cover upload fails. Each
 * test signs in a guide and gets a fresh backend in start, and stop shuts that backend down.
 */
package com.talvonia.tryshopping.ui.custom_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInBackend;

/** Custom content: a title and a cover picture are required; the cover is uploaded, the preview built and then published. */
@RunWith(RobolectricTestRunner.class)
public class CustomContentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        SignedIn.asGuide("tester");
        // The backend is tied to the test's temporary folder, the same folder the answers below
        // are written into.
        backend = ScreenKit.backend(folder.getRoot());
    }

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void buildsAPreviewWithACoverAndPublishesIt() throws Exception {
        File data = folder.getRoot();
        // The form-params answer points the upload action at the local port, so the cover upload
        // reaches /upyun/form and gets back /cover/1.jpg, the cover path the Add request must
        // carry later.
        StartRunner.put(data, "/app/Common/GetUpyunFormParams", "{\"ResultInt\":0,\"imageZone\":\"http://img.example/\","
                + "\"action\":\"" + "http://127.0.0.1:" + StartRunner.PORT + "/upyun/form\",\"policy\":\"P\",\"signature\":\"S\"}");
        StartRunner.put(data, "/upyun/form", "{\"url\":\"/cover/1.jpg\"}");
        StartRunner.put(data, "/app/MediaPromotion/Preview", "{\"ResultInt\":0,\"htmlUrl\":\"http://127.0.0.1:" + StartRunner.PORT + "/page/preview\",\"header\":\"H\",\"footer\":\"F\"}");
        StartRunner.put(data, "/app/MediaPromotion/Add", "{\"ResultInt\":0,\"mpId\":\"MP1\"}");
        Activity screen = Robolectric.buildActivity(Activity_CustomContent_Index.class).setup().get();

        // With the title empty, the action-bar button is refused with the title toast; once title
        // and description are filled, the same tap is refused for the missing cover, so the title
        // is checked before the cover.
        screen.findViewById(R.id.actionbar_right_tv).performClick();
        assertEquals("请输入标题.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_title)).setText("夏季上新");
        ((EditText) screen.findViewById(R.id.et_shuoming)).setText("全场八折");
        screen.findViewById(R.id.actionbar_right_tv).performClick();
        assertEquals("请添加封面图片.", ShadowToast.getTextOfLatestToast());

        // The cover's pop-up row fires an ACTION_PICK intent, and its result is fed back as a real
        // 200 by 200 PNG written into the temporary folder.
        screen.findViewById(R.id.iv_fengmian).performClick();
        ScreenKit.topWindow(screen).findViewById(R.id.tv_photo_file).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits for the screen's isSetFengmianPhoto flag after the pick; the form-params request
        // body must then contain the string other.
        ScreenKit.idleUntil(() -> ((Activity_CustomContent_Index) screen).isSetFengmianPhoto);
        assertTrue(backend.bodies.get("/app/Common/GetUpyunFormParams"), backend.bodies.get("/app/Common/GetUpyunFormParams").contains("other"));

        screen.findViewById(R.id.actionbar_right_tv).performClick();
        // Waiting for both the Preview POST and a started activity keeps the intent from being
        // read before the preview answer has been handled.
        ScreenKit.idleUntil(() -> backend.requests.contains("POST /app/MediaPromotion/Preview") && shadowOf(screen).peekNextStartedActivity() != null);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_CustomContent_preview.class.getName(), preview.getComponent().getClassName());

        // The preview intent is replayed into the preview screen; its submit button reads 分享 after
        // Add succeeds, and the Add body must carry the title, the description and the uploaded
        // cover path.
        Activity publish = Robolectric.buildActivity(Activity_CustomContent_preview.class, preview).setup().get();
        publish.findViewById(R.id.tv_submit).performClick();
        ScreenKit.idleUntil(() -> "分享".equals(((TextView) publish.findViewById(R.id.tv_submit)).getText().toString()));
        String sent = backend.bodies.get("/app/MediaPromotion/Add");
        assertTrue(String.valueOf(sent), sent != null && sent.contains("夏季上新") && sent.contains("全场八折") && sent.contains("/cover/1.jpg"));
        assertEquals("分享", ((TextView) publish.findViewById(R.id.tv_submit)).getText().toString());
    }

    @Test
    public void aCoverUploadThatFailsPutsTheLoadingViewAway() throws Exception {
        // An upload action on port 1 of the loopback address makes the upload step fail while the
        // form-params request still succeeds.
        StartRunner.put(folder.getRoot(), "/app/Common/GetUpyunFormParams", "{\"ResultInt\":0,\"imageZone\":\"http://img.example/\","
                + "\"action\":\"http://127.0.0.1:1/upyun/form\",\"policy\":\"P\",\"signature\":\"S\"}");
        Activity_CustomContent_Index screen = Robolectric.buildActivity(Activity_CustomContent_Index.class).setup().get();
        File picture = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first pass fails at the upload; the second stops the backend first, so the
        // form-params request fails too; both times the dialog must show right after the pick and
        // then be dismissed.
        for (int i = 0; i < 2; i++) {
            if (i == 1) backend.stop();
            screen.findViewById(R.id.iv_fengmian).performClick();
            ScreenKit.topWindow(screen).findViewById(R.id.tv_photo_file).performClick();
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ScreenKit.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Neither failed attempt may mark the cover as set.
        assertFalse(screen.isSetFengmianPhoto);
    }
}
