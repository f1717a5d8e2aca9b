/*
 * Base adapter for lists whose rows all use one layout, holding its items in an Object array that
 * is EMPTY when there is no data. getView inflates the layout only when no recycled row is given
 * and registers it with the child ids from getChildViewIds through TypeAdapter's updater. update
 * then makes that row current and calls the subclass's update. Any exception from update is passed
 * to L.sdk, and the row is returned anyway.
 */
package com.talvonia.tryshopping.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonia.tryshopping.util.CollectionUtil;

import hyl.xsdk.sdk.api.android.Android_API;
import hyl.xsdk.sdk.api.android.utils.L;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class SingleTypeAdapter<V> extends TypeAdapter {

    /**
     * Shared zero-length array, so items is never null and getCount needs no null check.
     */
    private static final Object[] EMPTY = new Object[0];
    private final LayoutInflater inflater;
    private final int layout;
    private final int[] children;
    private Object[] items;
    public Android_API api;

    public SingleTypeAdapter(Activity activity, int layout) {
        this(activity.getLayoutInflater(), layout);
    }

    public SingleTypeAdapter(Context context, int layout) {
        this(LayoutInflater.from(context), layout);
    }

    public SingleTypeAdapter(LayoutInflater inflater, int layout) {
        this.inflater = inflater;
        this.layout = layout;
        items = EMPTY;
        // Runs during construction, before subclass fields are set, so getChildViewIds must not
        // depend on instance fields; a null result becomes an empty id array.
        int[] childIds = getChildViewIds();
        children = childIds != null ? childIds : new int[0];
        api = Android_API.getInstance(inflater.getContext());
    }

    protected abstract int[] getChildViewIds();

    protected abstract void update(int position, V item);

    protected List<V> getItems() {
        // Fixed-size list view over the current array; the cast to V is unchecked, so element
        // types are not verified here.
        return Arrays.asList((V[]) items);
    }

    public void setItems(Object[] items) {
        // The array is stored, not copied, so later writes to the caller's array show up in the
        // list.
        if (items != null)
            this.items = items;
        else
            this.items = EMPTY;
        notifyDataSetChanged();
    }

    public void setItems(Collection<?> items) {
        if (CollectionUtil.isNotEmpty(items)) {
            // toArray takes a snapshot, so later changes to the collection, such as
            // ItemListFragment's list, appear only after setItems is called again.
            setItems(items.toArray());
        } else {
            setItems(EMPTY);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public V getItem(int position) {
        return (V) items[position];
    }

    @Override
    public long getItemId(int position) {
        Object item = items[position];
        // A null item gets id 0; any other item gets its hashCode.
        return item == null ? 0l : item.hashCode();
    }

    protected View initialize(View view) {
        return super.initialize(view, children);
    }

    protected void update(int position, View view, V item) {
        setCurrentView(view);
        update(position, item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null root, and initialized only for new rows; recycled rows keep
            // their earlier initialization.
            view = initialize(inflater.inflate(layout, null));
        }
        try {
            update(position, view, getItem(position));
        } catch (Exception e) {
            L.sdk(e);
        }
        return view;
    }
}
