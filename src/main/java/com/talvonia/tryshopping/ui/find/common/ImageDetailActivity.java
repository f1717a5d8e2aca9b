/*
 * Full-screen image viewer that pages through a list of image addresses passed in its launch
 * intent, starting at a chosen index. createIntent packs the list and the index. initView reads
 * them back, builds one fragment per address and hands that fragment list to a pager adapter. The
 * adapter reads the same list for each page and for the page count.
 */
package com.talvonia.tryshopping.ui.find.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.widgets.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity {
    ViewPager viewPager;
    private List<Fragment> listView = new ArrayList<Fragment>();
    private List<String> uri = new ArrayList<String>();
    private int current;

    /**
     * The list is cast to ArrayList, so a caller passing any other List type gets a
     * ClassCastException.
     */
    public static Intent createIntent(Context context, List<String> list, int current) {
        return new Intent(context, ImageDetailActivity.class)
                .putStringArrayListExtra("list", (ArrayList<String>) list)
                .putExtra("current", current);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent so the images can extend beneath it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initView() {
        super.initView();
        uri = getIntent().getStringArrayListExtra("list");
        current = getIntent().getIntExtra("current", 0);
        // Fragments are added only for a non-empty list; otherwise the adapter reports zero pages.
        if (CollectionUtil.isNotEmpty(uri)) {
            for (String i : uri) {
                listView.add(ImageDetailFragment.newInstance(i));
            }
        }
        viewPager.setAdapter(new MainViewPagerAdapter());
        viewPager.setCurrentItem(current);
    }

    @Override
    protected int getContentView() {
        return R.layout.init_image_detail;
    }

    /**
     * Both getItem and getCount read listView, so its order gives the page order.
     */
    public class MainViewPagerAdapter extends FragmentPagerAdapter {


        public MainViewPagerAdapter() {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return listView.get(position);
        }

        @Override
        public int getCount() {
            return listView.size();
        }

    }
}
