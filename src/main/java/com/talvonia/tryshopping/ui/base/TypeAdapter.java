/*
 * Base BaseAdapter whose row helpers all forward to one ViewUpdater owned by the adapter. A
 * subclass registers each newly inflated row with initialize and the ids it uses, then calls
 * setCurrentView before filling that row, as SingleTypeAdapter does in update. The helpers that
 * take only an id are used after that call; the overloads that take a parent view look the id up
 * under the view passed in. toast shows a message through the app-wide App.api.
 */
package com.talvonia.tryshopping.ui.base;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.widgets.RoundImageView;

public abstract class TypeAdapter extends BaseAdapter {

    /**
     * One updater per adapter instance, shared by every row, so the current view it holds changes
     * with each row bound.
     */
    protected final ViewUpdater updater = new ViewUpdater();

    /**
     * Expected to be called once per newly inflated row with the ids that row's helpers will ask
     * for.
     */
    protected View initialize(View view, int[] children) {
        return updater.initialize(view, children);
    }

    /**
     * Must be called before the id-only helpers for a row; otherwise they act on the previously
     * bound row.
     */
    protected void setCurrentView(View currentView) {
        updater.setCurrentView(currentView);
    }

    /**
     * Forwards to the updater and returns its result for the given row view.
     */
    protected View[] getChildren(View convertView) {
        return updater.getChildren(convertView);
    }

    protected TextView textView(int resId) {
        return updater.textView(resId);
    }

    protected LinearLayout linearLayout(int resId) {
        return updater.linearLayout(resId);
    }

    protected RoundImageView roundImageView(int resId) {
        return updater.roundImageView(resId);
    }

    protected TextView textView(View parent, int resId) {
        return updater.textView(parent, resId);
    }

    protected ImageView imageView(int resId) {
        return updater.imageView(resId);
    }

    protected ImageView imageView(View parent, int resId) {
        return updater.imageView(parent, resId);
    }

    protected <V extends View> V view(int resId) {
        return updater.view(resId);
    }

    protected <V extends View> V view(View parent, int resId) {
        return updater.view(parent, resId);
    }

    /**
     * The setText overloads take either a CharSequence or a string resource id; the int form
     * passes the resource id on to the updater.
     */
    protected TextView setText(int resId, CharSequence value) {
        return updater.setText(resId, value);
    }

    protected TextView setTextColor(int resId, int color) {
        return updater.setTextColor(resId, color);
    }

    protected TextView setText(View parent, int resId, CharSequence value) {
        return updater.setText(parent, resId, value);
    }

    protected TextView setText(int resId, int textResource) {
        return updater.setText(resId, textResource);
    }

    protected TextView setText(View parent, int resId, int textResource) {
        return updater.setText(parent, resId, textResource);
    }

    /**
     * Forwards the long value to the updater for the view with this id.
     */
    protected TextView setNumber(int resId, long value) {
        return updater.setNumber(resId, value);
    }

    protected TextView setNumber(View parent, int resId, long value) {
        return updater.setNumber(parent, resId, value);
    }

    protected <T> T getView(int viewId, Class<T> cls) {
        return updater.getView(viewId, cls);
    }

    protected <T> T getView(View parent, int viewId, Class<T> cls) {
        return updater.getView(parent, viewId, cls);
    }

    /**
     * The gone flag and the view id are passed unchanged to the updater.
     */
    protected View setGone(int viewId, boolean gone) {
        return updater.setGone(viewId, gone);
    }

    protected View setGone(View parent, int viewId, boolean gone) {
        return updater.setGone(parent, viewId, gone);
    }

    /**
     * The setSelected and setChecked overloads return the ImageView or CompoundButton that the
     * updater returns for the id.
     */
    protected ImageView setSelected(int viewId, boolean selected) {
        return updater.setSelected(viewId, selected);
    }

    protected ImageView setSelected(View parent, int viewId, boolean selected) {
        return updater.setSelected(parent, viewId, selected);
    }

    protected CompoundButton setChecked(int viewId, boolean checked) {
        return updater.setChecked(viewId, checked);
    }

    protected CompoundButton setChecked(View parent, int viewId, boolean checked) {
        return updater.setChecked(parent, viewId, checked);
    }

    public TextView setVisibleText(int id, CharSequence text) {
        return updater.setVisibleText(id, text);
    }

    public TextView setVisibleText(View parent, int id, CharSequence text) {
        return updater.setVisibleText(parent, id, text);
    }
    /**
     * Passes the long value to the updater's setRelativeTimeSpan for the given id.
     */
    public TextView setRelativeTimeSpan(int id, long text) {
        return updater.setRelativeTimeSpan(id, text);
    }

    public TextView setRelativeTimeSpan(View parent, int id, long text) {
        return updater.setRelativeTimeSpan(parent, id, text);
    }

    public void toast(String msg) {
        // Reads the static App.api field, so App.api must be set before any toast call.
        App.api.toastxAlignCenter(msg);
    }
}
