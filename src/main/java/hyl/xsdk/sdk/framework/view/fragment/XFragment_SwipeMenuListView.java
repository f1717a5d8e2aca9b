/*
 * Builds a list screen around SwipeMenuListView, whose rows slide to reveal menu buttons. initView
 * finds the bar and empty-data containers and wires pull-to-refresh to update. It then sets up the
 * list: divider height, swipe direction, and the subclass's menu creator, or a default single
 * delete button when that is null. Listeners forward button clicks, swipe start and end, menu open
 * and close, and optional long presses to abstract callbacks. The adapter is fetched, setView
 * runs, and only then is the adapter attached. update then loads data. Button clicks are
 * dispatched by index 0 to 2 to separate callbacks.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenu;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuCreator;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuItem;
import hyl.xsdk.sdk.framework.view.activity.swipemenulistview.SwipeMenuListView;

import java.util.List;

/**
 * 
 * 支持：滑动菜单ListView，刷新，支持分割线，可以带监听器，刷新数据
 * 
 **/
public abstract class XFragment_SwipeMenuListView<T> extends XFragment<T> {
	public ViewGroup layout_topbar;
	public ViewGroup layout_bottombar;
	public ViewGroup layout_noData;

	public SwipeRefreshLayout srfl;
	public SwipeMenuListView swipeMenuListView;
	public BaseAdapter adapter;

	/** 重设整个列表数据集 */
	public void setXListData(List<T> data) {
		// Replaces the list contents; null data leaves it empty. adapter is only set once
		// initSwipeMenuListView has run.
		listData.clear();
		if (data != null) {
			listData.addAll(data);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getContentView() {
		return R.layout.x_layout_general_top_bottom_bar_swipemenulistview;
	}

	@Override
	public void initView(View view) {
		layout_topbar = (ViewGroup) view.findViewById(R.id.layout_topbar);
		layout_bottombar = (ViewGroup) view.findViewById(R.id.layout_bottombar);

		layout_noData = (ViewGroup) view.findViewById(R.id.layout_noData);
		layout_noData.setVisibility(View.GONE);

		srfl = (SwipeRefreshLayout) getItemView(R.id.srfl);
		srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Stops the spinner at once and reloads via update; setSwipeRefreshLayoutListener
				// can replace this listener.
				srfl.setRefreshing(false);
				update();
			}
		});

		// Builds the list and attaches the adapter before the first update, so adapter is non-null
		// by the time data can arrive.
		initSwipeMenuListView(view);

