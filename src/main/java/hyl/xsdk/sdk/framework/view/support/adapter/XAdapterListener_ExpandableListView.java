/*
 * Callbacks for the expandable-list adapter: two bind hooks for group and child rows, and two
 * click hooks that carry the clicked holder, view and positions.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.View;

/**
 * XAdatper_ExpandableListview 的回调: 绑定组/子项数据及其控件的点击
 */
public interface XAdapterListener_ExpandableListView {

    void groupViewHolder(XViewHolder_ExpandableListview_Group viewHolder, int groupPosition, boolean isExpanded);

    /**
     * isLastChild marks the final child within its group.
     */
    void childrenViewHolder(XViewHolder_ExpandableListview_Children viewHolder, int groupPosition, int childPosition, boolean isLastChild);

    void onGroupItemClick(XViewHolder_ExpandableListview_Group viewHolder, View view, int groupPosition);

    void onChildrenItemClick(XViewHolder_ExpandableListview_Children viewHolder, View view, int groupPosition, int childPosition);
}
