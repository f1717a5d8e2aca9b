/*
 * One callback set shared by both adapters: viewHolder binds a row by position, and onItemClick
 * passes the clicked holder and view.
 */
package hyl.xsdk.sdk.framework.view.support.adapter;

import android.view.View;

/**
 * XAdapter_RecyclerView / XAdapter_ListView 的回调: 绑定每行数据及行内控件的点击
 */
public interface XAdapterListener_RecyclerView_ListView {

    void onItemClick(XViewHolder_RecyclerView_ListView holder, View view, int position);

    void viewHolder(XViewHolder_RecyclerView_ListView holder, int position);
}
