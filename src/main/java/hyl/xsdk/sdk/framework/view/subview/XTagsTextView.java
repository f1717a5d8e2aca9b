/*
 * Text view that shows a list of tags in a colour from a resource, followed by extra trailing
 * text, through a spannable built by XStringUtils.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import hyl.xsdk.sdk.api.android.utils.XStringUtils;

import java.util.List;

public class XTagsTextView extends AppCompatTextView {
    public XTagsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTagsTextView(Context context) {
        super(context);
    }



    /**
     * 设置文字、并且单独设置部分字符串的颜色
     * @param tags 标签集合
     * @param textColorRes 一个color资源id
     * @param supText 末尾附带文字
     *
     * */
    public void setTextAndTags(List<String> tags, int textColorRes, String supText) {
        // Replaces any text already shown; the last argument is always passed as 0.
        setText(XStringUtils.getSpannableStringForView(getContext(), tags, textColorRes, supText, 0));
    }


}
