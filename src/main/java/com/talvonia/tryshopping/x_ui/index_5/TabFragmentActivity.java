/*
 * Shows one fragment under a title bar, where the fragment is chosen from the title passed as the
 * "0" intent extra. setView puts the title in the bar and hands the fragment from
 * getFragmentByTitle to api.replaceFragment in R.id.content; an empty or missing title leaves the
 * layout without a fragment.
 */
package com.talvonia.tryshopping.x_ui.index_5;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

//Tab -> 单个fragment
public class TabFragmentActivity extends XBaseActivity {
    @Override
    public void setView() {
        String title = getIntent().getStringExtra("0");
        if (!TextUtils.isEmpty(title)){
            setXTitleBar_CenterText(title);
            setXTitleBar_HideBottomLine();
            api.replaceFragment(activity, R.id.content, getFragmentByTitle(title));
        }
    }

    private Fragment getFragmentByTitle(String title) {
        Fragment fragment;
        switch (title) {
            case "消息":
                // For the "消息" title, an SP_imType of 0 gives the system-notify list. Any other
                // value gives the IM chat fragment when SP_isImLogin is true, and a blank Fragment
                // otherwise.
                if (XSharePreferencesUtils.getInt("SP_imType") == 0){
                    fragment = new SystemNotifyListFragment();
                }else {
                    fragment = XSharePreferencesUtils.getBoolean("SP_isImLogin")?new IMChatMainFragment(): new Fragment();
                }
                // Runs for whichever of the three fragments was picked, so a blank placeholder
                // gets the flag too.
                api.setDataToFragment(fragment,true);
                break;
            // Any title other than "消息" falls through to an empty Fragment, so the screen shows
            // only the title bar.
            default:
                fragment = new Fragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.a_act_tab_fragment;
    }
    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }
}
