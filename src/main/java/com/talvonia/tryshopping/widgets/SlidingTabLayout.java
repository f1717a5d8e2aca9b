/*
 * Horizontal tab bar tied to a ViewPager. setViewPager fills TabStrip with one tab view per
 * adapter page and registers a page listener. Scroll callbacks move the indicator inside TabStrip
 * and scroll this view. Selection callbacks mark the matching tab, and a tab click sets the
 * pager's current item. Tabs are built only inside setViewPager, so setCustomTabView must be
 * called first, and later adapter changes are not picked up.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的标题栏: 每页一个标题, 选中页下方画指示条, 标题之间画分隔线; 点击标题切换页面
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of this scroll view; it holds the tab views and draws the indicator and
     * dividers.
     */
    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Zero means no custom layout, in which case populateTabStrip builds a plain TextView for each
     * tab.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Makes the strip at least as wide as this view, even when the tabs need less room.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 选中指示条颜色, 多个颜色时按页序号循环使用
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    /**
     * 分隔线颜色, 多个颜色时按页序号循环使用
     */
    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * 用自定义布局作为标题, textViewId 为其中显示标题的TextView
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first, so calling this again with another pager rebuilds the strip,
        // and calling it with null leaves the strip empty.
        tabStrip.removeAllViews();
        // Removing the old listener stops the previous pager from driving this strip.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // positionOffset runs from 0 to 1 as the pager moves from page position toward
                    // position + 1; for example, 0.5 on a 200 px tab scrolls to that tab's left
                    // edge plus 100 px.
                    tabStrip.onViewPagerPageChanged(position, positionOffset);
                    View selected = tabStrip.getChildAt(position);
                    int offset = selected != null ? (int) (positionOffset * selected.getWidth()) : 0;
                    scrollToTab(position, offset);
                }

                @Override
                public void onPageSelected(int position) {
                    // Every tab is updated, so exactly one tab stays selected whenever position is
                    // within range.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setSelected(position == i);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter the strip stays empty, and an adapter set later adds no tabs until
        // setViewPager is called again.
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // If the layout lacks textViewId, tabTitleView is null and the title is skipped
                // below, so the tab still works as a click target.
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
            } else {
                tabTitleView = new TextView(getContext());
                tabTitleView.setGravity(Gravity.CENTER);
                tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 16 dp converted to pixels; for example, density 2.0 gives 32 px of padding on
                // each side.
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                tabTitleView.setPadding(padding, padding, padding, padding);
                tabView = tabTitleView;
            }
            if (tabTitleView != null) tabTitleView.setText(adapter.getPageTitle(i));
            // Width 0 with weight 1 lets the tabs share the strip's width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            tabView.setLayoutParams(lp);
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Sets the first selected state here, because onPageSelected fires only on later page
            // changes.
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // On attach, scrolls to the current tab's left edge with no partial offset.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Puts the tab's left edge, plus the offset, at this view's left edge;
            // HorizontalScrollView clamps any value past its scroll range.
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }

    /**
     * 标题容器, 负责绘制指示条与分隔线
     */
    private static class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private final int indicatorThickness;
        private final int dividerThickness;
        /**
         * Each colour array must hold at least one entry, because onDraw indexes it modulo its
         * length; these defaults hold one colour each.
         */
        int[] indicatorColors = {0xFF33B5E5};
        int[] dividerColors = {0x20000000};
        /**
         * The page at the indicator's left position, and how far the pager has moved toward the
         * next page; both are set by onViewPagerPageChanged.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // ViewGroups skip onDraw by default; without this line the indicator and dividers
            // would never be drawn.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // 3 dp and 1 dp converted to pixels and truncated; for example, density 1.5 gives a 4
            // px indicator and a 1 px divider.
            indicatorThickness = (int) (3 * density);
            dividerThickness = (int) density;
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int childCount = getChildCount();
            // Skips the indicator when there are no tabs yet, or when the reported position lies
            // past the last tab.
            if (childCount > 0 && selectedPosition < childCount) {
                View selectedTitle = getChildAt(selectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                // Blends toward the next tab only while a scroll is in progress and a next tab
                // exists.
                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // Linear blend of the two tabs' edges; for example, offset 0.25, left 0 and a
                    // next left of 200 give 50.
                    left = (int) (selectionOffset * nextTitle.getLeft() + (1f - selectionOffset) * left);
                    right = (int) (selectionOffset * nextTitle.getRight() + (1f - selectionOffset) * right);
                }
                // Colours repeat by page index; with two colours, pages 0, 2, 4 use the first
                // colour.
                paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
                canvas.drawRect(left, height - indicatorThickness, right, height, paint);
            }
            // Dividers are half the strip's height and vertically centred; for example, height 48
            // gives 24 px running from y 12 to y 36.
            int dividerHeightPx = height / 2;
            int top = (height - dividerHeightPx) / 2;
            // Draws childCount - 1 dividers, each at the right edge of every tab except the last.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawRect(child.getRight(), top, child.getRight() + dividerThickness, top + dividerHeightPx, paint);
            }
        }
    }
}
