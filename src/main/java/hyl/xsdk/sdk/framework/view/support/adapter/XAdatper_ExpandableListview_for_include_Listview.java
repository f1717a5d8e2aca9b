/*
 * Adapts groups to an ExpandableListView in which each group has a single child row. getChild
 * returns the whole child list that the map stores for the group, so that one row can show every
 * child. In other respects it works like the per-item expandable adapter: separate group and child
 * layouts, holders kept in the view tag, positions refreshed on every bind, and the listener
 * filling the views.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

public class XAdatper_ExpandableListview_for_include_Listview<G, C> extends BaseExpandableListAdapter {
    public int R_layout_group;
    public int R_layout_children;
    public int[] groupItemView;
    public int[] childrenItemView;
    public List<G> group;
    public Map<G, List<C>> children;

    public XAdapterListener_ExpandableListView myAdapterListener;

    public XAdatper_ExpandableListview_for_include_Listview(int r_layout_group, int r_layout_children, int[] groupItemView, int[] childrenItemView, List<G> group, Map<G, List<C>> children, XAdapterListener_ExpandableListView myAdapterListener) {
        R_layout_group = r_layout_group;
        R_layout_children = r_layout_children;


        this.groupItemView = groupItemView;
        this.childrenItemView = childrenItemView;

        this.group = group;
        this.children = children;
        this.myAdapterListener = myAdapterListener;
    }

    @Override
    public int getGroupCount() {//获取分组数量
        return group == null ? 0 : group.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {//获取某个分组的子项数量
        // The count is 1 for every group whenever the map is non-null, whether or not that group
        // has an entry; a null map gives 0 for all groups.
        return children == null ? 0 : 1;
    }

    @Override
    public G getGroup(int groupPosition) {
        return group.get(groupPosition);
    }


    @Override
    public List<C> getChild(int groupPosition, int childPosition) {//获取某个分组下的全部子项
        // Returns the list the map holds for this group; childPosition is ignored because there is
        // only one child row.
        return children.get(group.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {//获取分组的ID
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {//获取子项ID
        // With one child per group, this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {//group的返回视图
        XViewHolder_ExpandableListview_Group viewHolder_list_expandable;
        // Recycled rows carry their holder in the tag; the group position is rewritten each bind
        // because a holder moves between groups as rows scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout_group, parent, false);
            viewHolder_list_expandable = new XViewHolder_ExpandableListview_Group(convertView, groupItemView, myAdapterListener);
            convertView.setTag(viewHolder_list_expandable);
        } else {
            viewHolder_list_expandable = ((XViewHolder_ExpandableListview_Group) convertView.getTag());
        }
        viewHolder_list_expandable.groupPosition = groupPosition;
        myAdapterListener.groupViewHolder(viewHolder_list_expandable, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {//children的返回视图
        XViewHolder_ExpandableListview_Children viewHolder_list_expandable;
        // The single child row reuses its holder the same way, and both positions are reset so its
        // click callback reports the row now shown.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R_layout_children, parent, false);
            viewHolder_list_expandable = new XViewHolder_ExpandableListview_Children(convertView, childrenItemView, myAdapterListener);
            convertView.setTag(viewHolder_list_expandable);
        } else {
            viewHolder_list_expandable = ((XViewHolder_ExpandableListview_Children) convertView.getTag());
        }
        viewHolder_list_expandable.groupPosition = groupPosition;
        viewHolder_list_expandable.childPosition = childPosition;
        myAdapterListener.childrenViewHolder(viewHolder_list_expandable, groupPosition, childPosition, isLastChild);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
