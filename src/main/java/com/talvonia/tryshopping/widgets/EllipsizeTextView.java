/*
 * Rewrites text that runs past maxLines into a middle ellipsis. It keeps the start up to a few
 * characters before the last visible one, then "...", then the final dotsLength characters of the
 * full text. The rewrite happens in onDraw only while the workaround flag is on, using a reused
 * SpannableStringBuilder passed to setText before normal drawing.
 */
package com.talvonia.tryshopping.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 使用方式：
 * 1. 把TextView替换为EllipsizeTextView，
 * 2. 调用setDotsLength指定尾缀字符长度（默认3）
 * 3. 调用setEnableEllipsizeWorkaround(true)开启绕行逻辑
 */
public class EllipsizeTextView extends AppCompatTextView {
    private static final String THREE_DOTS = "...";
    private int dotsLength = 3;

    private volatile boolean enableEllipsizeWorkaround = false;
    private SpannableStringBuilder spannableStringBuilder;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开启省略号绕行逻辑
     */
    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }

    public void setDotsLength(int dotsLength) {
        this.dotsLength = dotsLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (enableEllipsizeWorkaround) {
            Layout layout = getLayout();
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                int lastVisibleCharIndex = layout.getLineVisibleEnd(getMaxLines() - 1);
                // Example: with dotsLength 3, a last visible index of 40 and a text length of 60,
                // the result is characters 0 to 33, then "...", then characters 57 to 59.
                if (lastVisibleCharIndex >= dotsLength + THREE_DOTS.length() && text.length() > lastVisibleCharIndex) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    // 误差放大至使用字符长度，视情况调整
                    spannableStringBuilder.append(text.subSequence(0, lastVisibleCharIndex - this.dotsLength - THREE_DOTS.length()))
                            .append(THREE_DOTS)
                            .append(text.subSequence(text.length() - this.dotsLength, text.length())
                            );
                    setText(spannableStringBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }
}
