/*
 * Fills the sliding menu's setView step with a footer tab bar added to layout_xFooterBar. It then
 * calls setMyView and updateFooterBar in that order.
 */
package hyl.xsdk.sdk.framework.view.activity.sliding_menu;

import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.subview.XFooterBar;

public  abstract class XActivity_XSlidingMenu_FooterBar extends  XActivity_XSlidingMenu
{
	@Override
	public void setView()
	{
		/**
		 * 底部tab栏
		 */
		View xfooterbar = api.getView(this, R.layout.xfooterbar);
		layout_xFooterBar.addView(xfooterbar);
		xFooterBar = new XFooterBar(this, xfooterbar);
		// Footer tab clicks go to this activity's click handler.
		xFooterBar.setOnClickListener(this);

		setMyView();
		// The footer is refreshed after setMyView, so subclass views exist when tabs update.
		updateFooterBar();
	}
	public XFooterBar xFooterBar;
	public abstract void updateFooterBar();
	public abstract void setMyView();
}
