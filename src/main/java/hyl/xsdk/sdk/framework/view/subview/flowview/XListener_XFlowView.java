/*
 * Three hooks a flow list calls back into: per-position binding, plain clicks, and selection
 * changes.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.view.View;

import java.util.List;

/**
 * XFlowListView 的回调: 绑定自定义 item、点击(不选择模式)及选中变化(单选/多选模式,给出选中的位置)
 */
public interface XListener_XFlowView {

    void viewHolder(XViewHolder_XFlowView viewHolder, int position);

    void onItemClick(XFlowListView flowListView, View itemView, int position);

    /**
     * Receives the whole current selection each time, not only the position that changed.
     */
    void onItemSelect(XFlowListView flowListView, List<Integer> selectedPositions);
}
