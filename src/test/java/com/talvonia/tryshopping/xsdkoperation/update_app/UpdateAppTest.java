/*
 * Walks the update path from start to end: a canned reply for /om/app/checkAppVersion, a tap on
 * the About screen's check-update row, the update service run from its captured intent, the offer
 * screen, and the download request, whose id is read back from shared preferences. Completion is
 * then simulated. The shadow request is marked successful, a three-byte Talvonia_Cloud_200.apk is
 * written to the app's external downloads folder, and Downloads is registered so that queries on
 * the downloads authority return that file's path. A completion broadcast for another id must
 * start nothing, and the one for the real id must start an install view whose content URI reads
 * back the three bytes.
 */
package com.talvonia.tryshopping.xsdkoperation.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;
import com.talvonia.tryshopping.StartRunner;
import com.talvonia.tryshopping.x_ui.mine.setting.AboutTalvoniaYunActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import hyl.xsdk.sdk.api.android.Android_API;
import standin.StandInBackend;

/**
 * Checking for an update (About screen): the server's newer version is offered, taking it has the system's download manager
 * fetch the apk, and when that download completes the receiver opens the installer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    /** The device's downloads provider: tells where a finished download lies. */
    public static class Downloads extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query answers every call with one row
         * holding this path in the DATA column, whatever uri or selection it is given.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Only query carries data; the remaining overrides return true, null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * JUnit creates this folder for each test and deletes it afterwards; the backend and its
     * canned replies live under its root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @After
    public void stop() {
        // Guarded because backend is set only once the test reaches its first steps.
        if (backend != null) backend.stop();
    }

    @Test
    public void aNewerVersionIsOfferedFetchedAndHandedToTheInstaller() throws Exception {
        SignedIn.asGuide("tester");
        backend = ScreenKit.backend(folder.getRoot());
        StartRunner.put(folder.getRoot(), "/om/app/checkAppVersion", "{\"code\":\"200\",\"data\":{\"info\":{\"version\":\"200\","
                + "\"updateType\":0,\"downloadUrl\":\"http://127.0.0.1:18080/files/app.apk\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        Activity about = Robolectric.buildActivity(AboutTalvoniaYunActivity.class).setup().get();
        ScreenKit.tap(about.findViewById(R.id.layout_checkUpdate));
        // Started-service intents are taken one at a time until one whose class name ends with
        // Service_UpdateApp_TryShopping_by_DownloadManager; if none matches, check ends up null
        // and the next assert fails.
        Intent check = shadowOf(app).getNextStartedService();
        while (check != null && !check.getComponent().getClassName().endsWith("Service_UpdateApp_TryShopping_by_DownloadManager")) {
            check = shadowOf(app).getNextStartedService();
        }
        assertEquals(Service_UpdateApp_TryShopping_by_DownloadManager.class.getName(), check.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is
        // delivered by creating the service and calling onStartCommand directly.
        Robolectric.buildService(Service_UpdateApp_TryShopping_by_DownloadManager.class, check).create().startCommand(0, 1);
        ScreenKit.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The check sends version "1", the reply offers "200", and that leads to the offer screen
        // being started.
        assertEquals("1", new JSONObject(backend.bodies.get("/om/app/checkAppVersion")).getString("version"));
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(TryShoppingUpdateDialogActivity.class.getName(), offer.getComponent().getClassName());

        // The offer intent is replayed into a built activity so that its texts can be read and its
        // button tapped.
        Activity dialog = Robolectric.buildActivity(TryShoppingUpdateDialogActivity.class, offer).setup().get();
        assertTrue(ScreenKit.texts(dialog).toString(), ScreenKit.texts(dialog).containsAll(List.of("检测有最新版本.", "立即更新")));
        ScreenKit.tap(dialog.findViewById(R.id.tv_warn_dialog_ok));
        assertTrue(dialog.isFinishing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ScreenKit.idleUntil(() -> shadowOf(downloads).getRequestCount() == 1);
        // The download id is read from the preference downloadFileByDownloadManager, with 0 when
        // it is absent.
        long id = Android_API.getInstance(app).getLongBySharedPreferences("downloadFileByDownloadManager", 0);
        assertEquals("http://127.0.0.1:18080/files/app.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

        // The request is marked successful, and the file is written with 3 bytes, the length the
        // final assert expects.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Talvonia_Cloud_200.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        Downloads.path = apk.getPath();
        // Registers Downloads under the authority "downloads", so content queries on that
        // authority reach the class above.
        Robolectric.setupContentProvider(Downloads.class, "downloads");
        // Cleared so that the null check below only sees activities the first broadcast starts.
        shadowOf(app).clearNextStartedActivities();
        // id + 1 names a download that was never enqueued, and the receiver must start no activity
        // for it.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the enqueued id, the receiver must start an ACTION_VIEW of the apk mime type.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data goes through the FileProvider authority, and opening it returns the 3 bytes
        // written above.
        assertEquals("com.talvonia.tryshopping.XSDK.FileProvider.Download", install.getData().getAuthority());
        assertEquals(3, app.getContentResolver().openInputStream(install.getData()).readAllBytes().length);
    }
}
