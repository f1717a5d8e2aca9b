/*
 * Holds one child row of an expandable list. It finds views under the row's root by id and sends
 * clicks to the listener as onChildrenItemClick, along with the group and child positions the
 * adapter last wrote. The constructor makes the root and each listed id clickable, but skips list,
 * RecyclerView and ScrollView containers.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class XViewHolder_ExpandableListview_Children implements View.OnClickListener {
    public int showItemIndex = -1;
    private View rootView;
    private int[] childrenView;

    /**
     * The adapter writes both positions on every bind and onClick reads them, so a click reports
     * the row shown now.
     */
    public int groupPosition;

    public int childPosition;
    private XAdapterListener_ExpandableListView myAdapterListener;

    public XViewHolder_ExpandableListview_Children(View rootview, int[] childrenView, XAdapterListener_ExpandableListView myAdapterListener) {
        this.rootView = rootview;
        this.childrenView = childrenView;
        this.myAdapterListener = myAdapterListener;
        rootview.setOnClickListener(this);
        if (childrenView == null)
            return;
        int num = childrenView.length;
        for (int i = 0; i < num; i++) {
            // findViewById returns null for an id missing from the layout, and setOnClickListener
            // on that null throws, so every listed id must exist in the row layout.
            View view = getItemView(childrenView[i]);
            // scrollable containers keep their own touch handling
            if (view instanceof AbsListView
                    || view instanceof RecyclerView
                    || view instanceof ScrollView
            ) {

            } else
                getItemView(childrenView[i]).setOnClickListener(this);
        }
    }

    public void setTextView(int id, CharSequence s) {
        ((TextView) getItemView(id)).setText(s);
    }

    public TextView getTextView(int id) {
        return ((TextView) getItemView(id));
    }

    public EditText getEditText(int id) {
        return ((EditText) getItemView(id));
    }

    public ImageView getImageView(int id) {
        return ((ImageView) getItemView(id));
    }

    public void setImageView(int id, int resourId) {
        ((ImageView) getItemView(id)).setImageResource(resourId);
    }

    /**
     * Sets the background, not the image; for example "#FF0000" paints it red, and an unparseable
     * string makes Color.parseColor throw IllegalArgumentException.
     */
    public void setImageView(int id, String color) {
        ((ImageView) getItemView(id)).setBackgroundColor(Color.parseColor(color));
    }


    /**
     * The generic return lets callers assign to any View subtype without a cast; a wrong type
     * fails with ClassCastException at the assignment.
     */
    public <T extends View> T getItemView(int id) {
        return rootView.findViewById(id);
    }

    public void showItemView(int id) {
        getItemView(id).setVisibility(View.VISIBLE);
    }

    public void hideItemView(int id) {
        getItemView(id).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (myAdapterListener != null) {
            myAdapterListener.onChildrenItemClick(this, v, groupPosition, childPosition);
        }
    }
}
