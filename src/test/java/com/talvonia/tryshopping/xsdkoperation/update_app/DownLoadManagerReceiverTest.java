package com.talvonia.tryshopping.xsdkoperation.update_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import hyl.xsdk.sdk.api.android.Android_API;

/** An app update fetched by the system's download manager: when its download completes, the receiver opens the installer on the apk. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerReceiverTest {
    /** The device's downloads provider: tells where a finished download lies. */
    public static class Downloads extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theCompletedUpdateIsHandedToTheInstaller_anotherDownloadIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Android_API.getInstance(app).downloadAndInstallSingleAPKByDownloadManager("http://127.0.0.1:18080/app.apk", "Talvonia_Cloud_200.apk");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = Android_API.getInstance(app).getLongBySharedPreferences("downloadFileByDownloadManager", 0);
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Talvonia_Cloud_200.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        Downloads.path = apk.getPath();
        Robolectric.setupContentProvider(Downloads.class, "downloads");

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.talvonia.tryshopping.XSDK.FileProvider.Download", install.getData().getAuthority());
        assertEquals(3, app.getContentResolver().openInputStream(install.getData()).readAllBytes().length);
    }
}
