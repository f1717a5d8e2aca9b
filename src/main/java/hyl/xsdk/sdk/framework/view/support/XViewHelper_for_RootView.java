/*
 * Gives id lookups and typed setters scoped to one root View, so ids are searched only in that
 * view and its descendants. Every call goes through getItemView and searches again, and only the
 * root reference is stored. The setters apply text, drawables, an image, a background colour or a
 * visibility. The two string getters return trimmed text.
 */
package hyl.xsdk.sdk.framework.view.support;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 通过id获取view，省去强转的麻烦
 */
public class XViewHelper_for_RootView {
    private View rootView;

    public XViewHelper_for_RootView(View rootView) {
        this.rootView = rootView;
    }

    public <T extends View> T getItemView(int id) {
        // findViewById can also match the root itself. The cast target is inferred from the
        // caller, so a mismatch throws ClassCastException on assignment, and a missing id gives
        // null.
        return rootView.findViewById(id);
    }

    public TextView getTextView(int id) {
        return (TextView) getItemView(id);
    }

    public EditText getEditText(int id) {
        return (EditText) getItemView(id);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout(int id) {
        return (SwipeRefreshLayout) getItemView(id);
    }

    public ImageView getImageView(int id) {
        return (ImageView) getItemView(id);
    }

    public CheckBox getCheckBox(int id) {
        return (CheckBox) getItemView(id);
    }

    public void setTextView(int id, CharSequence textResId) {
        TextView tv = (TextView) getItemView(id);
        tv.setText(textResId);
    }

    public void setTextViewDrawable(int id, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv = getItemView(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setTextViewDrawable(int id, int leftResId, int topResId, int rightResId, int bottomResId) {
        TextView tv = getItemView(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(leftResId, topResId, rightResId, bottomResId);
    }

    public void setEditText(int id, CharSequence text) {

        // Null or empty input becomes "", so the cursor move below always has a string to measure.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        getEditText(id).setText(text);
        // The cursor ends up after the text, so "12.5" puts it at 4. This second lookup returns
        // the same EditText as the line above.
        getEditText(id).setSelection(text.length());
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
        // Throws IllegalArgumentException when Color.parseColor cannot read the string. For
        // example, "#FF0000" or "red" works, but "FF0000" without the hash does not.
        iv.setBackgroundColor(Color.parseColor(colorResOrValue));
    }


    public String getStringByEditText(int id) {
        // trim() drops leading and trailing whitespace, so a field that holds only spaces returns
        // an empty string.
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

}
