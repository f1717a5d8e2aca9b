/*
 * Builds an XSlidingMenu whose side views and content come from subclass fragments. initView first
 * sets mode, scroll scale, touch modes and offsets, then attaches the menu. It then adds up to two
 * side views, each as a layout holding a fragment. The mode is matched to whether a second side
 * view exists. Last it places the content fragment and calls the subclass setView.
 */
package hyl.xsdk.sdk.framework.view.activity.sliding_menu;

import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.activity.XActivity;
import hyl.xsdk.sdk.framework.view.fragment.XSDKFragment;

/**
* 左右侧滑菜单
*/

public  abstract class XActivity_XSlidingMenu extends XActivity
{
	@Override
	public int getContentView()
	{
		return  R.layout.x_layout_xslidingmenu_contentfragment;
	}
	@Override
	public void initView()
	{
		setXTitleBar_Hide();
		xSlidingMenu = new XSlidingMenu(this);
		xSlidingMenu.setMode(setXSlidingMenu_OrientationMode());
		xSlidingMenu.setSideViewScrollScale_Horizontal(setSideViewScrollScale_Horizontal());
		xSlidingMenu.setContentViewSlidingIsEnabled(true);//可以滑动
		xSlidingMenu.setOpenSideViewTouchMode(setXSlidingMenu_openSideViewTouchMode());
		xSlidingMenu.setSideViewTouchMode(0);
		sideViewOffset_PX_left = setXSlidingMenu_SideViewOffset_PX_Left();
		sideViewOffset_PX_right = setXSlidingMenu_SideViewOffset_PX_Right();
		// Offsets below 50 px are raised to 50; for example a requested 20 becomes 50, while 80 is
		// kept.
		if(sideViewOffset_PX_left<50)sideViewOffset_PX_left = 50;
		if(sideViewOffset_PX_right<50)sideViewOffset_PX_right = 50;
		xSlidingMenu.setSideViewOffset(sideViewOffset_PX_left, sideViewOffset_PX_right);
		xSlidingMenu.attachToActivity(this, 1);

		{
			XSDKFragment fragment = addXSlidingMenu_SideView1();
			// A null fragment skips the first side view entirely: no container is inflated and no
			// menu is set.
			if(fragment != null)
			{
				// The side-view container is inflated and set as the menu before the fragment is
				// placed into layout_fragment_sideview1 inside it.
				View view = api.getView(activity, R.layout. x_layout_xslidingmenu_fragment_sideview1);
				xSlidingMenu.setMenu(view);
				api.replaceFragment(activity, R.id.layout_fragment_sideview1, fragment);
			}
		}
		{
			XSDKFragment fragment = addXSlidingMenu_SideView2();
			if(fragment != null)
			{
				View view = api.getView(activity, R.layout. x_layout_xslidingmenu_fragment_sideview2);
				xSlidingMenu.setSecondaryMenu(view);
				api.replaceFragment(activity, R.id.layout_fragment_sideview2, fragment);
				// A second side view forces LEFT_RIGHT. Without one, LEFT_RIGHT drops back to LEFT, so
				// LEFT_RIGHT is never left set when there is no secondary view.
				if(xSlidingMenu.getMode()!= XSlidingMenu.LEFT_RIGHT)xSlidingMenu.setMode(XSlidingMenu.LEFT_RIGHT);
			}
			else
			{
				if(xSlidingMenu.getMode() == XSlidingMenu.LEFT_RIGHT)
				{
					xSlidingMenu.setMode(XSlidingMenu.LEFT);
				}
			}
		}
		{
			XSDKFragment fragment = setXSlidingMenu_ContentFragment();
			// A null content fragment leaves the content container empty.
			if(fragment != null)
			{
				api.replaceFragment(activity, R.id.layout_contentfragment, fragment);
			}
		}
		// setView runs last so subclasses see every fragment already placed.
		setView();
	}
	public abstract int setSideViewScrollScale_Horizontal();
	public abstract XSDKFragment addXSlidingMenu_SideView1();
	public abstract XSDKFragment addXSlidingMenu_SideView2();
	public abstract int setXSlidingMenu_openSideViewTouchMode();
	public abstract int setXSlidingMenu_OrientationMode();
	/**
	 * Hold the offsets after clamping, so each is at least 50.
	 */
	public int sideViewOffset_PX_left;
	public int sideViewOffset_PX_right;
	public abstract int setXSlidingMenu_SideViewOffset_PX_Left();//小于50时按50处理.
	public abstract int setXSlidingMenu_SideViewOffset_PX_Right();
	public abstract XSDKFragment setXSlidingMenu_ContentFragment();
	public XSlidingMenu xSlidingMenu;
	/**
	 * Both open methods use xSlidingMenu, which exists only after initView; the second one needs a
	 * second side view.
	 */
	public void openXSlidingMenu_SideView1()
	{
		xSlidingMenu.showMenu();
	}
	public void openXSlidingMenu_SideView2()
	{
		xSlidingMenu.showSecondaryMenu();
	}
	public abstract void setView();

}
