/*
 * Runs an offline download end to end against a local HTTP server, with one file the server can
 * answer and one on port 1 that should fail. The API call only queues a start of
 * XDownloadFileService, so the test takes that intent from Robolectric's queue and runs the
 * service itself. It then checks the broadcasts, the saved file and the preferences kept for the
 * data key goods.
 */
package hyl.xsdk.sdk.api.android.other_api.download_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.StartRunner;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;
import standin.StandInBackend;

/**
 * Offline data download: XDownloadFileApi starts the service with a data key and a file list; the
 * service fetches every file into the offline data folder, reports start, each file and the end
 * (all succeeded or not), and records that for the key.
 */
@RunWith(RobolectricTestRunner.class)
public class XDownloadFileServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInBackend backend;

    @After
    public void stop() {
        // Null if the test failed before the server was started.
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void downloadsTheFilesOfAKeyAndReportsTheOutcome() throws Exception {
        int port;
        // Port 0 makes the system pick a free port; the socket is closed again so the backend can
        // bind that same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        StartRunner.put(folder.getRoot(), "/files/price.txt", "P1,9.90");
        backend = new StandInBackend(port, folder.getRoot()).start();

        Application app = RuntimeEnvironment.getApplication();
        List<XDownloadFileInfo> files = new ArrayList<>();
        XDownloadFileInfo price = new XDownloadFileInfo();
        price.url = "http://127.0.0.1:" + port + "/files/price.txt";
        price.fileName = "price.txt";
        files.add(price);
        XDownloadFileInfo missing = new XDownloadFileInfo();
        // Nothing is expected to listen on port 1, so this file fails and the result reported for
        // goods is false.
        missing.url = "http://127.0.0.1:1/files/stock.txt";
        missing.fileName = "stock.txt";
        files.add(missing);
        XDownloadFileApi.getInstance(app).startDownloadOfflineDataFile("goods", files);

        // Skips start requests for other services; start becomes null if the queue runs out.
        Intent start = shadowOf(app).getNextStartedService();
        while (start != null && !XDownloadFileService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        assertEquals(XDownloadFileService.class.getName(), start.getComponent().getClassName());
        // Robolectric does not run started services by itself, so the test builds this one from
        // the captured intent.
        Robolectric.buildService(XDownloadFileService.class, start).create().startCommand(0, 1);

        Android_API api = Android_API.getInstance(app);
        String prefix = api.getAppName() + api.getAppVersionName();
        String done = prefix + XDownloadFileService.Broadcast_Action_Notify_Download_Complete;
        // The completion broadcast may come after startCommand returns, so the test waits for it
        // before reading it.
        ScreenKit.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(sent -> sent.getAction().equals(done)));
        Intent complete = shadowOf(app).getBroadcastIntents().stream().filter(sent -> sent.getAction().equals(done)).findFirst().get();
        assertEquals("goods", complete.getSerializableExtra("0"));
        assertEquals(false, complete.getSerializableExtra("1"));

        List<String> progress = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getAction().equals(prefix + XDownloadFileService.Broadcast_Action_Notify_Downloading)) {
                // Extras 1 and 2 are the file number and the file count, so two files give 1/2 and
                // 2/2, the failed one included.
                progress.add(sent.getSerializableExtra("1") + "/" + sent.getSerializableExtra("2"));
            }
        }
        assertEquals(List.of("1/2", "2/2"), progress);
        // offline_data_file is appended straight onto getAppFilesPath's result, with no separator
        // added here.
        File saved = new File(api.getAppFilesPath() + "offline_data_file", "price.txt");
        assertEquals("P1,9.90", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // The keys are a fixed name plus the data key; the flag is false because one of the two
        // files failed.
        assertFalse(XSharePreferencesUtils.getBoolean("XDownloadAllFileSucceedgoods"));
        assertTrue(XSharePreferencesUtils.getString("XDownloadLastTimegoods").length() > 0);
    }
}
