package com.talvonia.tryshopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers for screen tests: the stand-in backend (waiting while another test process holds its port), waiting, texts, rows. */
public class ScreenKit {
    public static StandInBackend backend(File folder) throws Exception {
        return StandInWhenFree.start(folder);
    }

    /** Lets the main looper and the network run until done, or 15 s of real time on a loaded machine. The looper runs at
     *  least once more, so that what a tap posted (ButterKnife re-enabling clicks) is not dropped at the test's end. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 15_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows text, and returns what it shows then. */
    public static List<String> shown(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> texts(activity).contains(text));
        return texts(activity);
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartRunner.collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Lays out the screen's first list and taps its row at position. */
    public static void tapRow(Activity activity, int position) {
        tapRowOf(recycler(activity.getWindow().getDecorView()), position);
    }

    public static void tapRowOf(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The first RecyclerView in view's tree (view itself included), or null. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts a screen as the app's startActivitySerializable does: each value as extra "0", "1", ..., parcelled as on a device. */
    public static <T extends Activity> T open(Class<T> screen, java.io.Serializable... extras) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i++) intent.putExtra(String.valueOf(i), extras[i]);
        return org.robolectric.Robolectric.buildActivity(screen, delivered(intent)).setup().get();
    }

    /** The texts of the dialog shown last, or none. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) StartRunner.collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the row labelled label in the list of the popup menu shown last (a title bar's "more" menu). */
    public static void tapMenu(String label) {
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = recycler(pop.getContentView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            List<String> texts = new ArrayList<>();
            StartRunner.collect(row, texts);
            if (texts.contains(label)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Lays out the screen's first ListView (or GridView) and taps its data row at position (after any header rows). */
    public static void tapListRow(Activity activity, int position) {
        tapListRow(activity.getWindow().getDecorView(), position);
    }

    /** Lays out the first shown ListView (or GridView) under root and taps its row at position (counted after the list's headers). */
    public static void tapListRow(View root, int position) {
        android.widget.AbsListView list = listView(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int at = position + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
    }

    /** The first shown ListView (or GridView) under view. */
    @SuppressWarnings("unchecked")
    public static <T extends android.widget.AbsListView> T listView(View view) {
        if (view instanceof android.widget.AbsListView && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = listView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view and lets the main looper run, as time passes between a user's taps (ButterKnife ignores a tap until then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent as a device hands it to the screen it starts: parcelled and read back, so an extra that can't be parcelled throws. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The root view of the window last opened over the screen (a popup menu or dialog), or the screen's own. */
    public static View topWindow(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /** Measures and lays the whole screen out, 1080 wide and tall enough that its lists make every row. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /** The screen's first list, laid out tall (as tapRow does) so that its rows are bound and show. */
    public static RecyclerView list(Activity activity) {
        RecyclerView list = recycler(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
