/*
 * Lets the user pick up to maxSelect images from three public storage folders, one pager tab per
 * folder. Each tab's fragment calls back through ImageSelect: onImageSelect toggles a Uri in the
 * shared images list and isSelect reports whether it is in it. All tabs therefore share one
 * selection. OnClick_Selected returns the chosen file paths as a string list under "list", or just
 * finishes if nothing was picked. vp and tabs must be bound before initView runs.
 */
package com.talvonia.tryshopping.ui.pub;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.widgets.SlidingTabLayout;
import com.talvonia.tryshopping.widgets.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectActivity extends BaseActivity implements ImageSelect {

    private List<Uri> images;
    private List<String> directoryList;
    ViewPager vp;
    SlidingTabLayout tabs;
    private int maxSelect;
    private Uri captureImageUri;

    /**
     * initView reads this extra back and falls back to 1 when it is absent.
     */
    public static Intent createIntent(Context context, int maxSelect) {
        return new Intent(context, ImageSelectActivity.class).putExtra("maxSelect", maxSelect);
    }

    @Override
    protected void initView() {

        images = new ArrayList<>();
        directoryList = new ArrayList<>();
        // This order sets the tab order (Pictures, DCIM, Downloads), and the pager position
        // indexes into this list.
        directoryList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        directoryList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath());
        directoryList.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());

        maxSelect = getIntent().getIntExtra("maxSelect", 1);
        vp.setAdapter(new PagerAdapter());
        Resources resources = getResources();
        tabs.setBackgroundColor(resources.getColor(R.color.colorPrimary));
        tabs.setDividerColors(resources.getColor(android.R.color.transparent));
        tabs.setSelectedIndicatorColors(resources.getColor(android.R.color.white));
        tabs.setCustomTabView(R.layout.init_tab_item, android.R.id.text1);
        tabs.setViewPager(vp);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onImageSelect(Uri uri) {
        // Choosing a Uri that is already selected removes it, so each call toggles the selection.
        if (images.contains(uri)) {
            images.remove(uri);
            return;
        }

        // At the limit, new Uris are ignored: with maxSelect 1 and one image chosen, tapping a
        // different image changes nothing until the first is deselected.
        if (images.size() < maxSelect) {
            images.add(uri);
        }
    }


    public void OnClick_Selected() {
        if (images.isEmpty()) {
            finish();
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (Uri uri : images) {
            // getPath gives the file path for file Uris, such as those built with Uri.fromFile in
            // ImageSelectFragment.
            list.add(uri.getPath());
        }
        OkFinish(new Intent().putStringArrayListExtra("list", list));
    }

    public void OnClick_Return() {
        activity.finish();
    }

    @Override
    public boolean isSelect(Uri uri) {
        return images.contains(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; a successful one sends captureImageUri through
        // the same toggle as a tap.
        if (resultCode != RESULT_OK) {
            return;
        }
        onImageSelect(captureImageUri);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter() {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment yet for that
            // position, so each folder gets one fragment.
            return ImageSelectFragment.newInstance(directoryList.get(position));
        }

        @Override
        public int getCount() {
            return directoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the folder path relative to the external storage root, matched without
            // regard to case against known names. For example, ".../Pictures" becomes "Pictures",
            // which matches PICTURES and shows 图片. Names that match nothing are shown unchanged.
            String s = Environment.getExternalStorageDirectory().getPath();
            String s1 = directoryList.get(position);
            String replace = s1.replace(s + File.separator, "");
            if ("PHOTO".equalsIgnoreCase(replace)) {
                replace = "照片";
            } else if ("CAMERA".equalsIgnoreCase(replace) || "DCIM".equalsIgnoreCase(replace)) {
                replace = "照相机";
            } else if ("PICTURES".equalsIgnoreCase(replace)) {
                replace = "图片";
            } else if ("DOWNLOAD".equalsIgnoreCase(replace)) {
                replace = "下载";
            }
            return replace;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.init_activity_image_select;
    }

    @Override
    protected BaseFragment getToolBarCustomView() {
        return null;
    }
}
