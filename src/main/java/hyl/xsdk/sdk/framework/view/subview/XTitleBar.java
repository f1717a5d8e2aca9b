/*
 * Wraps a title bar layout made of a left, center and right area plus a bottom line. It looks up
 * each child view once by resource id, then offers setters that show, hide, fill and style those
 * views. One constructor searches an Activity's content and the other searches a given title bar
 * view; both fill the same public fields, which every later method reads. Because the lookups
 * happen at construction, the layout must already be inflated and must contain every listed id
 * before an instance is made. The area setters switch views between VISIBLE and GONE, so a hidden
 * slot gives up its space to its neighbours.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyl.xsdk.R;

public class XTitleBar {

    /**
     * Used to resolve color resources; the first constructor also casts it to Activity to find the
     * views.
     */
    public Context context;

    //actionbar_cus
    public View x_layout_titlebar;

    //ActionBar Left View
    public ImageView actionbar_left_iv;
    public TextView actionbar_left_tv;

    //ActionBar Center View
    public ImageView actionbar_center_iv;
    public TextView actionbar_center_tv;

    //ActionBar Right View
    public ImageView actionbar_right_iv;
    public TextView actionbar_right_tv;
    public TextView actionbar_right_tv_a;
    public TextView actionbar_right_tv_b;
    public TextView actionbar_right_tv_c;
    public ImageView actionbar_right_iv_a;
    public ImageView actionbar_right_iv_b;
    public ImageView actionbar_right_iv_c;

    //ActionBar Bottom View
    public ImageView iv_bottom_line;

    /**
     * Needs an Activity whose content view is already set to a layout holding the title bar ids;
     * any other Context type fails the cast in setActionbarViews_for_Activity.
     */
    public XTitleBar(Context context){
        this.context =context;
        setActionbarViews_for_Activity();
    }

    /**
     * Searches only inside the given view, so the bar can live in any inflated layout; the context
     * is taken from the view and used for color lookups.
     */
    public XTitleBar(View xTitleBarView){
        this.context = xTitleBarView.getContext();
        setActionbarViews_for_XtitleBarView(xTitleBarView);
    }

    private void setActionbarViews_for_Activity() {
        // findViewById returns null for an id that is not in the current content, which would
        // leave that field null and make later setters on it fail.
        x_layout_titlebar =  ((Activity)context).findViewById(R.id.x_layout_titlebar);
        iv_bottom_line = (ImageView) ((Activity)context).findViewById(R.id.x_iv_bottom_line);
        actionbar_left_iv = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_left_iv);
        actionbar_left_tv = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_left_tv);

        actionbar_center_iv = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_center_iv);
        actionbar_center_tv = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_center_tv);

        actionbar_right_iv = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_right_iv);
        actionbar_right_tv = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_right_tv);
        actionbar_right_tv_a = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_right_tv_a);
        actionbar_right_tv_b = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_right_tv_b);
        actionbar_right_tv_c = (TextView) ((Activity)context).findViewById(R.id.x_titlebar_right_tv_c);

        actionbar_right_iv_a = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_right_iv_a);
        actionbar_right_iv_b = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_right_iv_b);
        actionbar_right_iv_c = (ImageView) ((Activity)context).findViewById(R.id.x_titlebar_right_iv_c);
    }

    /**
     * Attaches one listener to all twelve clickable children, so onClick must tell them apart by
     * view id. A null listener is ignored rather than clearing listeners already set, and the
     * container and bottom line never get one.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {

        if (onClickListener != null) {
            actionbar_left_iv.setOnClickListener(onClickListener);
            actionbar_left_tv.setOnClickListener(onClickListener);

            actionbar_center_iv.setOnClickListener(onClickListener);
            actionbar_center_tv.setOnClickListener(onClickListener);

            actionbar_right_iv.setOnClickListener(onClickListener);
            actionbar_right_tv.setOnClickListener(onClickListener);
            actionbar_right_tv_a.setOnClickListener(onClickListener);
            actionbar_right_tv_b.setOnClickListener(onClickListener);
            actionbar_right_tv_c.setOnClickListener(onClickListener);
            actionbar_right_iv_a.setOnClickListener(onClickListener);
            actionbar_right_iv_b.setOnClickListener(onClickListener);
            actionbar_right_iv_c.setOnClickListener(onClickListener);
        }
    }

    //setActionbarViews
    private void setActionbarViews_for_XtitleBarView(View xTitleBarView) {
        // Uses the same ids as the Activity lookup; if xTitleBarView itself has the id
        // x_layout_titlebar, findViewById returns that view, because a view matches its own id.
        x_layout_titlebar = xTitleBarView.findViewById(R.id.x_layout_titlebar);
        iv_bottom_line = (ImageView) xTitleBarView.findViewById(R.id.x_iv_bottom_line);
        actionbar_left_iv = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_left_iv);
        actionbar_left_tv = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_left_tv);

        actionbar_center_iv = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_center_iv);
        actionbar_center_tv = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_center_tv);

        actionbar_right_iv = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_right_iv);
        actionbar_right_tv = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_right_tv);
        actionbar_right_tv_a = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_right_tv_a);
        actionbar_right_tv_b = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_right_tv_b);
        actionbar_right_tv_c = (TextView) xTitleBarView.findViewById(R.id.x_titlebar_right_tv_c);

        actionbar_right_iv_a = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_right_iv_a);
        actionbar_right_iv_b = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_right_iv_b);
        actionbar_right_iv_c = (ImageView) xTitleBarView.findViewById(R.id.x_titlebar_right_iv_c);
    }

    //setActionbarLeft
    public void setActionbarLeft(boolean isShowImage, boolean isShowText, int resId_image, String text, int resId_text) {
        //set actionbar_left_iv
        if (isShowImage) {
            // resId_image is read only in this branch, so a caller that hides the image may pass
            // -1, as hideLeft does.
            actionbar_left_iv.setVisibility(View.VISIBLE);
            actionbar_left_iv.setImageResource(resId_image);
        } else {
            actionbar_left_iv.setVisibility(View.GONE);
        }
        //set actionbar_left_tv
        if (isShowText) {
            actionbar_left_tv.setVisibility(View.VISIBLE);
            // A non-null text wins over resId_text; with text null, resId_text must be a valid
            // string resource, e.g. setActionbarLeft(false, true, -1, null, someStringId) hides
            // the image and shows that string.
            if (text == null) {
                actionbar_left_tv.setText(resId_text);
            } else {
                actionbar_left_tv.setText(text);
            }
        } else {
            actionbar_left_tv.setVisibility(View.GONE);
        }
    }

    //setActionbarCenter
    public void setActionbarCenter(boolean isShowImage, boolean isShowText, int resId_image, String text, int resId_text) {
        //set actionbar_center_iv
        if (isShowImage) {
            // Same rules as the left area: image and text are made VISIBLE or GONE independently,
            // and the image id is used only when the image is shown.
            actionbar_center_iv.setVisibility(View.VISIBLE);
            actionbar_center_iv.setImageResource(resId_image);
        } else {
            actionbar_center_iv.setVisibility(View.GONE);
        }
        //set actionbar_center_tv
        if (isShowText) {
            actionbar_center_tv.setVisibility(View.VISIBLE);
            if (text == null) {
                actionbar_center_tv.setText(resId_text);
            } else {
                actionbar_center_tv.setText(text);
            }
        } else {
            actionbar_center_tv.setVisibility(View.GONE);
        }
    }

    //setActionbarRight
    public void setActionbarRight(boolean isShowImage, boolean isShowText, int resId_image, String text, int resId_text) {
        //set actionbar_right_iv
        if (isShowImage) {
            // Only the single right image and text are touched; the a/b/c slots are handled by
            // setActionbarRightTexts and setActionbarRightImages.
            actionbar_right_iv.setVisibility(View.VISIBLE);
            actionbar_right_iv.setImageResource(resId_image);
        } else {
            actionbar_right_iv.setVisibility(View.GONE);
        }
        //set actionbar_right_tv
        if (isShowText) {
            actionbar_right_tv.setVisibility(View.VISIBLE);
            if (text == null) {
                actionbar_right_tv.setText(resId_text);
            } else {
                actionbar_right_tv.setText(text);
            }
        } else {
            actionbar_right_tv.setVisibility(View.GONE);
        }
    }

    //setCenterTextColor
    public void setCenterTextColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it does not recognise.
        actionbar_center_tv.setTextColor(Color.parseColor(color));
    }

    //setCenterTextColor
    public void setCenterTextColor(int colorId) {
        // colorId is a color resource id resolved through the context, not a packed ARGB value.
        actionbar_center_tv.setTextColor(context.getResources().getColor(colorId));
    }

    //setLeftTextColor
    public void setLeftTextColor(String color) {
        actionbar_left_tv.setTextColor(Color.parseColor(color));
    }

    //setLeftTextColor
    public void setLeftTextColor(int colorId) {
        actionbar_left_tv.setTextColor(context.getResources().getColor(colorId));
    }

    //setRightTextColor
    public void setRightTextColor(String color) {
        actionbar_right_tv.setTextColor(Color.parseColor(color));
    }

    //setRightTextColor
    public void setRightTextColor(int colorId) {
        actionbar_right_tv.setTextColor(context.getResources().getColor(colorId));
    }

    //setRightTextBackground
    public void setRightTextBackground(int id) {
        actionbar_right_tv.setBackgroundResource(id);
    }

    //setRightText
    public void setRightText(String text,int backgroudDrawableId){
        // Shows only the right text; the -1 image id is never read because isShowImage is false,
        // and text should be non-null because the fallback id passed here is also -1.
        setActionbarRight(false, true, -1, text, -1);
        setRightTextBackground(backgroudDrawableId);
        // The new params replace whatever the layout file set, so only these two rules apply
        // afterwards, and they assume the text view's parent is a RelativeLayout. Margin and
        // padding are raw pixels: 20 px from the right edge, 30 px horizontal and 15 px vertical
        // inside the background.
        RelativeLayout.LayoutParams rights_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rights_param.setMargins(0, 0, 20, 0);
        actionbar_right_tv.setPaddingRelative(30, 15, 30, 15);
        rights_param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rights_param.addRule(RelativeLayout.CENTER_VERTICAL);
        actionbar_right_tv.setLayoutParams(rights_param);
    }

    /**
     * Each extra right text is shown with its string when non-null and made GONE when null, so
     * setActionbarRightTexts("A", null, null) shows only slot a.
     */
    public void setActionbarRightTexts(String a, String b, String c) {
        if (a != null) {
            actionbar_right_tv_a.setVisibility(View.VISIBLE);
            actionbar_right_tv_a.setText(a);
        } else {
            actionbar_right_tv_a.setVisibility(View.GONE);
        }
        if (b != null) {
            actionbar_right_tv_b.setVisibility(View.VISIBLE);
            actionbar_right_tv_b.setText(b);
        } else {
            actionbar_right_tv_b.setVisibility(View.GONE);
        }
        if (c != null) {
            actionbar_right_tv_c.setVisibility(View.VISIBLE);
            actionbar_right_tv_c.setText(c);
        } else {
            actionbar_right_tv_c.setVisibility(View.GONE);
        }
    }

    /**
     * -1 marks an unused slot and hides it; any other value is treated as a drawable resource id,
     * e.g. (icon, -1, -1) shows only slot a.
     */
    public void setActionbarRightImages(int a, int b, int c) {
        if (a != -1) {
            actionbar_right_iv_a.setVisibility(View.VISIBLE);
            actionbar_right_iv_a.setImageResource(a);
        } else {
            actionbar_right_iv_a.setVisibility(View.GONE);
        }
        if (b != -1) {
            actionbar_right_iv_b.setVisibility(View.VISIBLE);
            actionbar_right_iv_b.setImageResource(b);
        } else {
            actionbar_right_iv_b.setVisibility(View.GONE);
        }
        if (c != -1) {
            actionbar_right_iv_c.setVisibility(View.VISIBLE);
            actionbar_right_iv_c.setImageResource(c);
        } else {
            actionbar_right_iv_c.setVisibility(View.GONE);
        }
    }

    //setXTitleBarHeight
    public void setXTitleBarHeight(int dp) {
        // The cast requires the title bar's parent to be a RelativeLayout. The value goes straight
        // into height, which LayoutParams reads as pixels, so a dp amount must be converted before
        // the call.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) x_layout_titlebar.getLayoutParams();
        param.height = dp;
        x_layout_titlebar.setLayoutParams(param);
    }

    //setXTitleBarBackgroundColor
    public void setBackgroundTitleBarColor(String color) {
        x_layout_titlebar.setBackgroundColor(Color.parseColor(color));
    }

    //setXTitleBarBackgroundColor
    public void setBackgroundTitleBarColor(int colorId) {
        x_layout_titlebar.setBackgroundColor(context.getResources().getColor(colorId));
    }

    //setXTitleBarBackgroundDrawable
    public void setBackgroundTitleBarDrawable(int id) {
        // Color and drawable setters write the same background, so whichever runs last wins.
        x_layout_titlebar.setBackgroundResource(id);
    }

    //setBottomLineColor
    public void setBottomLineColor(String color) {
        iv_bottom_line.setBackgroundColor(Color.parseColor(color));
    }

    //setBottomLineColor
    public void setBottomLineColor(int color) {
        iv_bottom_line.setBackgroundColor(context.getResources().getColor(color));
    }

    //hideBottomLine
    public void hideBottomLine(){
        // INVISIBLE keeps the line's space in the layout, unlike the GONE used by hide and the
        // area setters.
        iv_bottom_line.setVisibility(View.INVISIBLE);
    }

    //hide
    public void hide(){
        // Hides the whole bar and frees its space; show brings it back with each child's state
        // unchanged.
        x_layout_titlebar.setVisibility(View.GONE);
    }

    //hideLeft
    public void hideLeft(){
        // Passes false for both parts, so the -1 ids and the null text are never used.
        setActionbarLeft(false, false, -1, null, -1);
    }

    /**
     * Hides only the single right image and text; the a/b/c slots keep their state.
     */
    public void hideRight(){
        setActionbarRight(false, false, -1, null, -1);
    }

    //show
    public void show(){
        x_layout_titlebar.setVisibility(View.VISIBLE);
    }
}
