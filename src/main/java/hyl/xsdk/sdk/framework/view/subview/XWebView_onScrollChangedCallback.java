/*
 * Extends WebView to report scrolling to one optional listener. On each scroll change it first
 * forwards the raw positions, then reports exactly one of three states: reached the bottom, at the
 * top, or the current position in between. Register the listener with
 * setWebViewScrollChangedCallback; with none set, scrolling behaves as in a plain WebView.
 */
package hyl.xsdk.sdk.framework.view.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的 WebView：用它取代原来的 WebView，
 * 并通过 setWebViewScrollChangedCallback 设置回调，对外拓展滚动事件。
 */
public class XWebView_onScrollChangedCallback extends WebView {
    public XWebView_onScrollChangedCallback(Context context) {
        super(context);
    }


    public XWebView_onScrollChangedCallback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XWebView_onScrollChangedCallback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public offsets that reload sets back to zero.
     */
    public int totalXOffset, totalYOffset;
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    /**
     * X :
     * 0 - > 最左边
     * 正数 - > 右边多
     *
     * Y :
     * 0 - > 最上面
     * 正数 - > 下面还有多
     *
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        int webViewHeight = getHeight();
        // getContentHeight is in CSS pixels, so it is multiplied by the zoom scale to compare it
        // with the view height and scroll offset in screen pixels.
        float webViewContentHeight = getContentHeight() * getScale();
        if (null != webViewScrollChangedCallback) {
            webViewScrollChangedCallback.onWebViewScrollchanged(l, t, oldl, oldt);
            // This is the content left below the viewport, and the 1 px tolerance absorbs rounding
            // from the float scale. E.g. content 1000 at scale 2.0 gives 2000; with height 800 and
            // scrollY 1200 the result is 0, so bottom is reported. Bottom is tested before top, so
            // a page shorter than the view at scrollY 0 reports bottom, not top.
            if (webViewContentHeight - scrollY - webViewHeight <= 1.0F) {
                webViewScrollChangedCallback.onWebViewScrollToBottom();
            } else if (getScrollY() == 0) {
                webViewScrollChangedCallback.onWebViewScrollToTop();
            } else {
                webViewScrollChangedCallback.onWebViewScrollXY(scrollX,scrollY);
            }
        }

    }

    /**
     * 滚动状态的回调，对外提供
     */
    private WebViewScrollChangedCallback webViewScrollChangedCallback;

    public WebViewScrollChangedCallback getWebViewScrollChangedCallback() {
        return webViewScrollChangedCallback;
    }

    public void setWebViewScrollChangedCallback(WebViewScrollChangedCallback webViewScrollChangedCallback) {
        this.webViewScrollChangedCallback = webViewScrollChangedCallback;
    }

    public interface WebViewScrollChangedCallback {
        void onWebViewScrollXY(int mX, int mY);  // 既不在顶部也不在底部时，回调当前滚动位置
        void onWebViewScrollchanged(int dx, int dy, int OLDx, int OLDy); // 只要有滚动事件就会回调
        void onWebViewScrollToTop();// 滚动到顶部时
        void onWebViewScrollToBottom();// 滚动到底部时
    }

    @Override
    public void reload() {
        // 重置滚动偏移量
        totalXOffset = totalYOffset = 0;
        super.reload();
    }
}
