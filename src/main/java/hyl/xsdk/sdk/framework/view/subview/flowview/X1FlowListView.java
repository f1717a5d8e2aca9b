/*
 * Lays out adapter-provided children in rows and wraps to a new row when the next child would
 * overflow the available width. setAdapter registers a DataSetObserver that calls reloadData,
 * which discards every child and creates a fresh view for each position. onMeasure sizes the rows
 * and onLayout places the children with the same wrapping rule, so the two must stay in step. The
 * layout-params overrides make every child carry MarginLayoutParams, which both passes cast to.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式布局控件: 子项从左到右排列,放不下时换行. 子项由 ListAdapter(通常为 X1Adapter_X1FlowView_Base 的子类)
 * 提供,点击及选中逻辑在适配器的 ViewHolder 中; 适配器 notifyDataSetChanged 时重新加载全部子项.
 */
public class X1FlowListView extends ViewGroup {

    /**
     * Current adapter, or null; when it is null the view has no children.
     */
    private ListAdapter mAdapter;
    /**
     * Observer registered on mAdapter, kept so it can be unregistered when the adapter is
     * replaced.
     */
    private DataSetObserver mDataSetObserver;

    public X1FlowListView(Context context) {
        super(context);
    }

    public X1FlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X1FlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Room for one row inside the padding; with an UNSPECIFIED width nothing ever wraps, so
        // all children fall on a single row.
        int maxLineWidth = widthSpecMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSpecSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured against the full parent spec with zero used width, so its
            // size does not depend on how much of the current row is already taken.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wrap when the child would overflow, but never on an empty row, so a child wider than
            // the row sits alone instead of leaving a blank line. Example: with 300 of room and
            // children 120, 120 and 100 wide, the first row ends at 240 and the third child starts
            // a new row with lineWidth 100.
            if (lineWidth + childWidth > maxLineWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is folded into width and height here
        // before the padding is added.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec wins; for AT_MOST and UNSPECIFIED the content size from the loop is used
        // as is.
        int w = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : width;
        int h = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : height;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout repeats the measuring wrap rule against the actual width; the check cursorX >
        // getPaddingLeft() plays the role of lineWidth > 0.
        int maxRight = getWidth() - getPaddingRight();
        int cursorX = getPaddingLeft();
        int cursorY = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int fullWidth = childWidth + lp.leftMargin + lp.rightMargin;
            if (cursorX + fullWidth > maxRight && cursorX > getPaddingLeft()) {
                cursorX = getPaddingLeft();
                cursorY += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, while fullWidth moves the cursor past both
            // margins.
            int x = cursorX + lp.leftMargin;
            int y = cursorY + lp.topMargin;
            child.layout(x, y, x + childWidth, y + childHeight);
            cursorX += fullWidth;
            // Row height includes the vertical margins, matching the childHeight used in
            // onMeasure.
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams so the casts in onMeasure and
     * onLayout succeed; addView converts params that fail checkLayoutParams through
     * generateLayoutParams.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置适配器并加载全部子项
     */
    public void setAdapter(ListAdapter adapter) {
        // Detach from the previous adapter first, otherwise its changes would keep rebuilding this
        // view.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        // Reloads even for a null adapter, which clears the old children.
        reloadData();
    }

    private void reloadData() {
        // Every reload removes all children, so item views are never kept between data changes.
        removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a new view for every position on
            // each reload.
            View childView = mAdapter.getView(i, null, this);
            LayoutParams lp = childView.getLayoutParams();
            // Views without params get WRAP_CONTENT margin params; other param types are copied
            // into MarginLayoutParams, keeping their width and height.
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            } else if (!(lp instanceof MarginLayoutParams)) {
                lp = generateLayoutParams(lp);
            }
            addView(childView, lp);
        }
    }
}
