/*
 * A filter label made of a text view and an indicator image, inflated from filtertextview, with
 * the label taken from index 0 of the filtertextview styleable. setSelector(true) selects the text
 * and shows the image, setDesc toggles the image's selected state, and init clears the text
 * selection and hides the image.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;

/**
 * 筛选控件
 */
public class FilterTextView extends RelativeLayout {
    private ImageView filterImg;
    private TextView filterText;

    /**
     * Only the AttributeSet constructors call initView, so with this one the child views are not
     * inflated.
     */
    public FilterTextView(Context context) {
        super(context);
    }

    public FilterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FilterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private int[] mAttr = new int[]{R.attr.filterTxt};

    private void initView(Context context, AttributeSet attr) {
        inflate(context, R.layout.filtertextview, this);
        filterImg = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.filtertextview);
        if (null != a) {
            String text = a.getString(0);
            filterText.setText(text);
        }
        a.recycle();
    }


    /**
     * 设置选中状态
     */
    public void setSelector(boolean isSelector) {
        // A false argument changes nothing; init is what reverts this state.
        if (isSelector) {
            this.filterText.setSelected(true);
            this.filterImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置升降状态
     */
    public void setDesc(boolean isDesc) {
        this.filterImg.setSelected(isDesc);
    }

    /**
     * 初始化
     */
    public void init() {
        this.filterText.setSelected(false);
        this.filterImg.setVisibility(View.GONE);
    }

}
