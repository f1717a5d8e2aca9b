/*
 * Wraps an activity's views in a DrawerLayout that has a main side view and an optional second
 * side view on the right. attachToActivity moves the existing children into an internal content
 * frame, and setMenu and setSecondaryMenu add side views whose width is the screen width minus an
 * offset. Changing the mode, content sliding or open touch mode recomputes the drawer lock, and a
 * drawer listener shifts the content frame while a side view slides.
 */
package hyl.xsdk.sdk.framework.view.activity.sliding_menu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 左右侧滑菜单: 把界面内容放进一个 DrawerLayout,侧边视图从左侧(主菜单)和/或右侧(第二菜单)滑出.
 * 模式: 0 左侧, 1 右侧, 2 左右两侧.
 * 触摸模式: 0 边缘滑动打开, 1 全屏(同边缘), 2 不能滑动打开(只能调用 showMenu 打开).
 */
public class XSlidingMenu extends DrawerLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /**
     * Choose the container that attachToActivity empties: the whole decor view, or only the
     * android.R.id.content frame.
     */
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /**
     * Added first in the constructor, so DrawerLayout treats it as the main content, and side
     * views are added after it.
     */
    private final FrameLayout contentFrame;
    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private int openTouchMode = TOUCHMODE_MARGIN;
    private int sideViewTouchMode = TOUCHMODE_MARGIN;
    private boolean contentSlidingEnabled = true;
    /**
     * Pixels of content left visible beside an open left or right side view; each offset reduces
     * that side view's width.
     */
    private int sideViewOffsetLeft;
    private int sideViewOffsetRight;
    /**
     * 侧边视图滑出时内容随之移动的比例(百分比,0 内容不动)
     */
    private int sideViewScrollScale;

    public XSlidingMenu(Context context) {
        super(context);
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                boolean fromLeft = ((LayoutParams) drawerView.getLayoutParams()).gravity == Gravity.START;
                // Example: a 600 px side view at slideOffset 0.5 with scale 20 moves the content
                // 600*0.5*20/100 = 60 px, rightward for a START view and leftward otherwise.
                float distance = drawerView.getWidth() * slideOffset * sideViewScrollScale / 100f;
                contentFrame.setTranslationX(fromLeft ? distance : -distance);
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (menu != null) {
            ((LayoutParams) menu.getLayoutParams()).gravity = mode == RIGHT ? Gravity.END : Gravity.START;
            menu.requestLayout();
        }
        if (secondaryMenu != null) {
            // The second view stays in the layout in every mode but is visible only in LEFT_RIGHT.
            secondaryMenu.setVisibility(mode == LEFT_RIGHT ? View.VISIBLE : View.GONE);
        }
        updateLockMode();
    }

    public int getMode() {
        return mode;
    }

    public void setSideViewScrollScale_Horizontal(int scale) {
        this.sideViewScrollScale = scale;
    }

    public void setContentViewSlidingIsEnabled(boolean enabled) {
        this.contentSlidingEnabled = enabled;
        updateLockMode();
    }

    public void setOpenSideViewTouchMode(int touchMode) {
        this.openTouchMode = touchMode;
        updateLockMode();
    }

    /**
     * 侧边视图打开后的触摸模式(DrawerLayout 中打开的侧边视图总能滑动关闭)
     */
    public void setSideViewTouchMode(int touchMode) {
        this.sideViewTouchMode = touchMode;
    }

    /**
     * 侧边视图打开后内容仍露出的宽度(像素)
     */
    public void setSideViewOffset(int offsetLeft, int offsetRight) {
        this.sideViewOffsetLeft = offsetLeft;
        this.sideViewOffsetRight = offsetRight;
        // Widths are changed on the existing layout params and applied by requestLayout; the main
        // view uses the right offset only in RIGHT mode.
        if (menu != null) menu.getLayoutParams().width = sideViewWidth(mode == RIGHT ? offsetRight : offsetLeft);
        if (secondaryMenu != null) secondaryMenu.getLayoutParams().width = sideViewWidth(offsetRight);
        requestLayout();
    }

    private int sideViewWidth(int offset) {
        // Example: a 1080 px wide screen with offset 200 gives 880 px; an offset wider than the
        // screen gives 0 instead of a negative width.
        return Math.max(0, getResources().getDisplayMetrics().widthPixels - offset);
    }

    private void updateLockMode() {
        // Gestures may open a side view only when content sliding is on and the touch mode is not
        // NONE; MARGIN and FULLSCREEN both unlock, anything else locks the drawers closed.
        int lock = contentSlidingEnabled && openTouchMode != TOUCHMODE_NONE ? LOCK_MODE_UNLOCKED : LOCK_MODE_LOCKED_CLOSED;
        setDrawerLockMode(lock);
    }

    /**
     * 把界面的内容放入本控件
     *
     * @param slideStyle SLIDING_CONTENT: 只移动内容区; SLIDING_WINDOW: 连同标题栏等整个窗口内容
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup parent;
        if (slideStyle == SLIDING_WINDOW) {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            parent = activity.findViewById(android.R.id.content);
        }
        // Always takes index 0, because each removal shifts the remaining children down; their
        // order is kept inside the content frame.
        while (parent.getChildCount() > 0) {
            View child = parent.getChildAt(0);
            parent.removeViewAt(0);
            contentFrame.addView(child);
        }
        // Only children present at this moment are moved, so this runs after the activity's
        // content view has been set.
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 主侧边视图(模式为右侧时在右边,否则在左边)
     */
    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        LayoutParams lp = new LayoutParams(sideViewWidth(mode == RIGHT ? sideViewOffsetRight : sideViewOffsetLeft),
                LayoutParams.MATCH_PARENT, mode == RIGHT ? Gravity.END : Gravity.START);
        addView(view, lp);
    }

    /**
     * 第二侧边视图(右边),模式为左右两侧时有效
     */
    public void setSecondaryMenu(View view) {
        if (secondaryMenu != null) removeView(secondaryMenu);
        secondaryMenu = view;
        addView(view, new LayoutParams(sideViewWidth(sideViewOffsetRight), LayoutParams.MATCH_PARENT, Gravity.END));
        view.setVisibility(mode == LEFT_RIGHT ? View.VISIBLE : View.GONE);
    }

    public void showMenu() {
        if (menu != null) openDrawer(menu);
    }

    public void showSecondaryMenu() {
        // Ignored outside LEFT_RIGHT mode even when a second view has been set.
        if (secondaryMenu != null && mode == LEFT_RIGHT) openDrawer(secondaryMenu);
    }

    public void showContent() {
        closeDrawers();
    }
}
