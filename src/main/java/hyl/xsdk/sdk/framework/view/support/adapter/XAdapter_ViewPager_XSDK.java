/*
 * Base for the ViewPager adapters in this package. It stores data in a fragment's arguments and
 * reports every page as changed, so the pager rebuilds its pages on each notifyDataSetChanged.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.Serializable;

public abstract class XAdapter_ViewPager_XSDK extends FragmentStatePagerAdapter {


    public XAdapter_ViewPager_XSDK(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setDataToFragment(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
    }

    public void setDataToFragment(Fragment fragment, Serializable... serializables) {
        Bundle bundle = new Bundle();
        int i = 0;
        for (Serializable o1 : serializables) {
            // Keys are the argument positions as strings: the first value goes under "0", the
            // second under "1", and so on.
            bundle.putSerializable(i + "", o1);
            i++;
        }
        fragment.setArguments(bundle);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
