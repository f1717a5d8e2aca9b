/*
 * Lets the user build a grid of up to ten photos, taken with the camera or picked from an album,
 * and keeps them in the static list on BookDoctorActivity. Index 0 of that list holds a null
 * entry, which the adapter draws as an add button. Tapping the add cell appends a photo, and
 * tapping any other cell replaces that cell's photo. A tap stores the position and opens a bottom
 * dialog. The camera or album result comes back through onActivityResult to updatePhoto, which
 * edits the list, resizes the frame, refreshes the grid and saves the list to preferences.
 */
package com.talvonia.tryshopping.ui.bookorder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.UriBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.pub.ImageSelectActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImagesAddFragment extends ItemListFragment<UriBean, GridView> {


    FrameLayout flImgs;
    private final int PICTURE_REQ_CAMERA_CODE = 1002;//打开相机
    private final int PICTURE_REQ_PIC_CODE = 1001;//打开相册
    private Uri imgUri;
    private Dialog dialog;
    private BookDoctorActivity bookDoctorActivity = new BookDoctorActivity();

    public static ImagesAddFragment newInstance() {
        Bundle args = new Bundle();
        ImagesAddFragment fragment = new ImagesAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_images_add;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view resets the shared list, so photos from an earlier view are dropped. The
        // null placeholder keeps the add cell at position 0.
        BookDoctorActivity.uriList = new ArrayList<>();
        BookDoctorActivity.uriList.add(null);
        // Posted to the grid's message queue, so the data is set after the current layout pass.
        getListView().post(() -> setData(BookDoctorActivity.uriList));
    }

    private UriBean uriBean;
    //拍照或相册选择图片
    public void initUpImage() {
        // A new cache file, named from the current time in milliseconds, is created each time the
        // dialog opens, so a new shot does not overwrite an earlier one. updatePhoto receives this
        // Uri after a camera result.
        imgUri = Uri.fromFile(new File(getActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.init_camera_select_dialog, null);
        LinearLayout ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
        ll_dialog.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        TextView tv_crema = (TextView) view.findViewById(R.id.tv_crema);
        tv_crema.setOnClickListener(v -> {
            showCremra();
            dialog.dismiss();
        });

        TextView tv_picture = (TextView) view.findViewById(R.id.tv_picture);
        tv_picture.setOnClickListener(v -> {
            // Without storage permission, the permission request is made with code 2 and the
            // dialog stays open; the picker is not started on this tap.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, 2);
            } else {
                startActivityForResult(ImageSelectActivity.createIntent(activity, 1), PICTURE_REQ_PIC_CODE);
                dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.ShareDialog);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        view.setTag(dialog);
    }

    public void showCremra() {
        // Same pattern as the album button: without camera permission, only the request with code
        // 1 is made and the camera is not started.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//表示启动摄像头
            // The camera app gets a content Uri from a FileProvider authority built on the package
            // name. It points at the same file as imgUri, so the picture lands where updatePhoto
            // later reads it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".XSDK.FileProvider.Download", new File(imgUri.getPath())));
            startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
        }
    }
    private int mPosition;//position
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is any request code other than the two defined
        // here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICTURE_REQ_PIC_CODE) {
                try {
                    // Only the first returned path is used. A missing or empty list shows an error
                    // toast instead.
                    List<String> stringArrayListExtra = data.getStringArrayListExtra("list");
                    if (CollectionUtil.isNullOrEmpty(stringArrayListExtra)) {
                        toast("数据错误");
                    } else {
                        Uri fromFile = Uri.fromFile(new File(stringArrayListExtra.get(0)));
                        updatePhoto(fromFile);
                    }
                } catch (JsonSyntaxException e) {
                    Timber.e(e, "");
                    toast("数据错误");
                }
            } else if (requestCode == PICTURE_REQ_CAMERA_CODE) {

                //从相机选择图片上传
                updatePhoto(imgUri);
            }
        }
    }

    //加载选中的照片
    private void updatePhoto(Uri fromFile) {
        uriBean = new UriBean(fromFile);
        uriBean.setUri(fromFile);
        // mPosition 0 is the add cell, so the photo is appended. Any other value is a tapped
        // photo, whose bean gets the new Uri in place, so the list size stays the same.
        if (mPosition != 0) {
            BookDoctorActivity.uriList.get(mPosition).setUri(fromFile);
        } else {
            BookDoctorActivity.uriList.add(uriBean);
        }

        // The frame gets 90dp per row of three cells, rounded up, and the placeholder counts as a
        // cell. For example, 3 entries give 1 row, while 4 entries give 4/3+1 = 2 rows, which is
        // 180dp.
        if (BookDoctorActivity.uriList.size() % 3 == 0) {
            flImgs.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(90) * (BookDoctorActivity.uriList.size() / 3)));
        } else {
            flImgs.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(90) * (BookDoctorActivity.uriList.size() / 3 + 1)));
        }

        getListView().post(() -> setData(BookDoctorActivity.uriList));
        // Saved under the bean's class name, with the null placeholder included.
        PreferenceUtil.setList(UriBean.class.getName(), BookDoctorActivity.uriList);
    }

    @Override
    protected SingleTypeAdapter<UriBean> createAdapter(List<UriBean> items) {
        return new ImageAddAdapter(activity);
    }

    @Override
    public void onListItemClick(int position, UriBean item) {
        mPosition = position;
        // The size includes the placeholder, so 11 means ten photos already exist. Replacing an
        // existing photo is still allowed at the limit.
        if (position == 0 && BookDoctorActivity.uriList.size() >= 11) {
            toast("最多上传10张图片");
        } else {
            initUpImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private class ImageAddAdapter extends SingleTypeAdapter<UriBean> {
        private int itemH;

        public ImageAddAdapter(Activity activity) {
            super(activity, R.layout.image_add_item);
            View view = (View) getListView().getParent();
            // The parent's height is read in a posted task, after the parent has been laid out.
            view.post(() -> {
                int h = view.getHeight();
                int intervalLayout = DisplayUtil.dip2px(4);//间隔
                // Four rows share the height after three 4dp gaps are removed. For example, with h
                // of 400px and a gap of 8px, (400 - 24) * 0.25 = 94px.
                itemH = (int) ((h - 3 * intervalLayout) * 0.25);
            });

        }

        @Override
        protected View initialize(View view) {
            view = super.initialize(view);
            // Each cell fills the space the grid gives it.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            return view;
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{
                    R.id.iv_img
            };
        }

        @Override
        protected void update(int position, UriBean item) {
            // The null placeholder shows the add image instead of loading a Uri.
            if (item == null) {
                imageView(0).setImageResource(R.mipmap.tianjiatupian);
            } else {
                ImageLoaderUtils.loader(item.getUri(), imageView(0));
            }

        }
    }

}
