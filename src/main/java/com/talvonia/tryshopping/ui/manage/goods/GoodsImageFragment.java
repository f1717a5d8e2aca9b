/*
 * Shows a grid of goods images and lets the user add, view and delete them; the last cell is
 * always an add tile that points at the add_img_bg resource. Images can come from the camera, the
 * gallery picker or an existing goods item. initUpImage builds temp file URIs and shows a bottom
 * dialog. onActivityResult may then route the image through the crop screen (request code 10), and
 * insertImage places the new URI just ahead of the tile. uriList is shared by every handler, and
 * setHeight resizes the grid after each change.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonSyntaxException;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ImageBean;
import com.talvonia.tryshopping.entity.model.goods.GoodsBean;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.find.common.ImageDetailActivity;
import com.talvonia.tryshopping.ui.pub.ImageSelectActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageUtil;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class GoodsImageFragment extends ItemListFragment<Uri,GridView> {

    /**
     * Displayed URIs in grid order. After onViewCreated the last entry is always initUri, the add
     * tile, and inserts and deletes keep it last, so size minus one is the number of real images.
     */
    public List<Uri> uriList = new ArrayList<>();
    public Uri initUri;

    /**
     * Keyed by the full image URL string, each value holding an ImageBean with the item's relative
     * URL. Only goods-item picks add entries, and delImage removes entries by the same string key.
     */
    public Map<String,ImageBean> imageMap = new HashMap<>();

    public static GoodsImageFragment newInstance(Uri uri){
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        GoodsImageFragment fragment = new GoodsImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    public static GoodsImageFragment newInstance(Uri uri,String type){
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putString("type", type);
        GoodsImageFragment fragment = new GoodsImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set from the optional "type" argument and read only when the picker dialog is built.
     */
    private String type;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An argument URI, when present, becomes the first image, so the grid starts as [uri,
        // tile] or just [tile].
        Bundle b = getArguments();
        if (null != b) {
            Uri uri = getArguments().getParcelable("uri");
            if(uri != null){
                uriList.add(uri);
            }
            type = b.getString("type");
        }
        Resources r = getResources();
        // Builds an android.resource URI for the add_img_bg mipmap from its package, type and
        // entry names, so the tile can sit in the same Uri list as the real images.
        initUri = Uri.parse("android.resource://" + r.getResourcePackageName(R.mipmap.add_img_bg)
                + "/" + r.getResourceTypeName(R.mipmap.add_img_bg) + "/"
                + r.getResourceEntryName(R.mipmap.add_img_bg));
        uriList.add(initUri);
        setData(uriList);
        setHeight();
    }

    @Override
    protected SingleTypeAdapter<Uri> createAdapter(List<Uri> uriList) {
        return new GoodsImageAdapter(activity);
    }

    @Override
    protected int getContentView() {
        return R.layout.image_gridview;
    }

    @Override
    public void onListItemClick(int position, Uri item) {
        super.onListItemClick(position, item);
        // Seven entries means six images plus the tile. In that state every tap, including taps on
        // images, is ignored.
        if(uriList.size() == 7){
            return;
        }
        // The last position is the add tile, so tapping it opens the source picker instead of the
        // viewer.
        if(uriList.size() - 1 == position){
            initUpImage();
            return;
        }
        // The URL list is built from uriList, whose last entry is the tile, so the last URL is
        // dropped before the viewer opens; e.g. [a, b, tile] tapped at 0 opens the viewer on [a,
        // b] at index 0.
        ArrayList<String> listUrl = ImageUtil.getUrlList(ImageUtil.getImageFullBean3(uriList));
        listUrl.remove(listUrl.size() - 1);
        if(listUrl.size() != 0){
            activity.startActivity(ImageDetailActivity.createIntent(activity,listUrl,position));
        }
    }

    @Override
    public void configListView(GridView listView) {
        super.configListView(listView);
    }

    @Override
    public boolean onListItemLongClick(int position, Uri item) {
        // Long press does nothing on the tile, or when the tile is the only entry, but it still
        // returns true so the press counts as handled.
        if(uriList.size() == 1 || position == uriList.size() - 1){
            return true;
        }
        // Deletion waits for the confirm dialog; the lambda captures position, so it deletes
        // whatever sits there when the user confirms.
        AlertDialogUtil.show(activity, "确定删除吗？", (dialogInterface, i) -> delImage(position));
        return true;
    }

    /**
     * Request codes for the three sources; the crop screen uses the literal 10, which has to stay
     * distinct from these.
     */
    private final int PICTURE_REQ_CAMERA_CODE = 1000;
    private final int PICTURE_REQ_PIC_CODE = 1001;
    private final int PICTURE_REQ_PIC_GOODS = 1002;

    /**
     * Regenerated by every initUpImage call and read back in onActivityResult: cameraUri receives
     * the photo and outUri receives the crop output.
     */
    private Uri imgUri;
    private Uri cameraUri;
    private Uri outUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any source leave the grid unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Crop finished: the cropped file was written to outUri, which was passed as
            // EXTRA_OUTPUT when the crop was launched.
            case 10:
                insertImage(outUri);
                break;
            case PICTURE_REQ_CAMERA_CODE:
                // The first listener sends the photo to CropImageActivity with a 1:1 aspect and
                // outUri as output, and the result comes back as request 10. The second listener
                // inserts the uncropped camera file.
                AlertDialogUtil.show(activity, "是否需要裁剪？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(activity, CropImageActivity.class);
                        intent.putExtra("aspect_x",1);
                        intent.putExtra("aspect_y",1);
                        intent.putExtra("max_x",0);
                        intent.putExtra("max_y",0);
                        intent.setData(cameraUri);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                        startActivityForResult(intent,10);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        insertImage(cameraUri);
                    }
                });
                break;
            case PICTURE_REQ_PIC_CODE:
                try{
                    // Only the first selected path is used; a null or empty list shows an error
                    // toast and adds nothing.
                    final List<String> list = data.getStringArrayListExtra("list");
                    if (CollectionUtil.isNullOrEmpty(list)) {
                        toast("数据错误");
                        return;
                    }
                    // The picked path is wrapped as a file URI and offered the same crop-or-insert
                    // choice as a camera photo.
                    final Uri imageUri = Uri.fromFile(new File(list.get(0)));
                    AlertDialogUtil.show(activity, "是否需要裁剪？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(activity, CropImageActivity.class);
                            intent.putExtra("aspect_x",1);
                            intent.putExtra("aspect_y",1);
                            intent.putExtra("max_x",0);
                            intent.putExtra("max_y",0);
                            intent.setData(imageUri);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                            startActivityForResult(intent,10);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            insertImage(imageUri);
                        }
                    }
                    );
                }catch (JsonSyntaxException e){
                    Timber.e(e,"");
                    toast("数据错误");
                }
                break;
            case PICTURE_REQ_PIC_GOODS:
                // A goods item picked in GoodsActivity supplies an image by URL; a missing item
                // adds nothing.
                GoodsBean item = (GoodsBean) data.getSerializableExtra("item");
                if (item == null) {
                    return;
                }

                imgUri = Uri.parse(item.getImageUrlFull());
                insertImage(imgUri);
                // The key is the same string that insertImage just stored as a URI, so delImage
                // can match the two later.
                imageMap.put(item.getImageUrlFull(),new ImageBean(item.getImageUrl(),0,0));
                break;
        }
    }
    /**
     * Inserts just before the last entry so the tile stays last; e.g. [a, tile] becomes [a, uri,
     * tile]. On an empty list nothing is inserted, but the grid is still refreshed.
     */
    public void insertImage(Uri uri){
        if(uriList.size() > 0){
            uriList.add(uriList.size() - 1,uri);
        }
        setData(uriList);
        setHeight();
    }
    public void delImage(int position){
        // The map entry is removed first, keyed by this URI's string form, because the position no
        // longer points at it once the list changes.
        if(CollectionUtil.isNotEmpty(imageMap)){
            imageMap.remove(uriList.get(position).toString());
        }
        uriList.remove(position);
        setData(uriList);
        setHeight();
    }
    public void setHeight(){
        int height = 0;
        // Grids of up to three entries, tile included, get DisplayUtil.getHd(30), and larger grids
        // get twice getHd(20). E.g. two images plus the tile is three entries and gets getHd(30);
        // three images plus the tile gets 2 * getHd(20).
        if(uriList.size() <= 6&& uriList.size() <= 3){
            height = DisplayUtil.getHd(30);
        }else {
            height = DisplayUtil.getHd(20) *2;
        }
        getListView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
    }
    private Dialog dialog;

    public void initUpImage(){
        // Each call names three fresh files in the external cache dir from the current time, so an
        // earlier round's URIs are replaced.
        imgUri = Uri.fromFile(new File(activity.getExternalCacheDir(),
                System.currentTimeMillis() + "temp.jpg"));
        cameraUri = Uri.fromFile(new File(activity.getExternalCacheDir(),
                System.currentTimeMillis() + "tempCamera.jpg"));
        outUri = Uri.fromFile(new File(activity.getExternalCacheDir(),
                System.currentTimeMillis() + "tempOut.jpg"));
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The dialog layout is inflated without a parent, and its ll_dialog row is forced to full
        // screen width.
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.init_camera_select_dialog, null);
        LinearLayout main = (LinearLayout) view.findViewById(R.id.ll_dialog);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        main.setLayoutParams(layoutParams);

        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView camera = (TextView) view.findViewById(R.id.tv_crema);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is given a FileProvider content URI for cameraUri's file, under this
                // package's provider authority. cameraUri itself stays a file URI for cropping or
                // inserting.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定调用相机拍照后照片的储存路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".XSDK.FileProvider.Download", new File(cameraUri.getPath())));
                startActivityForResult(intent, PICTURE_REQ_CAMERA_CODE);
                dialog.dismiss();
            }
        });
        TextView picture = (TextView) view.findViewById(R.id.tv_picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ImageSelectActivity.createIntent(activity, 1), PICTURE_REQ_PIC_CODE);
                dialog.dismiss();
            }
        });
        // The goods-item row is visible only when the fragment was created with a type.
        LinearLayout number3 = (LinearLayout) view.findViewById(R.id.ll_number3);
        if(type != null){
            number3.setVisibility(View.VISIBLE);
        }else {
            number3.setVisibility(View.GONE);
        }
        TextView goodsPic = (TextView) view.findViewById(R.id.tv_goodsPic);
        goodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives as PICTURE_REQ_PIC_GOODS, with a GoodsBean in the "item"
                // extra.
                startActivityForResult(GoodsActivity.createIntent(activity,"buyneed"), PICTURE_REQ_PIC_GOODS);
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.ShareDialog);
        // The dialog field must be set before any button is tapped, since every handler dismisses
        // through it; the window is then pinned to the bottom of the screen.
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);
        view.setTag(dialog);

    }
}
