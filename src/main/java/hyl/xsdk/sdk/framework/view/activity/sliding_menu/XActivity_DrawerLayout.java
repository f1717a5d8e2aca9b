/*
 * Hosts a main fragment and a navigation-drawer fragment inside a DrawerLayout. Subclasses supply
 * both fragments, an optional custom layout and open and close hooks. initView finds the drawer,
 * places both fragments, forwards drawer open and close events, then calls the subclass setView.
 * openDrawer and closeDrawer animate the drawer on the start edge.
 */
package hyl.xsdk.sdk.framework.view.activity.sliding_menu;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

/**
 *
 * 使用官方的滑动fragment
 */

public abstract class XActivity_DrawerLayout extends XActivity
{
	@Override
	public int getContentView()
	{
		// 0 means no custom layout. A custom layout still needs drawer_layout and both fragment
		// container ids, because initView looks them up.
		if(getDrawerLayoutView() != 0)
		{
			return getDrawerLayoutView();//如果使用自定义的布局
		}
		//如果使用系统的布局
		return R.layout.x_layout_sliding_menu_drawerlayout;
	}
	public	DrawerLayout drawerLayout;
	@Override
	public void initView()
	{
		// drawerLayout is set only here, so openDrawer and closeDrawer must not run before
		// initView.
		drawerLayout = (DrawerLayout) getItemView(R.id.drawer_layout);
		api.replaceFragment(this, R.id. layout_fragment_mian, setMainFragment());
		api.replaceFragment(this, R.id. layout_fragment_navigation_drawer, setNavDrawerFragment());
		// Only open and close are forwarded to subclasses; slide and state changes are ignored.
		drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener()
		{
			@Override
			public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
			{

			}

			@Override
			public void onDrawerOpened(@NonNull View drawerView)
			{
				notifyNavDrawerOpened();
			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView)
			{
				notifyNavDrawerClosed();
			}

			@Override
			public void onDrawerStateChanged(int newState)
			{

			}
		});

		setView();

	}
	public abstract void setView();
	/**
	 * 打开
	 */
	public void openDrawer()
	{
		drawerLayout.openDrawer(Gravity.START, true);
	}
	/**
	 * 关闭
	 */
	public void closeDrawer()
	{
		drawerLayout.closeDrawer(Gravity.START,true);
	}
	/**设置侧边菜单fragment*/
	public abstract Fragment setNavDrawerFragment();

	public abstract void notifyNavDrawerClosed();
	public abstract void notifyNavDrawerOpened();

	public abstract Fragment setMainFragment();
	/**如果使用自定义的布局*/
	public abstract int getDrawerLayoutView();
}
