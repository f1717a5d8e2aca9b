/*
 * Reserves dividerHeight pixels after each item and paints a coloured band in that space. The band
 * goes below items when orientation equals LinearLayoutManager.VERTICAL and to their right
 * otherwise. getItemOffsets makes the room and onDraw fills it, so both must agree on orientation
 * and size.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的分隔线: 每个 item 之后留出 dividerHeight(像素)并以 dividerColor 填充
 */
public class XRecyclerView_DividerLinear_ItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 1像素、#eeeeee 的分隔线
     */
    public XRecyclerView_DividerLinear_ItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, Color.parseColor("#eeeeee"));
    }

    public XRecyclerView_DividerLinear_ItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge gets space, so every item, the last one included, is followed
            // by a gap.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative height leaves nothing to paint.
        if (dividerHeight <= 0) return;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The band starts below the bottom margin because decoration offsets lie outside
                // the margins. Example: bottom 100, bottomMargin 8 and dividerHeight 2 fill from
                // 108 to 110 across the parent's padded width.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // The same rule sideways: the band starts after the right margin and spans the
                // padded height.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
