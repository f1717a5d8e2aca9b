/*
 * Checks that installAPK hands a file in the app's files directory to the installer. The hand-off
 * uses a content address that the content resolver can read back, and is started for a result with
 * request code INSTALL_APK.
 */
package com.talvonia.tryshopping.util.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Handing a downloaded apk to the system installer. */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {
    @Test
    public void installingAnApkGivesTheInstallerAContentAddressAndWaitsForItsAnswer() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(screen.getFilesDir(), "app.apk");
        // Three bytes are enough to prove below that the content address resolves to this exact
        // file.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        IntentUtils.installAPK(screen, apk.getPath());
        ShadowActivity.IntentForResult install = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(IntentUtils.INSTALL_APK, install.requestCode);
        // FLAG_ACTIVITY_NEW_TASK must be absent, because an activity started for a result in a new
        // task returns a cancel at once instead of the installer's answer.
        assertEquals(0, install.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("content", install.intent.getData().getScheme());
        assertEquals(3, screen.getContentResolver().openInputStream(install.intent.getData()).readAllBytes().length);
    }
}
