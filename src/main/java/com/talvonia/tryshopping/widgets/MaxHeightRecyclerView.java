package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * -1, or any value of 0 or less, means no cap.
     */
    private int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        final int heigthSpecSize = View.MeasureSpec.getSize(heightSpec);
        // Caps when maxHeight is positive and either no height limit is given or it is smaller than the offered size. AT_MOST still
        // lets the list be shorter. Example: maxHeight 400 with 1000 offered gives AT_MOST 400.
        if (maxHeight > 0 && (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                || maxHeight < heigthSpecSize)) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
