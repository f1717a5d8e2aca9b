/*
 * A ViewGroup that places children left to right and starts a new row whenever the next child,
 * with its horizontal margins, would pass the width. onMeasure finds the widest row and the summed
 * row heights, and onLayout places children by the same rule. Children come from a ListAdapter:
 * setAdapter registers an observer whose onChanged rebuilds every child in reloadData. reloadData
 * also resets mCheckedTagArray and attaches click listeners that apply the check mode.
 * mCheckedTagArray is shared by reloadData, the click listeners and clearAllSelect, keyed by
 * adapter position, which equals child index because children are added in position order.
 */
package hyl.xsdk.sdk.framework.view.subview.flowview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XFlowListView extends ViewGroup {
    private static final String TAG = "XFlowListView";
    /**
     * Check modes: NONE only reports clicks, SINGLE keeps at most one position checked, MULTI
     * toggles each position on its own.
     */
    public final static int FLOW_TAG_CHECKED_NONE = 0;
    public final static int FLOW_TAG_CHECKED_SINGLE = 1;
    public final static int FLOW_TAG_CHECKED_MULTI = 2;

    public XFlowListView(Context context) {
        super(context);
    }

    public XFlowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFlowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a default measured size, which is the one kept when there are no
        // children, since the loop then never calls setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        //子View数量
        int count = getChildCount();
        //每一行子View的宽高信息，与总共占用的宽度、高度
        int length = 0;
        int width = 0;
        int lineHeight = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // measureChild measures against the parent specs minus padding; margins are added to
            // the measured size just below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            childWidth += lp.leftMargin + lp.rightMargin;
            childHeight += lp.topMargin + lp.bottomMargin;

            // Example with width 300 and children 120, 120 and 100 wide including margins: 120
            // fits, 240 fits, 340 > 300 wraps, so 240 is recorded as a row width, the new row
            // starts at 100 and the first row's height is added.
            int lengthCount = length + childWidth;
            if (lengthCount > widthSpecSize) {
                width = Math.max(width, length);
                length = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                length = lengthCount;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last child closes the open row, whose width and height are not otherwise
            // counted.
            if (i == count - 1) {
                width = Math.max(length, width);
                height += lineHeight;
            }
            // EXACTLY takes the spec size; other modes take the content size. Each pass overwrites
            // the result, so the last child's pass decides it.
            int w = (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : width;
            int h = (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : height;
            setMeasuredDimension(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int cursorX = 0, cursorY = 0, lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Same wrap rule as onMeasure. On a wrap the row moves down by the height of the
            // tallest child in the finished row.
            if (cursorX + childWidth + lp.leftMargin + lp.rightMargin > width) {
                cursorX = 0;
                cursorY += lineHeight;
                lineHeight = 0;
            }

            int x = cursorX + lp.leftMargin;
            int y = cursorY + +lp.topMargin;
            child.layout(x, y, x + childWidth, y + childHeight);

            cursorX += childWidth + lp.leftMargin + lp.rightMargin;
            // The row height includes vertical margins, so the next row starts below the tallest
            // child's bottom margin.
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
        }
    }


    /**
     * Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and onLayout
     * hold.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


////////////////////////////////////////////////////////////////////////////////////////////////////////// 

    ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    AdapterDataSetObserver mDataSetObserver;

    /**
     * Position to checked flag; every position is reset to false on each reload before any initial
     * selection is applied.
     */
    public SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();

    //由adapter改变时触发的更新页面的方法
    private void reloadData() {
        //先移除所有View
        removeAllViews();
        // Cleared after the first preselected position is applied, so in single mode later
        // preselected positions stay unchecked.
        boolean canAddSingleRambus = true;
        //根据adapter重新添加所有子View
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Final copy so the click listener below keeps this child's position.
            final int position = i;
            mCheckedTagArray.put(i, false);
            // convertView is null, so a new view is requested for every position on every reload.
            final View childView = mAdapter.getView(i, null, XFlowListView.this);
            // The wrap_content size is wrapped in MarginLayoutParams with zero margins, so the
            // margin casts in measure and layout hold.
            LayoutParams lp = new LayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            MarginLayoutParams marginLayoutParams = new MarginLayoutParams(lp);
            addView(childView, marginLayoutParams);
            // Initial selection is read only from an XAdapter_XFlowView; any other adapter starts
            // with every position unchecked.
            if (mAdapter instanceof XAdapter_XFlowView) {
                boolean is_TagInitialStateSelect = ((XAdapter_XFlowView) mAdapter).isSelectedPosition(i);
                if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                    //单选模式下, 当前为活跃状态,且当前活跃子View有且只有一个
                    if (is_TagInitialStateSelect && canAddSingleRambus) {
                        mCheckedTagArray.put(position, true);
                        childView.setSelected(true);
                        canAddSingleRambus = false;
                    }
                } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                    //多选模式
                    if (is_TagInitialStateSelect) {
                        mCheckedTagArray.put(position, true);
                        childView.setSelected(true);
                    }
                }
            }
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
                        if (xListener_xFlowView != null)
                            xListener_xFlowView.onItemClick(XFlowListView.this, childView, position);

                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                        // Clicking the checked item in single mode unchecks it and reports an
                        // empty list.
                        if (mCheckedTagArray.get(position)) {
                            mCheckedTagArray.put(position, false);
                            childView.setSelected(false);
                            if (xListener_xFlowView != null)
                                xListener_xFlowView.onItemSelect(XFlowListView.this, new ArrayList<Integer>());
                        } else {
                            // Every child is cleared before the new one is checked. This relies on
                            // child index matching position. Example: with 2 checked, clicking 5
                            // clears all, checks 5 and reports [5].
                            for (int j = 0; j < mAdapter.getCount(); j++) {
                                mCheckedTagArray.put(j, false);
                                XFlowListView.this.getChildAt(j).setSelected(false);
                            }
                            mCheckedTagArray.put(position, true);
                            childView.setSelected(true);
                            if (xListener_xFlowView != null)
                                xListener_xFlowView.onItemSelect(XFlowListView.this, Arrays.asList(position));
                        }
                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                        if (mCheckedTagArray.get(position)) {
                            mCheckedTagArray.put(position, false);
                            childView.setSelected(false);
                        } else {
                            mCheckedTagArray.put(position, true);
                            childView.setSelected(true);
                        }
                        // The reported list is rebuilt from the whole array in ascending position
                        // order, e.g. checked 4 then 1 is reported as [1, 4].
                        if (xListener_xFlowView != null) {
                            List<Integer> list = new ArrayList<>();
                            for (int j = 0; j < mAdapter.getCount(); j++) {
                                if (mCheckedTagArray.get(j)) {
                                    list.add(j);
                                }
                            }
                            xListener_xFlowView.onItemSelect(XFlowListView.this, list);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unchecks without calling the listener. mAdapter is dereferenced, so an adapter must be set
     * first.
     */
    public void clearAllSelect() {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mCheckedTagArray.get(i)) {
                XFlowListView.this.getChildAt(i).setSelected(false);
                mCheckedTagArray.put(i, false);
            }
        }
    }


    /**
     * onChanged rebuilds all children; onInvalidated does nothing beyond the base call.
     */
    class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            reloadData();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    /**
     * 自定义事件处理
     */
    XListener_XFlowView xListener_xFlowView;

    public void setXListener_XFlowView(XListener_XFlowView xlistener) {
        this.xListener_xFlowView = xlistener;
    }

    /**
     * 设置标签列表的适应器
     */
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the previous adapter's changes from rebuilding this view.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }

        // Children are removed at once, so a null adapter leaves the view empty.
        removeAllViews();
        mAdapter = adapter;

        if (mAdapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            // The notifyDataSetChanged that follows fires onChanged and so runs the first
            // reloadData; the adapter must be a BaseAdapter for that cast.
            mAdapter.registerDataSetObserver(mDataSetObserver);
            ((BaseAdapter) mAdapter).notifyDataSetChanged();
        }
    }


    public int getmTagCheckMode() {
        return mTagCheckMode;
    }

    /**
     * Clicks read the mode when they happen, but initial preselection uses it only at the next
     * reload.
     */
    public void setTagCheckedMode(int tagCheckMode) {
        mTagCheckMode = tagCheckMode;
    }
}
