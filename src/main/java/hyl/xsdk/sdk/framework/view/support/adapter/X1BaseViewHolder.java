/*
 * Holds one list row: its root view, the ids of its clickable children and EditTexts, and the
 * listener to call. It offers typed lookups and setters by id within that row, and each lookup
 * searches rootView with findViewById at call time. It declares the click and long-click listener
 * interfaces without implementing them, so a concrete subclass must supply onClick and
 * onLongClick.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class X1BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public View rootView;
    public int[] childrenView;
    public int[] editTextView;
    public X1BaseListener listener;
    /**
     * Stays -1 until an adapter writes the row's position. The ListView adapter sets it on every
     * getView call.
     */
    public int itemPosition = -1;
    public int showItemIndex = -1;
    public EditText currentFocusEditText;

    /**
     * This constructor leaves rootView and the other fields null. The lookup helpers below all
     * search rootView, so they work only with the four-argument form or once a subclass sets
     * rootView.
     */
    public X1BaseViewHolder(View itemView) {
        super(itemView);
    }


    public X1BaseViewHolder(View itemView, int[] childrenView, int[] editTextView, X1BaseListener listener) {
        super(itemView);
        this.rootView = itemView;
        this.childrenView = childrenView;
        this.editTextView = editTextView;
        this.listener = listener;
    }

    public void setTextView(int id, CharSequence textResId) {
        TextView tv = getItemView(id);
        tv.setText(textResId);
    }

    public void setEditText(int id, CharSequence text) {
        // Sets the text exactly as given. Unlike the view helper classes, it neither turns null
        // into "" nor moves the cursor.
        EditText et = getItemView(id);
        et.setText(text);
    }

    public TextView getTextView(int id) {
        return (TextView) getItemView(id);
    }

    public EditText getEditText(int id) {
        return (EditText) getItemView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getItemView(id);
    }

    public void setImageView(int id, int imgResId) {

        ImageView iv = getItemView(id);
        iv.setImageResource(imgResId);
    }

    /**
     * 以颜色值字符串设置背景色
     */
    public void setImageView(int id, String colorResOrValue) {

        ImageView iv = getItemView(id);
        iv.setBackgroundColor(Color.parseColor(colorResOrValue));
    }

    public <T extends View> T getItemView(int id) {
        return rootView.findViewById(id);
    }

    public void showItemView(int id) {
        setVisibility(id, View.VISIBLE);
    }

    public void hideItemView(int id) {
        // GONE also frees the view's layout space, which INVISIBLE would keep.
        setVisibility(id, View.GONE);
    }

    public String getStringByEditText(int id) {
        String tmp = getEditText(id).getText().toString().trim();
        return tmp;
    }

    public String getStringByTextView(int id) {
        String tmp = getTextView(id).getText().toString().trim();
        return tmp;
    }

    public void setVisibility(int id, int visible) {
        getItemView(id).setVisibility(visible);
    }

    public void setViewHolderVisibility(boolean isVisibility) {//false隐藏
        // The cast needs the row to be laid out by a RecyclerView; any other layout params throw
        // ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisibility) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Zero size together with GONE collapses the row completely. Showing it again sets
            // WRAP_CONTENT height and MATCH_PARENT width, so an earlier fixed size is not
            // restored.
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

}
