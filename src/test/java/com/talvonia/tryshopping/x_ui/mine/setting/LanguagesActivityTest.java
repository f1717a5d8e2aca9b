/*
 * Tests the language setting with Robolectric under a simplified-Chinese resource configuration.
 * The settings screen shows the stored language and opens the language list. Tapping a row returns
 * it as the result, and feeding that result back to the settings screen stores and applies the new
 * language. The test drives both screens itself: it takes the started intent from one, builds the
 * next from it, and hands the result back with receiveResult.
 */
package com.talvonia.tryshopping.x_ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.operation.base.XConstants;

/**
 * Settings -> language: the language list from R.array.s_languages marks the current language, the
 * tapped one goes back to the settings screen, which shows it and keeps it for the next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LanguagesActivityTest {

    /**
     * Steps must run in this order. The stored value is written first, the language list is built
     * from the intent the settings click produced, and the result is delivered only after the list
     * has finished.
     */
    @Test
    public void choosesALanguageFromTheSettings() {
        // Signs in a guide user named "tester" before any screen is built, so the settings screen
        // opens in a signed-in state.
        SignedIn.asGuide("tester");
        Android_API api = Android_API.getInstance(RuntimeEnvironment.getApplication());
        // Seeds the stored language with the Chinese label, so the settings row and the list's
        // current-selection mark both start on Chinese.
        api.saveStringBySharedPreferences(XConstants.SP_XLanguageDynamic, "中文");

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("中文", ((TextView) settings.get().findViewById(R.id.tv_language)).getText().toString());
        settings.get().findViewById(R.id.ll_language).performClick();
        Intent open = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(LanguagesActivity.class.getName(), open.getComponent().getClassName());

        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class, open).setup().get();
        // Drains the main looper so the RecyclerView binds and lays out its rows before getChildAt
        // is used.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = com.talvonia.tryshopping.ScreenKit.list(languages);
        // Exactly two rows are expected, one per entry of the language array in this
        // configuration.
        assertEquals(2, list.getChildCount());
        View chinese = list.getChildAt(0);
        View english = list.getChildAt(1);
        assertEquals("中文", ((TextView) chinese.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("英文", ((TextView) english.findViewById(R.id.tv_name)).getText().toString());
        // Only the row of the current language shows the selection mark; every other row is hidden
        // with GONE.
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.iv_currentSelect).getVisibility());
        assertEquals(View.GONE, english.findViewById(R.id.iv_currentSelect).getVisibility());

        // A row tap finishes the list with RESULT_OK and puts the tapped label under extra "0",
        // with no further confirmation.
        english.performClick();
        assertTrue(languages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(languages).getResultCode());
        Intent result = shadowOf(languages).getResultIntent();
        assertEquals("英文", result.getStringExtra("0"));

        // Hands the list's result back to the settings screen through the same intent that opened
        // the list. The idle that follows lets the settings screen store and apply the choice.
        shadowOf(settings.get()).receiveResult(open, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is kept and applied: the app now speaks English, and the settings screen shows it.
        assertEquals("English", api.getStringBySharedPreferences(XConstants.SP_XLanguageDynamic, 0));
        // Reading the language array again proves the application's resources were switched: under
        // the Chinese configuration this same entry read "英文".
        assertEquals("English", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.s_languages)[1]);
        // A fresh settings screen reads the stored value, which shows the choice survives beyond
        // the screen that received the result.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("English", ((TextView) again.findViewById(R.id.tv_language)).getText().toString());
    }
}
