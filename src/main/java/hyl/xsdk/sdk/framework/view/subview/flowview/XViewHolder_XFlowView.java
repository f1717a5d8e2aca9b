/*
 * Keeps an item's root view and a listener, and offers helpers that find a descendant by id on
 * every call and cast it to the requested widget type. It extends RecyclerView.ViewHolder, passing
 * the root view to the base constructor.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class XViewHolder_XFlowView extends RecyclerView.ViewHolder {
    public View rootView;
    public XListener_XFlowView myAdapterListener;
    /**
     * Both indexes start at -1 and nothing in this class changes them.
     */
    public int showItemIndex = -1;
    public int position_listview = -1;


    public XViewHolder_XFlowView(View v, XListener_XFlowView myAdapterListener) {
        super(v);
        rootView = v;
        this.myAdapterListener = myAdapterListener;
    }

    public void setTextView(int id, String text) {
        ((TextView) getItemView(id)).setText(text);
    }

    public TextView getTextView(int id) {
        return (TextView) getItemView(id);
    }

    public EditText getEditText(int id) {
        return (EditText) getItemView(id);
    }

    public ImageView getImageView(int R_id_imageView) {
        return (ImageView) getItemView(R_id_imageView);
    }

    public void setImageView(int R_id_imageView, int R_drawable_img) {
        ((ImageView) getItemView(R_id_imageView)).setImageResource(R_drawable_img);
    }

    /**
     * Sets the background color, not the image; Color.parseColor throws IllegalArgumentException
     * for a string it cannot parse.
     */
    public void setImageView(int id, String color) {
        ((ImageView) getItemView(id)).setBackgroundColor(Color.parseColor(color));
    }

    /**
     * No lookup is cached; a missing id returns null, so the setters and show or hide helpers then
     * throw a NullPointerException.
     */
    public View getItemView(int R_id) {
        return rootView.findViewById(R_id);
    }

    public void showItemView(int R_id) {
        getItemView(R_id).setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the view from layout, unlike INVISIBLE.
     */
    public void hideItemView(int R_id) {
        getItemView(R_id).setVisibility(View.GONE);
    }

}
