/*
 * Drives a footer bar of eight slots that are looked up by fixed resource ids, either from an
 * activity or from a supplied root view. Each slot has a clickable container, a label with a
 * compound-drawable icon, and a count badge, kept in three parallel arrays where index 0 is slot
 * 1. initDateToFootBar stores a default look and redraws every slot from it. Both
 * selectOneToChangeUi overloads replay those stored defaults before restyling one slot, so
 * initDateToFootBar must be called first. setCountShow changes only the badges and leaves labels
 * untouched.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.utils.L;

public class XFooterBar {
    /**
     * Values for drawablePosition that pick the side of the label where the icon is drawn; any
     * other value falls back to the top.
     */
    public static final int LEFT=0;
    public static final int TOP=1;
    public static final int RIGHT=2;
    public static final int BOTTOM=3;


    /**
     * Label text views of the eight slots, filled in by whichever constructor ran.
     */
    public TextView tv_xfooterbar_1,tv_xfooterbar_2,tv_xfooterbar_3,tv_xfooterbar_4,tv_xfooterbar_5,tv_xfooterbar_6,tv_xfooterbar_7,tv_xfooterbar_8;
    /**
     * Labels in slot order, so array index i is slot i+1; all styling goes through this array.
     */
    public TextView[] textviews;
    /**
     * Count badges in the same slot order as textviews; only setCountShow touches them.
     */
    public TextView[] textviews_count;
    public TextView     tv_xfooterbar_count1;
    public TextView     tv_xfooterbar_count2;
    public TextView     tv_xfooterbar_count3;
    public TextView     tv_xfooterbar_count4;
    public TextView     tv_xfooterbar_count5;
    public TextView     tv_xfooterbar_count6;
    public TextView     tv_xfooterbar_count7;
    public TextView     tv_xfooterbar_count8;

    /**
     * Slot containers in slot order; these receive visibility changes and click listeners, not the
     * labels.
     */
    public View[] views;
    public View layout_xfooterbar_1;
    public View layout_xfooterbar_2;
    public View layout_xfooterbar_3;
    public View layout_xfooterbar_4;
    public View layout_xfooterbar_5;
    public View layout_xfooterbar_6;
    public View layout_xfooterbar_7;
    public View layout_xfooterbar_8;
    /**
     * Used for resource lookups when icons are set, including when the bar was built from a root
     * view.
     */
    public Activity activity;


    /**
     * Finds all slots in the activity's current content, so the footer layout must already be set
     * on the activity.
     */
    public XFooterBar(Activity activity) {
        this.activity = activity;
        initViews_for_Activity(activity);
    }

    /**
     * Finds all slots inside rootView, for a footer that is not in the activity's own content; the
     * activity is still kept for resources.
     */
    public XFooterBar(Activity activity, View rootView) {
        this.activity = activity;
        initViews_for_RootView(rootView);
    }

    private void initViews_for_Activity(Activity activity) {
        tv_xfooterbar_1=activity.findViewById(R.id.tv_xfooterbar_1);
        tv_xfooterbar_2=activity.findViewById(R.id.tv_xfooterbar_2);
        tv_xfooterbar_3=activity.findViewById(R.id.tv_xfooterbar_3);
        tv_xfooterbar_4=activity.findViewById(R.id.tv_xfooterbar_4);
        tv_xfooterbar_5=activity.findViewById(R.id.tv_xfooterbar_5);
        tv_xfooterbar_6=activity.findViewById(R.id.tv_xfooterbar_6);
        tv_xfooterbar_7=activity.findViewById(R.id.tv_xfooterbar_7);
        tv_xfooterbar_8=activity.findViewById(R.id.tv_xfooterbar_8);
        textviews=new TextView[]{tv_xfooterbar_1, tv_xfooterbar_2, tv_xfooterbar_3, tv_xfooterbar_4, tv_xfooterbar_5, tv_xfooterbar_6, tv_xfooterbar_7, tv_xfooterbar_8};



        tv_xfooterbar_count1=activity.findViewById(R.id.tv_xfooterbar_count1);
        tv_xfooterbar_count2=activity.findViewById(R.id.tv_xfooterbar_count2);
        tv_xfooterbar_count3=activity.findViewById(R.id.tv_xfooterbar_count3);
        tv_xfooterbar_count4=activity.findViewById(R.id.tv_xfooterbar_count4);
        tv_xfooterbar_count5=activity.findViewById(R.id.tv_xfooterbar_count5);
        tv_xfooterbar_count6=activity.findViewById(R.id.tv_xfooterbar_count6);
        tv_xfooterbar_count7=activity.findViewById(R.id.tv_xfooterbar_count7);
        tv_xfooterbar_count8=activity.findViewById(R.id.tv_xfooterbar_count8);
        textviews_count=new TextView[]{tv_xfooterbar_count1, tv_xfooterbar_count2,  tv_xfooterbar_count3, tv_xfooterbar_count4, tv_xfooterbar_count5, tv_xfooterbar_count6, tv_xfooterbar_count7, tv_xfooterbar_count8};



        layout_xfooterbar_1=activity.findViewById(R.id.layout_xfooterbar_1);
        layout_xfooterbar_2=activity.findViewById(R.id.layout_xfooterbar_2);
        layout_xfooterbar_3=activity.findViewById(R.id.layout_xfooterbar_3);
        layout_xfooterbar_4=activity.findViewById(R.id.layout_xfooterbar_4);
        layout_xfooterbar_5=activity.findViewById(R.id.layout_xfooterbar_5);
        layout_xfooterbar_6=activity.findViewById(R.id.layout_xfooterbar_6);
        layout_xfooterbar_7=activity.findViewById(R.id.layout_xfooterbar_7);
        layout_xfooterbar_8=activity.findViewById(R.id.layout_xfooterbar_8);
        views=new View[]{layout_xfooterbar_1, layout_xfooterbar_2, layout_xfooterbar_3, layout_xfooterbar_4, layout_xfooterbar_5, layout_xfooterbar_6, layout_xfooterbar_7, layout_xfooterbar_8};


    }

    private void initViews_for_RootView(View rootView) {
        tv_xfooterbar_1=rootView.findViewById(R.id.tv_xfooterbar_1);
        tv_xfooterbar_2=rootView.findViewById(R.id.tv_xfooterbar_2);
        tv_xfooterbar_3=rootView.findViewById(R.id.tv_xfooterbar_3);
        tv_xfooterbar_4=rootView.findViewById(R.id.tv_xfooterbar_4);
        tv_xfooterbar_5=rootView.findViewById(R.id.tv_xfooterbar_5);
        tv_xfooterbar_6=rootView.findViewById(R.id.tv_xfooterbar_6);
        tv_xfooterbar_7=rootView.findViewById(R.id.tv_xfooterbar_7);
        tv_xfooterbar_8=rootView.findViewById(R.id.tv_xfooterbar_8);
        textviews=new TextView[]{tv_xfooterbar_1, tv_xfooterbar_2, tv_xfooterbar_3, tv_xfooterbar_4, tv_xfooterbar_5, tv_xfooterbar_6, tv_xfooterbar_7, tv_xfooterbar_8};


        tv_xfooterbar_count1=rootView.findViewById(R.id.tv_xfooterbar_count1);
        tv_xfooterbar_count2=rootView.findViewById(R.id.tv_xfooterbar_count2);
        tv_xfooterbar_count3=rootView.findViewById(R.id.tv_xfooterbar_count3);
        tv_xfooterbar_count4=rootView.findViewById(R.id.tv_xfooterbar_count4);
        tv_xfooterbar_count5=rootView.findViewById(R.id.tv_xfooterbar_count5);
        tv_xfooterbar_count6=rootView.findViewById(R.id.tv_xfooterbar_count6);
        tv_xfooterbar_count7=rootView.findViewById(R.id.tv_xfooterbar_count7);
        tv_xfooterbar_count8=rootView.findViewById(R.id.tv_xfooterbar_count8);
        textviews_count=new TextView[]{tv_xfooterbar_count1, tv_xfooterbar_count2, tv_xfooterbar_count3, tv_xfooterbar_count4, tv_xfooterbar_count5, tv_xfooterbar_count6, tv_xfooterbar_count7, tv_xfooterbar_count8};


        layout_xfooterbar_1=rootView.findViewById(R.id.layout_xfooterbar_1);
        layout_xfooterbar_2=rootView.findViewById(R.id.layout_xfooterbar_2);
        layout_xfooterbar_3=rootView.findViewById(R.id.layout_xfooterbar_3);
        layout_xfooterbar_4=rootView.findViewById(R.id.layout_xfooterbar_4);
        layout_xfooterbar_5=rootView.findViewById(R.id.layout_xfooterbar_5);
        layout_xfooterbar_6=rootView.findViewById(R.id.layout_xfooterbar_6);
        layout_xfooterbar_7=rootView.findViewById(R.id.layout_xfooterbar_7);
        layout_xfooterbar_8=rootView.findViewById(R.id.layout_xfooterbar_8);
        views=new View[]{layout_xfooterbar_1, layout_xfooterbar_2, layout_xfooterbar_3, layout_xfooterbar_4, layout_xfooterbar_5, layout_xfooterbar_6, layout_xfooterbar_7, layout_xfooterbar_8};

    }

    /**
     * Gives all eight containers the same listener, so the listener must tell slots apart by the
     * view it receives.
     */
    public void setOnClickListener(View.OnClickListener listener){
        if (views!=null){
            for (int i = 0; i < views.length; i++) {
                views[i].setOnClickListener(listener);
            }
        }
    }



    /**
     * Default look saved by initDateToFootBar; both selectOneToChangeUi overloads pass these back
     * to it to undo earlier selections.
     */
    public int[]       defaultDrawables;
    public int         defaultDrawablePosition;
    public int         defaultDrawablePadding;
    public String[]    defaultTexts;
    public String      defaultTextColor;
    public float       defaultTextSize_sp;//文字尺寸
    /**
     * Index of the slot whose label size a selection changed, or -1 when none; the next
     * initDateToFootBar call restores it.
     */
    private int        sizedSlot=-1;
    /**
     * Label size in pixels from before that change, as returned by getTextSize.
     */
    private float      sizedSlotSize_px;
    /**
     * Hides all eight slots first, then shows slot i for every icon and every text given, so the
     * visible count is the longer array's length. For example, 3 drawables and 4 texts show slots
     * 1 to 4, and slot 4 keeps whatever icon it had. A null array leaves that aspect unchanged.
     * The text size is applied only when it is not -1.
     */
    public void initDateToFootBar(int[] drawables, int drawablePosition, int drawablePadding, String[] texts, String textColor, float textSize_sp) {
        this.defaultDrawables=drawables;
        this.defaultDrawablePosition=drawablePosition;
        this.defaultDrawablePadding=drawablePadding;
        this.defaultTexts=texts;
        this.defaultTextColor=textColor;
        this.defaultTextSize_sp=textSize_sp;
        // Puts back the size saved by the second selectOneToChangeUi overload before anything
        // else; otherwise a slot enlarged there would keep that size when the default size is -1
        // and never gets reapplied.
        if (sizedSlot>=0){
            textviews[sizedSlot].setTextSize(TypedValue.COMPLEX_UNIT_PX,sizedSlotSize_px);
            sizedSlot=-1;
        }
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        if (drawables!=null){
            int length = drawables.length;
            for (int i = 0; i < length; i++) {
                views[i].setVisibility(View.VISIBLE);
                // Only one side gets the icon; the other three are set to null, so an icon from an
                // earlier call on another side is removed.
                if (drawablePosition==LEFT){
                    textviews[i].setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(drawables[i]), null, null, null);
                }else if (drawablePosition==TOP){
                    textviews[i].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawables[i]), null, null);
                }else if (drawablePosition==RIGHT){
                    textviews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(drawables[i]), null);
                }else if (drawablePosition==BOTTOM){
                    textviews[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(drawables[i]));
                }else {
                    textviews[i].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawables[i]), null, null); // default: top
                }
                textviews[i].setCompoundDrawablePadding(drawablePadding);
            }

        }
        if (texts!=null){
            int length = texts.length;
            for (int i = 0; i < length; i++) {
                views[i].setVisibility(View.VISIBLE);
                textviews[i].setText(texts[i]);
                // Color.parseColor expects a string such as "#RRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                textviews[i].setTextColor(Color.parseColor(textColor));
                if (textSize_sp!=-1){
                    textviews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize_sp);
                }
            }
        }
    }




    /**
     * Marks one slot as selected: resets every slot to the defaults, then overrides that slot's
     * icon and text while keeping the default side, padding and size. Positions 8 and up are only
     * logged.
     */
    public void selectOneToChangeUi(int position,int drawable,String text, String textColor) {

        if (position<8){
            initDateToFootBar(defaultDrawables, defaultDrawablePosition, defaultDrawablePadding, defaultTexts, defaultTextColor, defaultTextSize_sp);

            // A positive resource id replaces the icon; 0 or less keeps the default icon restored
            // by the reset.
            if (drawable>0){
                if (this.defaultDrawablePosition==LEFT){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(drawable), null, null, null);
                }else if (this.defaultDrawablePosition==TOP){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawable), null, null);
                }else if (this.defaultDrawablePosition==RIGHT){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(drawable), null);
                }else if (this.defaultDrawablePosition==BOTTOM){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(drawable));
                }else {
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawable), null, null); // default: top
                }
                textviews[position].setCompoundDrawablePadding(defaultDrawablePadding);
            }
            // The colour and size are applied only with new text, and a null colour keeps the
            // default colour from the reset.
            if (text!=null){
                textviews[position].setText(text);
                if (textColor!=null){
                    textviews[position].setTextColor(Color.parseColor(textColor));
                }
                // This check needs a positive size, while initDateToFootBar only skips -1; a
                // default of 0 is applied there but not here.
                if (defaultTextSize_sp>0){
                    textviews[position].setTextSize(TypedValue.COMPLEX_UNIT_SP,defaultTextSize_sp);
                }

            }
        }else {
            L.sdk("footerbar下标越界.");
        }
    }

    /**
     * Fuller form of the selection call: after the same reset it also sets the slot's visibility
     * and uses its own icon side, padding and text size. Positions 8 and up are only logged.
     */
    public void selectOneToChangeUi(int position, boolean hasVisible, int drawable, int drawablePosition, int drawablePadding,String text, String textColor, float textSize_sp) {

        if (position<8){
            initDateToFootBar(defaultDrawables, defaultDrawablePosition, defaultDrawablePadding, defaultTexts, defaultTextColor, defaultTextSize_sp);

            // This overrides the visibility the reset chose, so a slot with no default text or
            // icon can be shown, or a used one hidden.
            if (hasVisible){
                views[position].setVisibility(View.VISIBLE);
            }else {
                views[position].setVisibility(View.GONE);
            }
            if (drawable>0){
                if (drawablePosition==LEFT){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(drawable), null, null, null);
                }else if (drawablePosition==TOP){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawable), null, null);
                }else if (drawablePosition==RIGHT){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(drawable), null);
                }else if (drawablePosition==BOTTOM){
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, null, null, activity.getResources().getDrawable(drawable));
                }else {
                    textviews[position].setCompoundDrawablesWithIntrinsicBounds(null, activity.getResources().getDrawable(drawable), null, null); // default: top
                }
                textviews[position].setCompoundDrawablePadding(drawablePadding);
            }
            if (text!=null){
                textviews[position].setText(text);
                if (textColor!=null){
                    textviews[position].setTextColor(Color.parseColor(textColor));
                }
                // Saves the slot and its current pixel size before the change so the next reset
                // can undo it. For example, a 36px label set to 14sp saves slot and 36px, and the
                // next initDateToFootBar sets it back to 36px.
                if (textSize_sp>0){
                    sizedSlot=position;
                    sizedSlotSize_px=textviews[position].getTextSize();
                    textviews[position].setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize_sp);
                }

            }
        }else {
            L.sdk("footerbar下标越界.");
        }
    }


    /**
     * Shows or hides one badge. When hiding, the other arguments are ignored. When showing, an
     * empty or null number or colour, a size of 0 or less, or a drawable id of 0 or less keeps the
     * badge's current value. The position is used without any range check.
     */
    public void setCountShow(int position, boolean hasShow, String countNum, String countColor, float textSize_sp, int drawable) {
        if (hasShow){
            textviews_count[position].setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(countNum)){
                textviews_count[position].setText(countNum);
            }
            if (!TextUtils.isEmpty(countColor)){
                textviews_count[position].setTextColor(Color.parseColor(countColor));
            }
            if (drawable>0){
                textviews_count[position].setBackgroundResource(drawable);
            }
            if (textSize_sp>0){
                textviews_count[position].setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize_sp);
            }

        }else {
            textviews_count[position].setVisibility(View.GONE);
        }
    }



}
