/*
 * Feeds an expandable list from a map of group keys to child lists by flattening it into two
 * parallel lists, where groupList.get(i) is the group whose rows are childList.get(i). When the
 * list passes no recycled view, getGroupView or getChildView inflates the matching layout and
 * hands it, with the subclass's id array, to the shared updater's initialize. On every call it
 * then points the updater at the row being bound and calls updateGroup or updateChild, where
 * subclasses use the helper methods. setData does not call notifyDataSetChanged itself, so callers
 * must do so after changing data.
 */
package com.talvonia.tryshopping.ui.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

public abstract class GroupTypeAdapter<G, C> extends BaseExpandableListAdapter {
    /**
     * Context used only to inflate the group and child layouts.
     */
    Activity activity;

    int groupLayoutResourceId;
    int childLayoutResourceId;

    /**
     * Parallel lists filled in the map's entrySet order, so group order follows the map type:
     * insertion order for a LinkedHashMap, no fixed order for a HashMap.
     */
    List<G> groupList;
    List<List<C>> childList;

    /**
     * A single updater serves every group and child row; it is re-pointed at each row before that
     * row's update method runs.
     */
    ViewUpdater updater;

    protected GroupTypeAdapter(Activity activity, int groupLayoutResourceId, int childLayoutResourceId) {
        this.activity = activity;
        this.groupLayoutResourceId = groupLayoutResourceId;
        this.childLayoutResourceId = childLayoutResourceId;
        groupList = Lists.newArrayList();
        childList = Lists.newArrayList();
        updater = new ViewUpdater();
    }

    /**
     * Both lists are cleared first, so a null map leaves the adapter with zero groups. Each value
     * must be a non-null list, because getChildrenCount and getChild call methods on it.
     */
    public void setData(Map<G, List<C>> data) {
        groupList.clear();
        childList.clear();
        if (data != null) {
            for (Map.Entry<G, List<C>> entry : data.entrySet()) {
                groupList.add(entry.getKey());
                childList.add(entry.getValue());
            }
        }
    }

    private List<C> getChildList(int groupPosition) {
        return childList.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getChildList(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return getChildList(groupPosition).get(childPosition);
    }

    /**
     * Ids are the group's hashCode widened to long, so two equal groups in different positions
     * report the same id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return getGroup(groupPosition).hashCode();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child must be non-null, since its hashCode is called directly.
        C child = getChild(groupPosition, childPosition);
        return child.hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View converTview, ViewGroup parent) {
        // A recycled view is reused as it is, without initialize running again; only newly
        // inflated views are initialized.
        View view = converTview;
        if (view == null) {
            view = initGroup();
        }
        // Set before updateGroup so that the id-only helpers the subclass calls act on this row
        // and not on the last one bound.
        updater.setCurrentView(view);
        updateGroup(groupPosition, getGroup(groupPosition));
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View converTview, ViewGroup parent) {
        View view = converTview;
        if (view == null) {
            view = initChild();
        }
        updater.setCurrentView(view);
        updateChild(groupPosition, childPosition, getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Called for every group row after the updater points at that row; the subclass fills the row
     * using the helper methods below.
     */
    protected abstract void updateGroup(int groupPosition, G item);

    protected abstract void updateChild(int groupPosition, int childPosition, C item);

    /**
     * Each helper forwards to the shared updater, so the results are only tied to the row being
     * bound when called from updateGroup or updateChild.
     */
    protected TextView textView(int id) {
        return updater.textView(id);
    }

    protected TextView textView(View parent, int id) {
        return updater.textView(parent, id);
    }

    protected ImageView imageView(int id) {
        return updater.imageView(id);
    }

    protected ImageView imageView(View parent, int id) {
        return updater.imageView(parent, id);
    }

    protected <V extends View> V view(int id) {
        return updater.view(id);
    }

    protected <V extends View> V view(View parent, int id) {
        return updater.view(parent, id);
    }

    protected TextView setText(int id, CharSequence value) {
        return updater.setText(id, value);
    }

    protected TextView setText(View parent, int id, CharSequence value) {
        return updater.setText(parent, id, value);
    }

    protected TextView setText(int id, int resId) {
        return updater.setText(id, resId);
    }

    protected TextView setText(View parent, int id, int resId) {
        return updater.setText(parent, id, resId);
    }

    protected TextView setNumber(int id, long value) {
        return updater.setNumber(id, value);
    }

    protected TextView setNumber(View parent, int id, long value) {
        return updater.setNumber(parent, id, value);
    }

    protected <T> T getView(int id, Class<T> cls) {
        return updater.getView(id, cls);
    }

    protected <T> T getView(View parent, int id, Class<T> cls) {
        return updater.getView(parent, id, cls);
    }

    protected View setGone(int id, boolean gone) {
        return updater.setGone(id, gone);
    }

    protected View setGone(View parent, int id, boolean gone) {
        return updater.setGone(parent, id, gone);
    }

    protected CompoundButton setChecked(int id, boolean checked) {
        return updater.setChecked(id, checked);
    }

    protected CompoundButton setChecked(View parent, int id, boolean checked) {
        return updater.setChecked(parent, id, checked);
    }

    public TextView setVisibleText(int id, CharSequence text) {
        return updater.setVisibleText(id, text);
    }

    public TextView setVisibleText(View parent, int id, CharSequence text) {
        return updater.setVisibleText(parent, id, text);
    }
    public TextView setRelativeTimeSpan(int id, long text) {
        return updater.setRelativeTimeSpan(id, text);
    }

    public TextView setRelativeTimeSpan(View parent, int id, long text) {
        return updater.setRelativeTimeSpan(parent, id, text);
    }


    private View initGroup() {
        // A null root means the layout's own layout_ parameters are not applied against the list
        // as parent.
        View view = View.inflate(activity, groupLayoutResourceId, null);
        int[] viewIds = getGroupViewIds();
        // The ids from getGroupViewIds go to the updater once, only for this newly inflated view.
        updater.initialize(view, viewIds);
        return view;
    }

    private View initChild() {
        View view = View.inflate(activity, childLayoutResourceId, null);
        int[] viewIds = getChildViewIds();
        updater.initialize(view, viewIds);
        return view;
    }

    /**
     * Must return ids present in the group layout; they are read once for each newly inflated
     * group view.
     */
    protected abstract int[] getGroupViewIds();

    protected abstract int[] getChildViewIds();
}
