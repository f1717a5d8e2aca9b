package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.StandInWhenFree;
import com.talvonia.tryshopping.StartRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

/** The purchasing tests' shared steps: the stand-in backend (waiting while another test process holds its port), waiting, texts. */
public class SupplyKit {
    public static StandInBackend backend(File folder) throws Exception {
        return StandInWhenFree.start(folder);
    }

    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** The visible texts of the screen, once text shows (or after a timeout), with its lists laid out in full. */
    public static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            idle();
            layOut(activity.getWindow().getDecorView());
            texts.clear();
            StartRunner.collect(activity.getWindow().getDecorView(), texts);
            if (texts.contains(text)) {
                break;
            }
        }
        return texts;
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 6000);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
