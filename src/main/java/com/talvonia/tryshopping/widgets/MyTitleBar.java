/*
 * Holds references to the views of a shared title bar layout and exposes setters that show, hide
 * and fill its left, center and right slots, plus three extra text and image slots on the right.
 * One of two constructors looks up every view once, either from an Activity's window or from a
 * Fragment's inflated content view, and registers the host as the click listener of all twelve
 * clickable views. The setters then only change visibility, text, images and colors on those
 * cached views, so they may be called in any order after construction.
 */
package com.talvonia.tryshopping.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.R;

/**
 * 自定义顶部标题栏
 */
public class MyTitleBar {

    /**
     * Set only by the Activity constructor and cast there to both Activity and OnClickListener; it
     * stays null when the Fragment constructor is used.
     */
    private Context context;
    /**
     * Assigned only by the Fragment constructor; no method shown here reads it.
     */
    private View view;

    /**
     * The context must be an Activity that implements OnClickListener, and its content view must
     * already be set, or the casts or the view lookups fail.
     */
    public MyTitleBar(Context context) {
        this.context = context;
        setActionbarViews_for_Activity();
    }

    /**
     * The fragment must implement OnClickListener, and contentView must be the inflated layout
     * that contains the title bar.
     */
    public MyTitleBar(Fragment fragment, View contentView) {
        this.view = contentView;
        setActionbarViews_for_Fragment(fragment, contentView);
    }

    //左
    private ImageView actionbar_left_iv;
    private TextView actionbar_left_tv;
    //中
    private ImageView actionbar_center_iv;
    private TextView actionbar_center_tv;
    //右
    private ImageView actionbar_right_iv;
    private TextView actionbar_right_tv;
    //右
    private TextView actionbar_right_tv_a;
    private TextView actionbar_right_tv_b;
    private TextView actionbar_right_tv_c;
    private ImageView actionbar_right_iv_a;
    private ImageView actionbar_right_iv_b;
    private ImageView actionbar_right_iv_c;

    /**
     * Hidden by hideBottomLine; no other method here touches it.
     */
    private ImageView iv_bottom_line;

    /**
     * Root of the title bar, whose background setBackgroundtitlebar changes.
     */
    private View layout_titlebar;

    /**
     * Every lookup searches the Activity's window, so each id must be present in the current
     * content view.
     */
    private void setActionbarViews_for_Activity() {
        layout_titlebar = ((Activity) context).findViewById(R.id.layout_titlebar);
        iv_bottom_line = (ImageView) ((Activity) context).findViewById(R.id.iv_bottom_line);
        actionbar_left_iv = (ImageView) ((Activity) context).findViewById(R.id.actionbar_left_iv);
        actionbar_left_tv = (TextView) ((Activity) context).findViewById(R.id.actionbar_left_tv);
        actionbar_center_iv = (ImageView) ((Activity) context).findViewById(R.id.actionbar_center_iv);
        actionbar_center_tv = (TextView) ((Activity) context).findViewById(R.id.actionbar_center_tv);
        actionbar_right_iv = (ImageView) ((Activity) context).findViewById(R.id.actionbar_right_iv);
        actionbar_right_tv = (TextView) ((Activity) context).findViewById(R.id.actionbar_right_tv);
        //设置3个右边文本+图片
        actionbar_right_tv_a = (TextView) ((Activity) context).findViewById(R.id.actionbar_right_tv_a);
        actionbar_right_tv_b = (TextView) ((Activity) context).findViewById(R.id.actionbar_right_tv_b);
        actionbar_right_tv_c = (TextView) ((Activity) context).findViewById(R.id.actionbar_right_tv_c);
        actionbar_right_iv_a = (ImageView) ((Activity) context).findViewById(R.id.actionbar_right_iv_a);
        actionbar_right_iv_b = (ImageView) ((Activity) context).findViewById(R.id.actionbar_right_iv_b);
        actionbar_right_iv_c = (ImageView) ((Activity) context).findViewById(R.id.actionbar_right_iv_c);


        // One listener receives clicks from all twelve views, so the host has to tell them apart
        // by view id; if any of these ids was missing, its lookup returned null and the call here
        // throws NullPointerException.
        actionbar_left_iv.setOnClickListener((OnClickListener) context);
        actionbar_left_tv.setOnClickListener((OnClickListener) context);
        actionbar_center_iv.setOnClickListener((OnClickListener) context);
        actionbar_center_tv.setOnClickListener((OnClickListener) context);
        actionbar_right_iv.setOnClickListener((OnClickListener) context);
        actionbar_right_tv.setOnClickListener((OnClickListener) context);
        actionbar_right_tv_a.setOnClickListener((OnClickListener) context);
        actionbar_right_tv_b.setOnClickListener((OnClickListener) context);
        actionbar_right_tv_c.setOnClickListener((OnClickListener) context);
        actionbar_right_iv_a.setOnClickListener((OnClickListener) context);
        actionbar_right_iv_b.setOnClickListener((OnClickListener) context);
        actionbar_right_iv_c.setOnClickListener((OnClickListener) context);
    }


