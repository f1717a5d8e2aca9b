/*
 * Walks the store QR screen for the add-member use. The first answer gives a picture path and the
 * serial number SN7, and the screen shows the picture and the signed-in guide's name. The second
 * answer reports a scanned WeChat member. The test then waits for the screen to finish and checks
 * that the member request sent SN7. It also checks that the customer's openID, nickname and sex
 * come back as the result.
 */
package com.talvonia.tryshopping.x_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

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

import java.io.File;

import standin.StandInBackend;

/** The store's join-as-member QR code: shown from the server's picture, then polled until a customer has scanned it. */
@RunWith(RobolectricTestRunner.class)
public class StoreQRCodeActivityTest {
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
        backend.stop();
    }

    @Test
    public void showsTheCodeAndReturnsTheWeChatFanWhoScannedIt() throws Exception {
        // A local image file of the project serves as the QR picture address, so loading it needs
        // no network.
        String picture = new File("src/main/res/mipmap/qr.png").getAbsolutePath();
        StartRunner.put(folder.getRoot(), "/core/app/Company/GetReadMemberQrCode",
                "{\"ResultInt\":0,\"qrcodeUrl\":\"" + picture + "\",\"sn\":\"SN7\",\"qrCodeType\":\"Wx\"}");
        StartRunner.put(folder.getRoot(), "/core/app/Company/GetMemberByQrCode",
                "{\"ResultInt\":0,\"isMember\":\"Y\",\"openID\":\"OPEN1\",\"nickName\":\"小鱼\",\"sex\":1,\"city\":\"杭州\",\"memberInfo\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreQRCodeActivity.class).putExtra("0", "addMember");
        Activity screen = Robolectric.buildActivity(StoreQRCodeActivity.class, intent).setup().get();
        ImageView code = screen.findViewById(R.id.iv_img);
        // The picture loads asynchronously, so the test idles until a BitmapDrawable has replaced
        // whatever the ImageView held before.
        ScreenKit.idleUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(code.getDrawable()), code.getDrawable() instanceof BitmapDrawable);
        // "tester" is the guide name signed in by start.
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("tester"));

        // The screen finishes on its own once the member answer arrives, so waiting for
        // isFinishing also waits for that request.
        ScreenKit.idleUntil(screen::isFinishing);
        assertTrue(backend.bodies.get("/core/app/Company/GetMemberByQrCode"), backend.bodies.get("/core/app/Company/GetMemberByQrCode").contains("\"sn\":\"SN7\""));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent fan = shadowOf(screen).getResultIntent();
        assertEquals("OPEN1", fan.getStringExtra("openID"));
        assertEquals("小鱼", fan.getStringExtra("nickName"));
        // sex 1 in the answer comes back as "男" in the result extra.
        assertEquals("男", fan.getStringExtra("sex"));
    }
}
