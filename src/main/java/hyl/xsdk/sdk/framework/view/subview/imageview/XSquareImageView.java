/*
 * Makes the height follow the width constraint by measuring the image with the width spec in both
 * directions.
 */
package hyl.xsdk.sdk.framework.view.subview.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height always equals its width.
 */
public class XSquareImageView extends AppCompatImageView {

    public XSquareImageView(Context context) {
        super(context);
    }

    public XSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the width spec; with an EXACTLY width of 300px the view
        // measures 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
