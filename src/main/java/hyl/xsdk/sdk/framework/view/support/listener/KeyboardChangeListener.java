/*
 * Detects the soft keyboard appearing and closing by watching the visible window frame height on
 * each global layout pass of a root view. Each constructor registers this object with that view's
 * ViewTreeObserver, and destroy removes it again. The first pass only records the height. After
 * that, a fall or rise of more than 200 pixels is reported to KeyBoardListener, with the
 * difference given as the keyboard height.
 */
package hyl.xsdk.sdk.framework.view.support.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

/**
 * 通过可视区域高度的变化监听软键盘的弹出和收起
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private static final String TAG = "ListenerHandler";

	// 被监听布局变化的根视图
	private View mContentView;

	// 上一次记录的可视区域高度
	private int mPreHeight;

	// 监视器
	private KeyBoardListener mKeyBoardListen;
	private int mOriginHeight;

	public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
		this.mKeyBoardListen = keyBoardListen;
	}

	/**
	 * With a null activity, mContentView stays null, nothing is registered and destroy does
	 * nothing.
	 */
	public KeyboardChangeListener(Activity context) {
		if (context == null)
			return;
		mContentView = context.getWindow().getDecorView();
		if (mContentView != null) {
			addContentTreeObserver();
		}
	}

	/**
	 * Only the fragment is checked for null; the contentView passed in is the view that gets
	 * observed.
	 */
	public KeyboardChangeListener(Fragment context,View contentView) {
		if (context == null)
			return;
		mContentView = contentView;
		if (mContentView != null) {
			addContentTreeObserver();
		}
	}

	private View findContentView(Activity context) {
		return context.findViewById(android.R.id.content);
	}

	private void addContentTreeObserver() {
		mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// 获取当前界面可视部分
		mContentView.getWindowVisibleDisplayFrame(r);
		// 可视区域的高度
		int screenHeight=r.height();

		// 第一次只记录高度
		if(mPreHeight==0) {
			// Zero marks "no height recorded yet", so the first layout pass sets the baseline and
			// reports nothing.
			mPreHeight=screenHeight;
			return;
		}
		if(mPreHeight==screenHeight)return;//前后高度一样，键盘状态未变化

		// 高度变化超过200才视为键盘弹起或收起
		if (mPreHeight - screenHeight > 200) {
			if(mKeyBoardListen!=null) mKeyBoardListen.onKeyboardChange(true, mPreHeight - screenHeight);
			mPreHeight=screenHeight;
		} else if (screenHeight - mPreHeight> 200) {
			if(mKeyBoardListen!=null) mKeyBoardListen.onKeyboardChange(false, screenHeight - mPreHeight);
			mPreHeight=screenHeight;
		}
	}

	/**
	 * Must run before the view is discarded, or the view keeps calling this listener.
	 */
	public void destroy() {
		if (mContentView != null) {
			mContentView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
	}

	public interface KeyBoardListener {
		/**
		 * @param isShow
		 *            键盘是否弹出
		 * @param keyboardHeight
		 *            键盘高度
		 */
		void onKeyboardChange(boolean isShow, int keyboardHeight);
	}
}
