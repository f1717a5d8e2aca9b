/*
 * Wraps the caller's adapter so that every row becomes a SwipeMenuLayout holding the original row
 * view and a horizontal strip of menu buttons built from the SwipeMenuCreator. On ACTION_DOWN the
 * list records the touched row. It claims the gesture once horizontal movement passes the touch
 * slop and exceeds vertical movement, drags the row's offset while moving, and on release animates
 * the row fully open or closed. The list tracks a single open row in openLayout, which smoothTo
 * keeps current while firing the open and close events; touching or opening another row closes the
 * old one.
 */
package hyl.xsdk.sdk.framework.view.activity.swipemenulistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView 的每一行可以横向滑动露出侧滑菜单(由 SwipeMenuCreator 创建).
 * 滑动超过菜单宽度一半时松手展开,否则收起; 同一时间只有一行展开.
 */
public class SwipeMenuListView extends ListView {

    /**
     * 向左滑动,菜单在右侧
     */
    public static final int DIRECTION_LEFT = 1;
    /**
     * 向右滑动,菜单在左侧
     */
    public static final int DIRECTION_RIGHT = -1;

    public interface OnMenuItemClickListener {
        /**
         * @return false 时点击后收起菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    /**
     * Sign applied to finger movement and to translation: with 1, dragging left grows the offset,
     * and with -1, dragging right does; it also decides which edge the menu is laid out beyond.
     */
    private int direction = DIRECTION_LEFT;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;
    private OnMenuStateChangeListener onMenuStateChangeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Offset of the touched row at ACTION_DOWN, so a drag on an already open row continues from
     * its open position.
     */
    private int startOffset;
    /**
     * Set when a swipe is claimed and cleared on release; while it is set, every move counts as a
     * swipe without rechecking the slop.
     */
    private boolean isSwiping;
    private SwipeMenuLayout touchLayout;
    /**
     * The one row tracked as open or opening, or null; opening another row replaces it after the
     * old one has been told to close.
     */
    private SwipeMenuLayout openLayout;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The list holds a SwipeMenuAdapter wrapper, so getAdapter returns the wrapper and
        // getWrappedAdapter gives back the original; null passes through unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * 展开指定行的菜单(该行可见时)
     */
    public void smoothOpenMenu(int position) {
        // Only visible rows exist as children, so the position is turned into a child index; for
        // an off-screen row the lookup yields null and nothing happens.
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) view;
            // The previously open row starts closing first; smoothTo below then makes this row
            // openLayout and reports onMenuOpen if it was not already open.
            if (openLayout != null && openLayout != layout) {
                openLayout.smoothTo(0);
            }
            layout.smoothTo(layout.getMenuWidth());
        }
    }

    public void smoothCloseMenu() {
        if (openLayout != null) {
            openLayout.smoothTo(0);
        }
    }

    private SwipeMenuLayout getLayoutAt(float x, float y) {
        // Maps the touch point to an adapter position and then to its child; rows that are not
        // SwipeMenuLayout, such as headers, give null.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) return null;
        View view = getChildAt(position - getFirstVisiblePosition());
        return view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is recorded here as well as in onTouchEvent, because when a child consumes
        // the down, onTouchEvent never receives it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handleDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && checkStartSwipe(ev)) {
            // Returning true takes the rest of the gesture from the row's children, which then get
            // ACTION_CANCEL, and later moves arrive in onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void handleDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        isSwiping = false;
        touchLayout = getLayoutAt(downX, downY);
        // A touch anywhere except on the open row, including empty space, starts closing that row.
        if (openLayout != null && openLayout != touchLayout) {
            openLayout.smoothTo(0);
        }
        startOffset = touchLayout == null ? 0 : touchLayout.getOffset();
    }

    private boolean checkStartSwipe(MotionEvent ev) {
        if (isSwiping) return true;
        // A touch outside any row, or on a row whose menu has no width, never starts a swipe.
        if (touchLayout == null || touchLayout.getMenuWidth() == 0) return false;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Example with a slop of 16: moving 20 px sideways and 5 px down starts a swipe, while 20
        // px sideways and 25 px down does not, leaving the gesture to list scrolling.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            isSwiping = true;
            // Stops ancestor views from intercepting the gesture once the swipe has been claimed.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchLayout.position);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkStartSwipe(ev)) {
                    // Example with DIRECTION_LEFT and a 300 px menu: from offset 0, dragging 120
                    // px left gives dx -120, so the offset is 0 - (-120 * 1) = 120; setOffset then
                    // clamps the value to 0..300.
                    int offset = (int) (startOffset - (ev.getX() - downX) * direction);
                    touchLayout.setOffset(offset);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSwiping) {
                    isSwiping = false;
                    // Release rule: with a 300 px menu an offset of 151 opens fully to 300, while
                    // 150, which is not more than half, closes to 0.
                    int target = touchLayout.getOffset() > touchLayout.getMenuWidth() / 2 ? touchLayout.getMenuWidth() : 0;
                    touchLayout.smoothTo(target);
                    if (onSwipeListener != null) onSwipeListener.onSwipeEnd(touchLayout.position);
                    // A copy of the event, turned into ACTION_CANCEL, lets ListView reset its own
                    // touch state without treating the release as an item click; the copy is
                    // recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 一行: 内容视图加侧滑菜单,两者一起横向平移
     */
    private class SwipeMenuLayout extends FrameLayout {
        /**
         * The wrapped adapter's row view, inserted at index 0 so the menu strip is drawn above it.
         */
        View contentView;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;
        private int offset;
        private ValueAnimator animator;

        SwipeMenuLayout(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        void setContentView(View view) {
            // Nothing changes when the wrapped adapter returns the same view; a different view
            // replaces the old one at index 0.
            if (contentView == view) return;
            if (contentView != null) removeView(contentView);
            contentView = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The row view keeps its own declared height, while its width always fills the row.
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }

        /**
         * Builds one vertical button per item, with the icon above the title; the item order gives
         * the left-to-right order in the strip.
         */
        void setMenu(final SwipeMenu swipeMenu) {
            this.menu = swipeMenu;
            menuView.removeAllViews();
            for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = swipeMenu.getMenuItem(i);
                LinearLayout itemView = new LinearLayout(getContext());
                itemView.setOrientation(LinearLayout.VERTICAL);
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackground(item.getBackground());
                if (item.getIcon() != null) {
                    ImageView iv = new ImageView(getContext());
                    iv.setImageDrawable(item.getIcon());
                    itemView.addView(iv);
                }
                if (item.getTitle() != null) {
                    TextView tv = new TextView(getContext());
                    tv.setText(item.getTitle());
                    tv.setGravity(Gravity.CENTER);
                    if (item.getTitleSize() > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                    tv.setTextColor(item.getTitleColor());
                    itemView.addView(tv);
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and menu are read from the fields at click time, so a recycled
                        // row reports the position it currently shows.
                        boolean keepOpen = onMenuItemClickListener != null
                                && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) smoothTo(0);
                    }
                });
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        /**
         * Recomputed on every call as the sum of item widths, for example 120 + 180 = 300 px.
         */
        int getMenuWidth() {
            int width = 0;
            if (menu != null) {
                for (SwipeMenuItem item : menu.getMenuItems()) width += item.getWidth();
            }
            return width;
        }

        int getOffset() {
            return offset;
        }

        void setOffset(int value) {
            offset = Math.max(0, Math.min(value, getMenuWidth()));
            // Content and menu move by the same amount; with DIRECTION_LEFT an offset of 120 gives
            // a translation of -120, which slides the menu in from beyond the right edge.
            float translation = -offset * direction;
            if (contentView != null) contentView.setTranslationX(translation);
            menuView.setTranslationX(translation);
        }

        void smoothTo(final int target) {
            // A running animation is cancelled so two animators never drive the offset at once;
            // the new one starts from the current offset.
            if (animator != null) animator.cancel();
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
            // openLayout and the listeners are updated when the animation starts, not when it
            // ends; closing a row that is not openLayout fires nothing.
            boolean wasOpen = openLayout == this;
            if (target > 0) {
                openLayout = this;
                if (!wasOpen && onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuOpen(position);
            } else if (wasOpen) {
                openLayout = null;
                if (onMenuStateChangeListener != null) onMenuStateChangeListener.onMenuClose(position);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (contentView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            // Row height comes from the content view alone; the menu strip is then measured to
            // exactly the menu width and that height.
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = contentView.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            if (contentView != null) contentView.layout(0, 0, width, height);
            // The menu sits just outside the row, past the right edge for DIRECTION_LEFT and
            // before the left edge otherwise, so it stays hidden until translated in.
            if (direction == DIRECTION_LEFT) {
                menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
            } else {
                menuView.layout(-menuView.getMeasuredWidth(), 0, 0, height);
            }
        }
    }

    /**
     * 把原适配器的每一行包进 SwipeMenuLayout
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            // A recycled row keeps the menu it was built with; only its content view is rebound to
            // the new position.
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                layout.setContentView(adapter.getView(position, layout.contentView, parent));
                // The recycled row is snapped closed without animation and dropped as openLayout
                // without onMenuClose, since it now shows a different position.
                if (openLayout == layout) openLayout = null;
                if (layout.animator != null) layout.animator.cancel();
                layout.setOffset(0);
            } else {
                layout = new SwipeMenuLayout(getContext());
                layout.setContentView(adapter.getView(position, null, parent));
                // New rows get a fresh SwipeMenu tagged with the position's view type; without a
                // creator the menu stays empty and the row cannot be swiped.
                SwipeMenu menu = new SwipeMenu(getContext(), adapter.getItemViewType(position));
                if (menuCreator != null) menuCreator.create(menu);
                layout.setMenu(menu);
            }
            layout.position = position;
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * View types are delegated unchanged, so ListView hands back only recycled rows whose
         * content came from the same type.
         */
        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
