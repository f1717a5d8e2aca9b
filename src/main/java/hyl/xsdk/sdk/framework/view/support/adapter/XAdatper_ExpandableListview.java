/*
 * Adapts a list of groups, and a map from each group to its children, to an ExpandableListView.
 * Group rows and child rows each come from their own layout, which is inflated once and then
 * reused through the view's tag, where the row's holder is kept. Every bind writes the current
 * positions into the holder and then passes it to the listener, which fills the views. Children
 * are looked up by the group object itself, so map keys must match group entries by equals and
 * hashCode, and duplicate groups share one child list.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.List;
import java.util.Map;

public class XAdatper_ExpandableListview<G, C> extends BaseExpandableListAdapter {
    public int R_layout_group;
    public int R_layout_children;
    public int[] groupItemView;
    public int[] childrenItemView;
    public List<G> group;
    public Map<G, List<C>> children;

    public XAdapterListener_ExpandableListView myAdapterListener;

    public XAdatper_ExpandableListview(int r_layout_group, int r_layout_children, int[] groupItemView, int[] childrenItemView, List<G> group, Map<G, List<C>> children, XAdapterListener_ExpandableListView myAdapterListener) {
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
        // A null map, a group with no map entry, or a group mapped to null all report zero
        // children.
        return children == null || children.get(group.get(groupPosition)) == null ? 0 : children.get(group.get(groupPosition)).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return group.get(groupPosition);
    }


    @Override
    public C getChild(int groupPosition, int childPosition) {//获取某个分组下的某个子项
        return children.get(group.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {//获取分组的ID
        // Ids are plain positions, so they shift when groups are inserted or removed; hasStableIds
        // returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {//获取子项ID
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {//group的返回视图
        XViewHolder_ExpandableListview_Group viewHolder_list_expandable;
        // A null convertView means there is no recycled row to reuse; otherwise the tag set at
        // inflation is this row's holder. Its group position is overwritten because the same
        // holder moves between groups as rows scroll.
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
        if (convertView == null) {
            // Child rows use their own layout and holder type; both positions are reset on every
            // bind, so the holder's click reports the row now shown.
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
        // Returning true lets child rows be clicked and selected.
        return true;
    }
}
