package com.talvonia.tryshopping;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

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

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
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

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out the screen's first ListView (or GridView) and taps its data row at position (after any header rows). */
    public static void tapListRow(Activity activity, int position) {
        android.widget.AbsListView list = listOf(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int at = position + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
    }

    private static android.widget.AbsListView listOf(View view) {
        if (view instanceof android.widget.AbsListView && view.isShown()) return (android.widget.AbsListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AbsListView found = listOf(((ViewGroup) view).getChildAt(i));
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
}
