package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so it can sit inside a ScrollView or another list and shows
 * every item at full height (it does not scroll by itself).
 */
public class XFixHeightListView extends ListView {

    public XFixHeightListView(Context context) {
        super(context);
    }

    public XFixHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFixHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
