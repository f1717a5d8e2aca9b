/*
 * Binds the shared TempData.list_customcontent_promotion_content to list rows, each with a delete
 * icon, a photo and an editable text. getView stamps the row position into the photo and text
 * views' tags, and setImage and setEditText read that tag to find their item. Every click casts
 * context to Activity_CustomContent_Index and calls into it, so the adapter only works inside that
 * activity. Text typed into a row is not written back here.
 */
package com.talvonia.tryshopping.ui.custom_content;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.util.sdk.data.TempData;
import com.talvonia.tryshopping.util.sdk.operation.entity.model.customcontent.Bean_CustomContent_promotion_content;

import java.util.List;

public class Adapter_ListView_CustomContent_Index_promotion_content extends BaseAdapter {
    private List<Bean_CustomContent_promotion_content> list;
    private Context context;

    public Adapter_ListView_CustomContent_Index_promotion_content(Context context) {
        // Holds the same list object as TempData, not a copy, so changes made through TempData
        // appear after the adapter is refreshed.
        this.list = TempData.list_customcontent_promotion_content;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return (list == null) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across calls and reassigned on every bind; it only refers to the row currently being
     * bound.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.d_listview_customcontent_promotion_content_item, null);
            viewHolder = new ViewHolder();

            viewHolder.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
            viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.et_content = (EditText) convertView.findViewById(R.id.et_content);

            convertView.setTag(viewHolder);

            // The tags are set in both branches because a recycled row may now show a different
            // position, and setEditText and setImage read them right after.
            viewHolder.et_content.setTag(position);
            viewHolder.iv_photo.setTag(position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.et_content.setTag(position);
            viewHolder.iv_photo.setTag(position);

        }

        // A fresh listener is attached on each bind, so it captures the row's current position
        // rather than the one it was first inflated for.
        viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPromotionCentent(position);


            }
        });

        setEditText(viewHolder.et_content);

        setImage(viewHolder.iv_photo);

        return convertView;
    }

    private void setImage(ImageView v) {
        final int i = (int) v.getTag();

        // Bitmaps come from the activity's cache, keyed by local path.
        String url = list.get(i).local_photo_url;
        // An empty local path shows the add-photo placeholder. A path with no cached bitmap clears
        // the ImageView.
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmapNew = ((Activity_CustomContent_Index) context).api.getBitmapCache().get(url);

            if (bitmapNew != null) {
                v.setImageBitmap(bitmapNew);
            } else {
                v.setImageDrawable(null);
            }
        } else {
            v.setImageResource(R.mipmap.tianjiatupian);
        }
        // Clearing isFengmianPhoto and recording the index tells the activity which item the
        // picked photo belongs to. Item data is saved before the picker opens.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity_CustomContent_Index) context).isFengmianPhoto = false;
                ((Activity_CustomContent_Index) context).selectIndexOfList = i;
                ((Activity_CustomContent_Index) context).hideSoftKeyboard();
                ((Activity_CustomContent_Index) context).saveItemData();
                ((Activity_CustomContent_Index) context).showGetPhotoPopwindow();

            }
        });
    }

    private void setEditText(EditText v) {
        final int i = (int) v.getTag();

        String s = list.get(i).content;
        // Null content is shown as an empty string, so a recycled row never keeps the previous
        // item's text.
        v.setText(s == null ? "" : s);
    }

    //删除
    public void delPromotionCentent(int position) {
        ((Activity_CustomContent_Index) context).delPromotionCentent(position);
    }

    private class ViewHolder {

        public ImageView iv_del;
        private ImageView iv_photo;
        private EditText et_content;

    }
}
