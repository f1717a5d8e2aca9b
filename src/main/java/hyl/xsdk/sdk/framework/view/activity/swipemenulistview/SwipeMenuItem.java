/*
 * Settable description of one swipe menu button, read by SwipeMenuListView when it builds the
 * button's views.
 */
package hyl.xsdk.sdk.framework.view.activity.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单项: 背景、图标、标题(颜色、字号sp)及宽度(像素)
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private String title;
    /**
     * Used as the title's text color when a title is set; the default 0 is a fully transparent
     * color.
     */
    private int titleColor;
    /**
     * Title size in sp; a value of 0 or less keeps the TextView's default size.
     */
    private int titleSize;
    /**
     * Button width in pixels; the menu's total width is the sum of these, so a menu whose items
     * all have width 0 cannot be swiped open.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