    /**
     * Same lookups as the Activity path, but scoped to contentView so that a fragment's title bar
     * is found inside its own layout.
     */
    private void setActionbarViews_for_Fragment(Fragment fragment, View contentView) {
        layout_titlebar = contentView.findViewById(R.id.layout_titlebar);
        iv_bottom_line = (ImageView) contentView.findViewById(R.id.iv_bottom_line);
        actionbar_left_iv = (ImageView) contentView.findViewById(R.id.actionbar_left_iv);
        actionbar_left_tv = (TextView) contentView.findViewById(R.id.actionbar_left_tv);
        actionbar_center_iv = (ImageView) contentView.findViewById(R.id.actionbar_center_iv);
        actionbar_center_tv = (TextView) contentView.findViewById(R.id.actionbar_center_tv);
        actionbar_right_iv = (ImageView) contentView.findViewById(R.id.actionbar_right_iv);
        actionbar_right_tv = (TextView) contentView.findViewById(R.id.actionbar_right_tv);
        //设置3个右边文本+图片
        actionbar_right_tv_a = (TextView) contentView.findViewById(R.id.actionbar_right_tv_a);
        actionbar_right_tv_b = (TextView) contentView.findViewById(R.id.actionbar_right_tv_b);
        actionbar_right_tv_c = (TextView) contentView.findViewById(R.id.actionbar_right_tv_c);
        actionbar_right_iv_a = (ImageView) contentView.findViewById(R.id.actionbar_right_iv_a);
        actionbar_right_iv_b = (ImageView) contentView.findViewById(R.id.actionbar_right_iv_b);
        actionbar_right_iv_c = (ImageView) contentView.findViewById(R.id.actionbar_right_iv_c);


        // The fragment, not its Activity, receives the clicks.
        actionbar_left_iv.setOnClickListener((OnClickListener) fragment);
        actionbar_left_tv.setOnClickListener((OnClickListener) fragment);
        actionbar_center_iv.setOnClickListener((OnClickListener) fragment);
        actionbar_center_tv.setOnClickListener((OnClickListener) fragment);
        actionbar_right_iv.setOnClickListener((OnClickListener) fragment);
        actionbar_right_tv.setOnClickListener((OnClickListener) fragment);
        actionbar_right_tv_a.setOnClickListener((OnClickListener) fragment);
        actionbar_right_tv_b.setOnClickListener((OnClickListener) fragment);
        actionbar_right_tv_c.setOnClickListener((OnClickListener) fragment);
        actionbar_right_iv_a.setOnClickListener((OnClickListener) fragment);
        actionbar_right_iv_b.setOnClickListener((OnClickListener) fragment);
        actionbar_right_iv_c.setOnClickListener((OnClickListener) fragment);
    }


