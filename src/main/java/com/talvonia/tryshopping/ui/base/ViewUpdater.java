/*
 * Caches a row's child views once and then reaches them by position instead of by id. initialize
 * finds the view for each id, keeps them as a View array in the row's tag and makes that row
 * current; setCurrentView later points the updater at a recycled row by reading that tag back
 * without searching again. The methods that take only an index work on the current row's array.
 * The overloads that take a parent read that parent's tag directly and leave the current row
 * unchanged, so they can touch a second row in the middle of an update.
 */
package com.talvonia.tryshopping.ui.base;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * 行视图更新器: initialize 时按 children 中的 id 顺序查找子View并存入行视图的tag,
 * 之后各方法的参数为子View在该数组中的下标
 */
public class ViewUpdater {

    /**
     * Row that the index-only methods work on; set only through setCurrentView.
     */
    protected View view;

    /**
     * Cached child array of the current row, the same array object that is stored in its tag.
     */
    protected View[] children;

    /**
     * 查找子View并保存到view的tag中
     */
    public View initialize(View view, int[] children) {
        // Slot i holds the view for children[i], so the index a caller passes later is the
        // position of that id in this array; an id that the row's layout lacks leaves a null slot.
        View[] views = new View[children.length];
        for (int i = 0; i < children.length; i++) {
            views[i] = view.findViewById(children[i]);
        }
        // Keeping the array in the tag is what lets setCurrentView and the parent overloads find
        // the children again for a reused row.
        view.setTag(views);
        setCurrentView(view);
        return view;
    }

    public void setCurrentView(View currentView) {
        this.view = currentView;
        // Works only on a row that initialize has tagged, because the tag is cast back to View[];
        // any other tag fails here with ClassCastException.
        this.children = getChildren(currentView);
    }

    public View[] getChildren(View convertView) {
        return (View[]) convertView.getTag();
    }

    /**
     * The cast is unchecked, so a wrong type does not fail at this point but only where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int childViewIndex) {
        return (V) children[childViewIndex];
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V view(View parent, int childViewIndex) {
        return (V) getChildren(parent)[childViewIndex];
    }

    public TextView textView(int childViewIndex) {
        return (TextView) view(childViewIndex);
    }

    public TextView textView(View parent, int childViewIndex) {
        return (TextView) view(parent, childViewIndex);
    }

    public ImageView imageView(int childViewIndex) {
        return (ImageView) view(childViewIndex);
    }

    public ImageView imageView(View parent, int childViewIndex) {
        return (ImageView) view(parent, childViewIndex);
    }

    public LinearLayout linearLayout(int childViewIndex) {
        return (LinearLayout) view(childViewIndex);
    }

    public RoundImageView roundImageView(int childViewIndex) {
        return (RoundImageView) view(childViewIndex);
    }

    /**
     * Unlike view, cls.cast checks the type right here and throws ClassCastException on a
     * mismatch.
     */
    public <T> T getView(int childViewIndex, Class<T> cls) {
        return cls.cast(view(childViewIndex));
    }

    public <T> T getView(View parent, int childViewIndex, Class<T> cls) {
        return cls.cast(view(parent, childViewIndex));
    }

    /**
     * The CharSequence overload; passing an int instead picks setText(int, int) below, which reads
     * the value as a string resource id.
     */
    public TextView setText(int childViewIndex, CharSequence value) {
        TextView textView = textView(childViewIndex);
        textView.setText(value);
        return textView;
    }

    public TextView setText(View parent, int childViewIndex, CharSequence value) {
        TextView textView = textView(parent, childViewIndex);
        textView.setText(value);
        return textView;
    }

    public TextView setText(int childViewIndex, int textResource) {
        TextView textView = textView(childViewIndex);
        textView.setText(textResource);
        return textView;
    }

    public TextView setText(View parent, int childViewIndex, int textResource) {
        TextView textView = textView(parent, childViewIndex);
        textView.setText(textResource);
        return textView;
    }

    public TextView setTextColor(int childViewIndex, int color) {
        TextView textView = textView(childViewIndex);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Converts with Long.toString, so 1234 is shown as "1234", with no grouping separators.
     */
    public TextView setNumber(int childViewIndex, long value) {
        return setText(childViewIndex, Long.toString(value));
    }

    public TextView setNumber(View parent, int childViewIndex, long value) {
        return setText(parent, childViewIndex, Long.toString(value));
    }

    /**
     * Safe on a null slot, because ViewUtils.setGone skips a null view and hands it back.
     */
    public View setGone(int childViewIndex, boolean gone) {
        return ViewUtils.setGone(view(childViewIndex), gone);
    }

    public View setGone(View parent, int childViewIndex, boolean gone) {
        return ViewUtils.setGone(view(parent, childViewIndex), gone);
    }

    /**
     * Sets the selected state, which a state-list drawable on the image can use to change its
     * look.
     */
    public ImageView setSelected(int childViewIndex, boolean selected) {
        ImageView imageView = imageView(childViewIndex);
        imageView.setSelected(selected);
        return imageView;
    }

    public ImageView setSelected(View parent, int childViewIndex, boolean selected) {
        ImageView imageView = imageView(parent, childViewIndex);
        imageView.setSelected(selected);
        return imageView;
    }

    /**
     * Casts to CompoundButton, so the slot can hold any checkable button, such as a CheckBox or a
     * RadioButton.
     */
    public CompoundButton setChecked(int childViewIndex, boolean checked) {
        CompoundButton button = (CompoundButton) view(childViewIndex);
        button.setChecked(checked);
        return button;
    }

    public CompoundButton setChecked(View parent, int childViewIndex, boolean checked) {
        CompoundButton button = (CompoundButton) view(parent, childViewIndex);
        button.setChecked(checked);
        return button;
    }

    /**
     * 文本为空时隐藏, 否则显示并设置文本
     */
    public TextView setVisibleText(int childViewIndex, CharSequence text) {
        TextView textView = textView(childViewIndex);
        textView.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view; a single space
        // counts as text and keeps it visible.
        ViewUtils.setGone(textView, TextUtils.isEmpty(text));
        return textView;
    }

    public TextView setVisibleText(View parent, int childViewIndex, CharSequence text) {
        TextView textView = textView(parent, childViewIndex);
        textView.setText(text);
        ViewUtils.setGone(textView, TextUtils.isEmpty(text));
        return textView;
    }

    /**
     * 显示相对时间, 如"5分钟前"
     */
    public TextView setRelativeTimeSpan(int childViewIndex, long time) {
        // time is in epoch milliseconds and is measured against the current time, so a value five
        // minutes in the past gives text like "5 minutes ago" in the device's language.
        return setText(childViewIndex, DateUtils.getRelativeTimeSpanString(time));
    }

    public TextView setRelativeTimeSpan(View parent, int childViewIndex, long time) {
        return setText(parent, childViewIndex, DateUtils.getRelativeTimeSpanString(time));
    }
}