		// 初始化完成，就刷新
		update();
	}

	/** 初始化自定义菜单ListView */
	private void initSwipeMenuListView(View view) {
		swipeMenuListView = (SwipeMenuListView) view.findViewById(R.id.swipemenulistview);
		// ListView.setDividerHeight takes pixels, so getListViewDividerHeight must return a pixel
		// value.
		swipeMenuListView.setDividerHeight(getListViewDividerHeight());

		// 创建默认的滑动菜单
		swipeMenuListView.setSwipeDirection(1);// 滑动方向
		SwipeMenuCreator creator = getSwipeMenuCreator();
		// When the subclass returns null, the default creator adds one delete button, so then
		// index 0 is the only button index that can occur.
		if (creator == null) {
			creator = new SwipeMenuCreator() {
				@Override
				public void create(SwipeMenu menu) {
					// 创建删除按钮
					SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity().getApplicationContext());
					deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
					// The width is converted from dp with api.dp2px, so the button keeps its size
					// across screen densities.
					deleteItem.setWidth(api.dp2px(90.0F));
					deleteItem.setIcon(api.changeImageColor(R.mipmap.trash, "ffffff"));
					menu.addMenuItem(deleteItem);
				}
			};
		}
		swipeMenuListView.setMenuCreator(creator);
		// 设置菜单按钮事件
		swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// 点击了某一个菜单
				// position :代表你点击的是那一个条目
				// menu: 代表了正在创建的菜单
				// index : 代表的是哪一个菜单按钮的索引地址注意就是创建的第几个菜单，返回第几个菜单，与布局实际位置无关
				switch (index) {
					case 0:
						onClickSwipeMenuItem0(position);
						break;
					case 1:
						onClickSwipeMenuItem1(position);
						break;
					case 2:
						onClickSwipeMenuItem2(position);
						break;
				}
				return false;
			}
		});

		// 监听滑动状态
		swipeMenuListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

			@Override
			public void onSwipeStart(int position) {
				// 滑动开始
				notifySwipeStart(position);
			}

			@Override
			public void onSwipeEnd(int position) {
				// 滑动结束
				notifySwipeEnd(position);
			}
		});

		// 监听菜单的打开和关闭状态
		swipeMenuListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
			@Override
			public void onMenuOpen(int position) {
				// 打开
				notifyMenuOpen(position);
			}

			@Override
			public void onMenuClose(int position) {
				// 关闭
				notifyMenuClose(position);
			}
		});
		// 是否可以监听长按事件
		if (setSwipeMenuListViewItemLongClick()) {
			// Registered only when setSwipeMenuListViewItemLongClick returns true. Returning true
			// marks the long press as consumed, so the list does not also deliver a click for it.
			swipeMenuListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				// 长按某一个条目的时候触发
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					onSwipeMenuListViewItemLongClick(position);
					return true;
				}
			});
		}
		/* 设置适配器之前，重写获取适配器 */
		adapter = getSwipeMenuListViewAdapter();

		/* 设置自定义的初化 */
		setView(view);
		/* 添加适配器 */
		swipeMenuListView.setAdapter(adapter);

	}

	// ------------------------------------------------------------------------------------------------------------------------

	/** 设置自定义空间 */
	public abstract void setView(View view);

	/** 重新获取数据列表 */
	public abstract void update();

	/** 获取数据适配器 */
	public abstract BaseAdapter getSwipeMenuListViewAdapter();

	/** 设置菜单ListView的Item的间隔 */
	public abstract int getListViewDividerHeight();

	/** 滑动菜单创建器，返回null则使用默认的删除菜单 */
	public abstract SwipeMenuCreator getSwipeMenuCreator();

	/** 滑动开始 */
	public abstract void notifySwipeStart(int position);

	/** 滑动结束 */
	public abstract void notifySwipeEnd(int position);

	/** 菜单打开 */
	public abstract void notifyMenuOpen(int position);

	/** 菜单关闭 */
	public abstract void notifyMenuClose(int position);

	/** 长按ListViewItem，是否设置长按事件 */
	public abstract boolean setSwipeMenuListViewItemLongClick();

	/** 长按某一个ListViewItem的回调 */
	public abstract void onSwipeMenuListViewItemLongClick(int position);

	/** 滑动菜单第一个按钮被点击 */
	public abstract void onClickSwipeMenuItem0(int position);

	/** 滑动菜单第二个按钮被点击 */
	public abstract void onClickSwipeMenuItem1(int position);

	/** 滑动菜单第三个按钮被点击 */
	public abstract void onClickSwipeMenuItem2(int position);

	/** 打开指定位置的滑动菜单 */
	public void openSwipeMenu(int position) {
		// swipeMenuListView is null before initView, so this may only be called once the view is
		// built.
		swipeMenuListView.smoothOpenMenu(position);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	// 刷新条
	// ------------------------------------------------------------------------------------------------------------------------
	/** 监听刷新 */
	public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener listener) {
		// srfl is null before initView, so earlier calls are ignored; the given listener replaces
		// the one that calls update.
		if (srfl != null) {
			srfl.setOnRefreshListener(listener);
		}
	}

	/** 设置刷新条是否可用 */
	public void setSwipeRefreshLayoutEnable(boolean value) {
		if (srfl != null) {
			srfl.setEnabled(value);
		}
	}

	/** 设置是刷新条是否正在刷新 */
	public void setSwipeRefreshLayoutIsRefreshing(boolean value) {
		if (srfl != null) {
			// The spinner is stopped either way; the busy state goes through showLoad or hideLoad.
			srfl.setRefreshing(false);// 终止刷新条刷新
		}
		if (value) {
			showLoad();
		} else {
			hideLoad();
		}
	}
}
