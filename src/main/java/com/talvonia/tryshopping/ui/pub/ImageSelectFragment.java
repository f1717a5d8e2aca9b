/*
 * Shows the images found under one folder in a grid and passes taps to the host activity's
 * selection. The folder path arrives through arguments. Once the activity is created, an AsyncTask
 * walks the folder tree off the main thread and then hands the collected Uris to setData on the
 * main thread. onAttach keeps the activity as the ImageSelect callback when it implements that
 * interface, and onDetach drops it; both clicks and the adapter use that callback.
 */
package com.talvonia.tryshopping.ui.pub;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片页
 */
public class ImageSelectFragment extends ItemListFragment<Uri, GridView> {

    private String path;
    private ImageSelect imageSelect;


    public static ImageSelectFragment newInstance(String path) {
        ImageSelectFragment fragment = new ImageSelectFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }


    public ImageSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path");
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call starts a new scan, so a recreated activity scans the folder again.
        new ImageLoadTask().execute();
    }

    @Override
    protected SingleTypeAdapter<Uri> createAdapter(List<Uri> items) {
        // The adapter shares the activity's ImageSelect callback, so cell check boxes show the
        // selection held by the activity.
        return new ImageSelectAdapter(activity, imageSelect);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ImageSelect) {
            imageSelect = (ImageSelect) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        imageSelect = null;
    }

    @Override
    public void onListItemClick(int position, Uri uri) {
        // The activity updates the selection first, then the check box found by its Uri tag is
        // synced to the new state; if the limit blocked the add, the box is set back to unchecked.
        imageSelect.onImageSelect(uri);
        View view = getListView().findViewWithTag(uri);
        if (view instanceof CompoundButton) {
            CompoundButton compoundButton = (CompoundButton) view;
            compoundButton.setChecked(imageSelect.isSelect(uri));
        }
    }

    /**
     * Written by the background task and read in onPostExecute on the main thread.
     */
    private List<Uri> list;

    //查找文件夹下的图片集合
    private class ImageLoadTask extends AsyncTask<Void, Uri, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // An empty or missing path leaves list null, and onPostExecute then sets no data.
            if (!TextUtils.isEmpty(path)) {
                list = findImage(new File(path));
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Uri... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (list != null) {
                setData(list);
            }
        }

        private List<Uri> findImage(File dir) {
            List<Uri> list = new ArrayList<Uri>();
            File[] files = dir.listFiles();
            // listFiles returns null for a path that is not a readable directory; that case and an
            // empty folder both give an empty list.
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (!file.canRead()) {
                        continue;
                    }

                    if (file.isDirectory()) {
                        // Inserting at the front reverses the listing order: entries listed later
                        // come first, so a, b, c listed gives c, b, a, with each subfolder's
                        // results inserted as one block.
                        list.addAll(0,findImage(file));
                    } else if (file.isFile() && isImage(file)) {
                        list.add(0,Uri.fromFile(file));
                    }
                }
            }

            return list;
        }
    }

    //图片名是常用图片格式，就认为是图片
    private boolean isImage(File file) {
        String name = file.getName();
        int i = name.lastIndexOf('.');
        // i > 0 needs at least one character before the dot: "a.png" passes, while ".png" is
        // rejected.
        if (i > 0) {
            // The extension after the last dot is compared without regard to case, so "IMG.JPG"
            // passes while "photo.webp" and "a.png.txt" do not.
            String substring = name.substring(i + 1);
            return ("jpeg".equalsIgnoreCase(substring)
                    || "jpg".equalsIgnoreCase(substring)
                    || "gif".equalsIgnoreCase(substring)
                    || "bmp".equalsIgnoreCase(substring)
                    || "png".equalsIgnoreCase(substring));
        }


        // Names with no dot, or with the dot as the first character, end here.
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.init_fragment_image_select;
    }
}
