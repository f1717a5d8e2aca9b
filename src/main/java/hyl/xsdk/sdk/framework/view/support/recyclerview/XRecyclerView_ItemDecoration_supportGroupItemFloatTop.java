/*
 * Draws a sticky group header over a grouped RecyclerView. Each onDrawOver pass walks back from
 * the first visible item to its group item, binds that group into one cached ViewHolder and
 * measures it to the list's inner width. It then paints the header at the top, shifted up when the
 * next group item reaches it. The drawn rectangle and adapter position are reset at the start of
 * every pass and set only when a header is drawn.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.framework.view.support.adapter.X2Adapter_RecyclerView;

/**
 * 分组列表(X2Adapter_RecyclerView)中,把第一个可见 item 所属的分组 item 悬浮绘制在列表顶部;
 * 下一个分组 item 滑到顶部时把它向上推出. 悬浮区域及其 adapter 位置记录在
 * floatTopGroupItemRect / floatTopGroupItemAdapterPosition(没有时为 null / -1),供 XRecyclerView 处理点击.
 */
public class XRecyclerView_ItemDecoration_supportGroupItemFloatTop extends RecyclerView.ItemDecoration {

    private final boolean isGroupItemFloatTop;
    public Rect floatTopGroupItemRect;
    /**
     * Reset to -1 on every draw pass and set only once a header has been painted.
     */
    public int floatTopGroupItemAdapterPosition = -1;

    /**
     * A single holder reused across frames, so the header is not inflated on each draw.
     */
    private RecyclerView.ViewHolder floatViewHolder;
    private int floatViewHolderType = -1;

    public XRecyclerView_ItemDecoration_supportGroupItemFloatTop(boolean isGroupItemFloatTop) {
        this.isGroupItemFloatTop = isGroupItemFloatTop;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        floatTopGroupItemRect = null;
        floatTopGroupItemAdapterPosition = -1;
        // Nothing floats when the feature is off, the adapter is not an X2Adapter_RecyclerView, or
        // no children are attached.
        if (!isGroupItemFloatTop || !(parent.getAdapter() instanceof X2Adapter_RecyclerView) || parent.getChildCount() == 0) {
            return;
        }
        X2Adapter_RecyclerView adapter = (X2Adapter_RecyclerView) parent.getAdapter();
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) return;

        int groupPosition = -1;
        // Scans backwards from the first visible position; the first group item found owns the
        // items shown at the top.
        for (int p = firstPosition; p >= 0; p--) {
            if (adapter.getIsItemGroup(p)) {
                groupPosition = p;
                break;
            }
        }
        // No group item lies at or above the first visible position, so there is no header to
        // show.
        if (groupPosition == -1) return;

        View groupView = getGroupView(parent, adapter, groupPosition);
        int height = groupView.getMeasuredHeight();

        // 下一个分组 item 顶到悬浮 item 时,悬浮 item 随之上移
        int offset = 0;
        // Child 0 is skipped because it is the item at the top; only the first group item below it
        // matters, hence the break.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getIsItemGroup(position)) {
                // Example: a header 48 high and the next group item's top at 30 give an offset of
                // -18, so the header's bottom edge sits on that item's top.
                if (child.getTop() < height) {
                    offset = child.getTop() - height;
                }
                break;
            }
        }

        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        groupView.draw(c);
        c.restore();

        // Recorded in parent coordinates, including the negative offset, so a tap can be matched
        // against what is actually drawn.
        floatTopGroupItemRect = new Rect(parent.getPaddingLeft(), offset,
                parent.getPaddingLeft() + groupView.getMeasuredWidth(), offset + height);
        floatTopGroupItemAdapterPosition = groupPosition;
    }

    @SuppressWarnings("unchecked")
    private View getGroupView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        // A new holder is created only when none exists or the group's view type differs from the
        // cached one; otherwise the holder is just rebound.
        if (floatViewHolder == null || floatViewHolderType != type) {
            floatViewHolder = adapter.createViewHolder(parent, type);
            floatViewHolderType = type;
        }
        adapter.bindViewHolder(floatViewHolder, position);
        View view = floatViewHolder.itemView;
        // Width is forced to the list's inner width and height is left free; the view is laid out
        // at 0,0 so draw() renders it after the canvas translate.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
