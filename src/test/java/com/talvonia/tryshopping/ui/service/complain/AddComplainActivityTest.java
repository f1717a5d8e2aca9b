/*
 * Drives the new-complaint screen under Robolectric against a local backend. A submit without a
 * type is refused with a toast. A type is then picked through a returned result, the details and
 * phone are filled in, and the submit sends Proposal/Add and closes the screen with RESULT_OK. A
 * second test checks that the photo dialog's camera option passes a content address as the
 * camera's output. A guide sign-in and the backend on a temporary folder are set up per test and
 * stopped afterwards.
 */
package com.talvonia.tryshopping.ui.service.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInBackend;

/** A new complaint: refused without a type, sent with the picked type and the form, then the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AddComplainActivityTest {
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
    public void sendsAComplaintWithItsPickedType() throws Exception {
        Activity screen = Robolectric.buildActivity(AddComplainActivity.class).setup().get();
        screen.findViewById(R.id.tv_submit).performClick();
        // With no type picked, the submit only shows this toast.
        assertEquals("请选择报修类型", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.tv_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping tv_type starts a picker, and its result is fed back with a CommonTypeBean under
        // the "item" key.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        CommonTypeBean type = new CommonTypeBean();
        type.code = "2";
        type.content = "投诉建议";
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("item", type));
        ((TextView) screen.findViewById(R.id.tv_remark)).setText("电梯坏了");
        ((TextView) screen.findViewById(R.id.et_phone)).setText("13800138000");
        screen.findViewById(R.id.tv_submit).performClick();
        String path = "/core/app/Estate/Demand/Proposal/Add";
        ScreenKit.idleUntil(screen::isFinishing);
        String sent = backend.bodies.get(path);
        // The type's code and content are sent as typeCode and typeName. The linkman is "tester",
        // the signed-in guide name, since no name is typed.
        assertTrue(String.valueOf(sent), sent != null && sent.contains("\"typeCode\":\"2\"") && sent.contains("\"typeName\":\"投诉建议\"")
                && sent.contains("\"details\":\"电梯坏了\"") && sent.contains("\"linkman\":\"tester\""));
        // No photo was added, so the images field holds no objects.
        assertFalse(sent, sent.contains("\"images\":[{"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void theComplaintCameraGetsAContentAddressForThePhoto() throws Exception {
        Activity screen = Robolectric.buildActivity(AddComplainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row of the photo grid opens the dialog whose tv_crema entry starts the camera.
        ScreenKit.tapListRow(screen, 0);
        ScreenKit.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_crema));
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The output address must use the content scheme, since Android 7 and later reject file:
        // addresses handed to other apps.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }
}
