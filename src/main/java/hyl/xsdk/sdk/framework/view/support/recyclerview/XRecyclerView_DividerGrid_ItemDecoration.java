/*
 * Gives every item one pixel of space on its right and bottom and paints those strips light grey,
 * so neighbouring cells are split by a one-pixel line. getItemOffsets reserves the space and
 * onDraw fills it for each attached child.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分隔线: 每个 item 的右侧和下方各 1 像素 #eeeeee
 */
public class XRecyclerView_DividerGrid_ItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerSize = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView_DividerGrid_ItemDecoration(Context context) {
        paint.setColor(Color.parseColor("#eeeeee"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom get space, so the first row and column have no line on their
        // top or left.
        outRect.set(0, 0, dividerSize, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs one pixel past the right edge to fill the corner where the two
            // strips meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerSize, child.getBottom() + dividerSize, paint);
            // The right strip covers only the item's own height; the corner below it is painted by
            // the bottom strip.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
        }
    }
}
