/*
 * Forces its own box to be square, with the side equal to the measured width. It first takes its
 * size from the parent's specs, where an UNSPECIFIED spec gives 0. It then measures again through
 * RelativeLayout with both width and height fixed at that width, which also measures the children
 * against the square. For example, an exact width of 300 with a height of 500 ends as 300 by 300.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class XSquareLayout extends RelativeLayout {
    /**
     * Width from the last measure pass, which is also the square's side; it is 0 until the first
     * measure pass.
     */
    public int childWidthSizeAll;


    public XSquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSquareLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSizeAll = getMeasuredWidth();
        int childHeightSizeAll = getMeasuredHeight();
        this.childWidthSizeAll=childWidthSizeAll;
        //父容器的测量规则
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSizeAll, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSizeAll, MeasureSpec.EXACTLY);//使子控件为正方形
        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

}