    /**
     * 设置 左边
     *
     * @param hasIcon 是否有icon图片
     * @param hasText 是否有文本
     * @param icon    图片资源id
     * @param text    文本
     * @param format  text为null时使用的文本资源id
     */
    public void setActionbarLeft(boolean hasIcon, boolean hasText, int icon, String text, int format) {
        // Icon and text are toggled independently, and GONE frees their space; for example,
        // hasIcon false with hasText true shows only the text.
        if (hasIcon) {
            actionbar_left_iv.setVisibility(View.VISIBLE);
            actionbar_left_iv.setImageResource(icon);
        } else {
            actionbar_left_iv.setVisibility(View.GONE);
        }

        if (hasText) {
            actionbar_left_tv.setVisibility(View.VISIBLE);
            // A null text falls back to the string resource id in format, so callers pass either a
            // literal or a resource, never both.
            if (text == null) {
                actionbar_left_tv.setText(format);
            } else {
                actionbar_left_tv.setText(text);
            }

        } else {
            actionbar_left_tv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置 中间
     *
     * @param hasIcon 是否有icon图片
     * @param hasText 是否有文本
     * @param icon    图片资源id
     * @param text    文本
     * @param format  text为null时使用的文本资源id
     */
    public void setActionbarCenter(boolean hasIcon, boolean hasText, int icon, String text, int format) {
        // Same rules as setActionbarLeft, applied to the center slot.
        if (hasIcon) {
            actionbar_center_iv.setVisibility(View.VISIBLE);
            actionbar_center_iv.setImageResource(icon);
        } else {
            actionbar_center_iv.setVisibility(View.GONE);
        }

        if (hasText) {
            actionbar_center_tv.setVisibility(View.VISIBLE);
            if (text == null) {
                actionbar_center_tv.setText(format);
            } else {
                actionbar_center_tv.setText(text);
            }
        } else {
            actionbar_center_tv.setVisibility(View.GONE);
        }

    }


    /**
     * 设置 右边
     *
     * @param hasIcon 是否有icon图片
     * @param hasText 是否有文本
     * @param icon    图片资源id
     * @param text    文本
     * @param format  text为null时使用的文本资源id
     */
    public void setActionbarRight(boolean hasIcon, boolean hasText, int icon, String text, int format) {
        // Same rules as setActionbarLeft, applied to the single right slot, which is separate from
        // the three _a/_b/_c slots.
        if (hasIcon) {
            actionbar_right_iv.setVisibility(View.VISIBLE);
            actionbar_right_iv.setImageResource(icon);
        } else {
            actionbar_right_iv.setVisibility(View.GONE);
        }

        if (hasText) {
            actionbar_right_tv.setVisibility(View.VISIBLE);
            if (text == null) {
                actionbar_right_tv.setText(format);
            } else {
                actionbar_right_tv.setText(text);
            }
        } else {
            actionbar_right_tv.setVisibility(View.GONE);
        }

    }


    //修改中间标题文本颜色
    public void setCenterTextColor(String color) {//("#ff0000")
        // Color.parseColor accepts strings like "#ff0000" and throws IllegalArgumentException on
        // text it cannot parse.
        actionbar_center_tv.setTextColor(Color.parseColor(color));
    }

    //修改右边颜色
    public void setRightTextColor(int color) {
        // Takes a resolved ARGB int such as 0xFFFF0000, not a color resource id.
        actionbar_right_tv.setTextColor(color);
    }


    /**
     * 设置 右边3个文本,为null则隐藏
     *
     * @param right3     右3
     * @param right2     右2
     * @param right1     右1
     */
    public void setActionbarRightTexts(String right3, String right2, String right1) {
        // Arguments run from outer to inner: right3 fills _a, right2 fills _b and right1 fills _c;
        // null hides that slot with GONE.
        if (right3 != null) {
            actionbar_right_tv_a.setVisibility(View.VISIBLE);
            actionbar_right_tv_a.setText(right3);
        } else {
            actionbar_right_tv_a.setVisibility(View.GONE);
        }
        if (right2 != null) {
            actionbar_right_tv_b.setVisibility(View.VISIBLE);
            actionbar_right_tv_b.setText(right2);
        } else {
            actionbar_right_tv_b.setVisibility(View.GONE);
        }
        if (right1 != null) {
            actionbar_right_tv_c.setVisibility(View.VISIBLE);
            actionbar_right_tv_c.setText(right1);
        } else {
            actionbar_right_tv_c.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 右边3个图片
     *
     * @param icon3      可以用-1控制显隐
     * @param icon2      可以用-1控制显隐
     * @param icon1      可以用-1控制显隐
     */
    public void setActionbarRightImages(int icon3, int icon2, int icon1) {
        // Only -1 hides a slot, so any other value, including 0, makes it visible and is passed to
        // setImageResource.
        if (icon3 != -1) {
            actionbar_right_iv_a.setVisibility(View.VISIBLE);
            actionbar_right_iv_a.setImageResource(icon3);
        } else {
            actionbar_right_iv_a.setVisibility(View.GONE);
        }
        if (icon2 != -1) {
            actionbar_right_iv_b.setVisibility(View.VISIBLE);
            actionbar_right_iv_b.setImageResource(icon2);
        } else {
            actionbar_right_iv_b.setVisibility(View.GONE);
        }
        if (icon1 != -1) {
            actionbar_right_iv_c.setVisibility(View.VISIBLE);
            actionbar_right_iv_c.setImageResource(icon1);
        } else {
            actionbar_right_iv_c.setVisibility(View.GONE);
        }
    }

    /**
     * 设置自定义titlebar背景颜色
     *
     * @param color 颜色字符串,如"#ff0000"
     */
    public void setBackgroundtitlebar(String color) {
        // Same parsing rule as setCenterTextColor, so a malformed string throws before the
        // background changes.
        layout_titlebar.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 隐藏自定义titlebar下的线--inVisible
     */
    public void hideBottomLine() {
        // INVISIBLE keeps the line's space in the layout, unlike GONE.
        iv_bottom_line.setVisibility(View.INVISIBLE);
    }
}
