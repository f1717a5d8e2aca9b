/*
 * Drives the app's activities under Robolectric as a user would, against a local backend that
 * serves JSON files from a folder. The constructor binds that backend, waiting for the port
 * through StandInWhenFree. launch signs the package with a fixed certificate and opens the
 * manifest's launcher activity. next polls for the following started activity and opens it,
 * replacing current. click, type and idle act on current and advance the main looper, while show
 * records each screen's texts. stop must run at the end so the port is free for the next test.
 */
package com.talvonia.tryshopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android starts it, under Robolectric: from the manifest's launcher, against the stand-in
 * backend on this machine (the port of R.string.HOST), following each screen that opens and printing it.
 */
public class StartRunner {
    /**
     * StartData.HOST and the backend both use this port; test processes running side by side
     * contend for it, which StandInWhenFree waits out.
     */
    public static final int PORT = 18080;

    /** A self-signed certificate of this host build (CN=Robolectric host build): not the shop's release or debug one. */
    static final String HOST_BUILD_CERTIFICATE = ""
            + "3082022030820189a0030201020214370d2c09625a713918482dd5eefde9ca6d9eadc4300d06092a864886f70d01010b0500"
            + "3021311f301d06035504030c16526f626f6c65637472696320686f7374206275696c643020170d3236313231373032333534"
            + "385a180f32313236313132333032333534385a3021311f301d06035504030c16526f626f6c65637472696320686f73742062"
            + "75696c6430819f300d06092a864886f70d010101050003818d0030818902818100a13ac689d3a4d1c8b565e7126c46a2262c"
            + "cfbfcf178ffca86f9217eece9fde05dba7be95568172a15bfba72219e5cc6ed766c49d3c3ad01ee19c097773b43aac9d43fa"
            + "e022e278239fd26b433c242036096acbddc6a0cdc9f865b441cc721c99ed961258648cc75940f240fb4e22b5db83542154c0"
            + "5098a044ef33c273a3aa9f0203010001a3533051301d0603551d0e04160414cc035ebcee87b37c4fe2b08808f4772741afcf"
            + "f6301f0603551d23041830168014cc035ebcee87b37c4fe2b08808f4772741afcff6300f0603551d130101ff040530030101"
            + "ff300d06092a864886f70d01010b05000381810044642d1944677b0ccaf4bb052e23ef6f2f56a366572d7fa865d31b244aa7"
            + "55ea1df5086e12a19591459e330947e29111739cf140658cd07905efa4eb0f6d2c2067e47028b314731ecf7619889bcfb212"
            + "e6cfedc0bfd09d5900e4bf87425eccf92d16cc9c70e13fc027d32e5f1d5fa814fe15bc60a5e788cdc4b03e67d99925bd";

    public final StandInBackend backend;
    /**
     * One printed block per show call, in the order the screens appeared.
     */
    public final List<String> screens = new ArrayList<>();
    /**
     * The activity the helpers act on; only open replaces it, so it stays on the previous screen
     * until next finds a started activity.
     */
    public Activity current;

    public StartRunner(File data) throws Exception {
        // Running with -Dlog=true sends Android log output to standard out.
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
        }
        backend = StandInWhenFree.start(data);
    }

    public void stop() {
        backend.stop();
    }

    /** Installs the app signed with this host build's own certificate, as an installed app always is. */
    public static void signAsHostBuild() {
        // The certificate is given as a hex string. Both signingInfo and the older signatures
        // field get it, so code reading either one sees the same signature.
        Signature signature = new Signature(HOST_BUILD_CERTIFICATE);
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(signingInfo).setSignatures(new Signature[]{signature});
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.signingInfo = signingInfo;
        info.signatures = new Signature[]{signature};
    }

    /** Starts the launcher activity that the manifest names. */
    public Activity launch() throws Exception {
        // Done before the launcher activity is built, so that activity's start already sees this
        // signature.
        signAsHostBuild();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(type, intent).setup().get();
        // A 100 ms pass lets work posted during setup, such as a dialog shown on start, happen
        // before the screen is printed.
        idle(100);
        show();
        return current;
    }

    /** Lets time pass on the main looper, and real time for the network, until the next screen opens: at most maxMillis of both. */
    public Activity next(long maxMillis) throws Exception {
        Activity from = current;
        long realEnd = System.nanoTime() + maxMillis * 1_000_000L;
        // The loop ends only when both budgets are spent: maxMillis of looper time, counted in 100
        // ms steps, and maxMillis of real time. With a slow backend the looper keeps advancing
        // until the wall clock also runs out, so next(2000) runs at least 20 steps.
        for (long waited = 0; waited < maxMillis || System.nanoTime() < realEnd; waited += 100) {
            // An activity started from the screen is recorded on that activity, one started with
            // the application context on the application, so both are checked.
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() != null) {
                return open(intent);
            }
            idle(100);
        }
        throw new AssertionError("no screen opened after " + from.getClass().getName() + "; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Advances the main looper by ms, and gives background threads (OkHttp) real time to answer. */
    public void idle(long ms) throws InterruptedException {
        // Real sleep is capped at 50 ms, so idle(2000) advances the looper by 2 s but waits only
        // 50 ms for OkHttp threads.
        Thread.sleep(Math.min(ms, 50));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public void click(int id) throws InterruptedException {
        View view = current.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A view with this id on the activity wins; the latest dialog is searched only when the
        // activity lacks it.
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + current.getResources().getResourceEntryName(id) + " on " + current.getClass().getName());
        }
        view.performClick();
        idle(100);
    }

    public void type(int id, String text) throws InterruptedException {
        ((EditText) current.findViewById(id)).setText(text);
        idle(50);
    }

    /** Prints the screen: its activity, the texts it shows, an open dialog's texts and the latest toast. */
    public String show() {
        StringBuilder out = new StringBuilder("== screen " + current.getClass().getName() + "\n");
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        out.append("   texts: ").append(texts).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            out.append("   dialog: ").append(dialogTexts).append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("   toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        screens.add(out.toString());
        System.out.print(out);
        return out.toString();
    }

    public static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An EditText contributes its hint, not its typed text, so a form reads the same
            // before and after typing.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Puts the JSON document that the stand-in answers for path (e.g. "/app/available/platform/list"). */
    public static void put(File data, String path, String json) throws IOException {
        // Leading slashes are stripped so the file lands under data:
        // "/app/available/platform/list" becomes app/available/platform/list.json, with its
        // folders created.
        File file = new File(data, path.replaceAll("^/+", "") + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
