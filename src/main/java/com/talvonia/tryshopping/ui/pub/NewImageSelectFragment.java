/*
 * Lists the file Uris of every image row in the external media store in a grid, in reverse cursor
 * order, and passes taps to the host activity when it implements ImageSelect. onActivityCreated
 * starts ImageLoadTask. Its background step fills the shared list field through getAllImage, and
 * onPostExecute hands that list to setData on the main thread. onListItemClick reports the tapped
 * Uri to the host first, then sets the checked state of the grid child tagged with that Uri from
 * the host's isSelect answer.
 */
package com.talvonia.tryshopping.ui.pub;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.Closeables;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewImageSelectFragment extends ItemListFragment<Uri, GridView> {

    public static NewImageSelectFragment newInstance() {
        return new NewImageSelectFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.init_fragment_image_select;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The task is created and started
        ImageLoadTask task = new ImageLoadTask();
        task.execute();
    }

    @Override
    protected SingleTypeAdapter<Uri> createAdapter(List<Uri> items) {
        // The items argument is not passed on; the adapter gets the host as ImageSelect, which is
        // set only in onAttach and stays null for a host that does not implement it.
        return new ImageSelectAdapter(activity, imageSelect);
    }

    /**
     * Host callback for selection, held only between onAttach and onDetach.
     */
    private ImageSelect imageSelect;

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
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        imageSelect = null;
    }

    @Override
    public void onListItemClick(int position, Uri item) {
        imageSelect.onImageSelect(item);
        GridView gv = getListView();
        // findViewWithTag matches by equals on the Uri and searches only the grid's current
        // children, so a scrolled-off item yields null and the instanceof check skips it.
        View view = gv.findViewWithTag(item);
        if (view instanceof CompoundButton) {
            CompoundButton rb = (CompoundButton) view;
            rb.setChecked(imageSelect.isSelect(item));
        }
    }

    /**
     * Written on the AsyncTask worker thread and read in onPostExecute on the main thread.
     */
    private List<Uri> list;

    private class ImageLoadTask extends AsyncTask<Void, Uri, Void> {

        public ImageLoadTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            list = getAllImage();

            return null;
        }

        @Override
        protected void onPostExecute(Void obj) {
            if (list != null) {

                setData(list);
            }
        }
    }


    private List<Uri> getAllImage() {
        List<Uri> list = new ArrayList<>();
        // Only the DATA column (the file path) is requested, with no selection and no sort order,
        // so row order is whatever the provider returns.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // Newest images first
            if (cursor.moveToLast()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    list.add(Uri.fromFile(file));
                } while (cursor.moveToPrevious());
            }
        }
        Closeables.closeQuietly(cursor);
        return list;
    }

}
