/*
 * Drives the okhttp update prompt and a minimal ViewPager2 screen under Robolectric. The first
 * test creates the update service before opening the prompt, so the prompt's download request can
 * be checked against the service's receiver. It then sends progress and failure broadcasts by hand
 * and idles the main looper so they reach the prompt. The second test uses TwoTabs, which only
 * fills two tabs and two fragments, to check that selecting a tab turns the pager.
 */
package hyl.xsdk.sdk.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hyl.xreabam_operation_api.daily_work.update_app.Service_UpdateApp_DailyWork;
import hyl.xreabam_operation_api.daily_work.update_app.UpdateDialogActivity_byokhttp_DailyWork;
import hyl.xsdk.R;
import hyl.xsdk.sdk.api.operation.base.XConstants;

/**
 * The update prompt that the update service opens when the server has a newer version: it shows the
 * message, version and buttons; "更新" asks the running update service to download, and the
 * service's progress and failure broadcasts show on the prompt (a failure offers a retry). Also the
 * framework's ViewPager2 screen base: its tabs show and turn the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class XUpdateDialogActivity_by_okhttpTest {

    @Test
    public void updateAsksTheServiceToDownloadAndShowsProgressAndFailure() {
        Application app = RuntimeEnvironment.getApplication();
        // The service has to exist before the click; the request sent then is checked against its
        // baseBroadcastReceiver.
        Service_UpdateApp_DailyWork service = Robolectric.buildService(Service_UpdateApp_DailyWork.class).create().get();

        // Extra 1 is the message, 3 the version (shown as 版本:2.0.0), and 4 and 5 the button texts,
        // as the assertions below show.
        Intent intent = new Intent(app, UpdateDialogActivity_byokhttp_DailyWork.class)
                .putExtra("0", 0).putExtra("1", "检测有最新版本.").putExtra("2", 200L)
                .putExtra("3", "2.0.0").putExtra("4", "更新").putExtra("5", "暂不");
        UpdateDialogActivity_byokhttp_DailyWork dialog =
                Robolectric.buildActivity(UpdateDialogActivity_byokhttp_DailyWork.class, intent).setup().get();
        assertEquals("检测有最新版本.", text(dialog, R.id.tv_message));
        assertEquals("版本:2.0.0", text(dialog, R.id.tv_message2));
        assertEquals("更新", text(dialog, R.id.tv_warn_dialog_ok));
        assertEquals("暂不", text(dialog, R.id.tv_warn_dialog_cancel));

        // Clicking 更新 shows the progress area and sends a broadcast, which the test takes to be
        // the last one sent.
        dialog.findViewById(R.id.tv_warn_dialog_ok).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_update_progress).getVisibility());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent request = sent.get(sent.size() - 1);
        // Lists the receivers registered for the request's action; the assert message prints that
        // action when the service's receiver is not among them.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(request);
        assertTrue("the download request reaches no update service: " + request.getAction(),
                receivers.contains(service.baseBroadcastReceiver));

        // Extra 0 carries the percentage; 45 should show as 45%.
        app.sendBroadcast(new Intent(XConstants.broadcast_action_progress_of_download_file).putExtra("0", 45));
        // Broadcasts are delivered on the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45%", text(dialog, R.id.tv_update_progress));

        // A failure broadcast with no extras turns the title into 下载失败! and the hide button into
        // 重新下载, the retry.
        app.sendBroadcast(new Intent(XConstants.broadcast_action_failed_to_download_file));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载失败!", text(dialog, R.id.tv_update_progress_title));
        assertEquals("重新下载", text(dialog, R.id.tv_update_hide));
    }

    @Test
    public void aViewPager2ScreenShowsItsTabsAndTheyTurnThePages() {
        TwoTabs screen = Robolectric.buildActivity(TwoTabs.class).setup().get();
        assertEquals(2, screen.tabLayout.getTabCount());
        assertEquals("甲", screen.tabLayout.getTabAt(0).getText().toString());
        assertEquals("乙", screen.tabLayout.getTabAt(1).getText().toString());
        // The page change is checked only after idling the main looper, so any work the tab
        // selection posted has run.
        screen.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.viewPager2.getCurrentItem());
    }

    /** Fills the tabs and fragments in initialiseView, as the base class's documentation says. */
    public static class TwoTabs extends XActivity_ViewPager2 {
        /**
         * Two titles and two fragment classes, one per page; plain Fragment is enough since only
         * the tabs and the current item are checked.
         */
        @Override public void initialiseView() {
            tabs.add("甲");
            tabs.add("乙");
            fragments.add(androidx.fragment.app.Fragment.class);
            fragments.add(androidx.fragment.app.Fragment.class);
        }
        /**
         * The tab bar is turned on and the titles are declared as strings, matching the 甲 and 乙
         * entries above.
         */
        @Override public boolean setTabLayout_IsEnable() { return true; }
        @Override public boolean setTabLayoutTabsIsAllStringType() { return true; }
        @Override public String setTabLayout_DividerColor() { return null; }
        @Override public String setTabLayout_BackgroundColor() { return null; }
        @Override public String setTabLayout_SelectedTabIndicatorColor() { return null; }
        @Override public int setTabLayout_SelectedTabIndicatorHeight() { return 0; }
        @Override public int setTabLayout_setTabMode() { return com.google.android.material.tabs.TabLayout.MODE_FIXED; }
        @Override public String setTabLayout_TabTextNormalColor() { return null; }
        @Override public String setTabLayout_TabTextSelectedColor() { return null; }
        /**
         * Page callbacks, updateData, click ids and the exit animation are left empty or null,
         * since neither test needs them.
         */
        @Override public void setViewPager_onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        @Override public void setViewPager_onPageScrollStateChanged(int state) { }
        @Override public void setViewPager_onPageScrolled(int position) { }
        @Override public int setViewPagerOffscreenPageLimit() { return 0; }
        @Override public void updateData() { }
        @Override public boolean setViewPagerNoScroll() { return false; }
        @Override public int[] getOnClickListenerViewIds() { return null; }
        @Override public int initAnimOfActivityOut() { return 0; }
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView in the current layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
