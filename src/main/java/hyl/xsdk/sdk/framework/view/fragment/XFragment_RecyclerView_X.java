/*
 * Builds a RecyclerView list screen and delegates the list setup to XRecyclerViewHelper. initView
 * finds the bar and empty-data containers and wires pull-to-refresh to update. It then fetches the
 * subclass adapter, hands it to the helper, and calls setView and update in that order. No layout
 * is chosen here: the subclass picks a linear, grid or staggered layout through the three setters.
 * Each setter delegates to the helper and copies the matching manager into layoutManager.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerViewHelper;

import java.util.List;

/**
 * 
 * 简化的RecyclerView
 * 
 * */
public abstract class XFragment_RecyclerView_X<T> extends XFragment<T> {
	public ViewGroup layout_topbar;
	public ViewGroup layout_bottombar;
	public ViewGroup layout_float_topbar;
	public ViewGroup layout_float_bottombar;
	public ViewGroup layout_noData;

	public SwipeRefreshLayout srfl;
	public RecyclerView recyclerview;
	public RecyclerView.Adapter adapter;
	public XRecyclerViewHelper xhepler;
	public RecyclerView.LayoutManager layoutManager;

	/** 重设整个列表数据集 */
	public void setXListData(List<T> data) {
		// Replaces the whole list; null data leaves it empty. adapter must already have been set
		// by initView.
		listData.clear();
		if (data != null) {
			listData.addAll(data);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getContentView() {
		return R.layout.x_layout_general_top_bottom_bar_recyclerview;
	}

	@Override
	public void initView(View view) {
		layout_topbar = (ViewGroup) view.findViewById(R.id.layout_topbar);
		layout_bottombar = (ViewGroup) view.findViewById(R.id.layout_bottombar);

		layout_float_topbar = (ViewGroup) view.findViewById(R.id.layout_float_topbar);
		layout_float_bottombar = (ViewGroup) view.findViewById(R.id.layout_float_bottombar);

		layout_noData = (ViewGroup) view.findViewById(R.id.layout_noData);
		layout_noData.setVisibility(View.GONE);

		srfl = (SwipeRefreshLayout) view.findViewById(R.id.srfl);
		srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Stops the spinner at once and reloads via update; setSwipeRefreshLayoutListener
				// can swap in another listener.
				srfl.setRefreshing(false);
				update();
			}
		});

		// Fetched before the helper is built, because the helper receives it in its constructor.
		adapter = getRecyclerViewAdapter();

		xhepler = new XRecyclerViewHelper(view, R.id.recyclerview, adapter);
		// recyclerview is the helper's own recyclerView object, located under R.id.recyclerview.
		recyclerview = xhepler.recyclerView;

		/* 设置自定义的初化 */
		setView(view);

		// 初始化完成，就刷新
		update();

	}

	// ------------------------------------------------------------------------------------------------------------------------

	/** 设置自定义空间 */
	public abstract void setView(View view);

	/** 重新获取数据列表 */
	public abstract void update();

	/** 获取数据高级适配适配器 */
	public abstract RecyclerView.Adapter getRecyclerViewAdapter();

	/**
	 * layoutManager stays null until one of these three setters runs; each overwrites it with the
	 * helper's manager of the chosen kind.
	 */
	public void setLinearToRecyclerView(int orientation, int dividerHeight, String dividerColor) {
		xhepler.setLinearToRecyclerView(orientation, dividerHeight, dividerColor);
		this.layoutManager = xhepler.linearLayoutManager;
	}

	public void setGridToRecyclerView(int spanCount, int dividerHeight, boolean includeEdge, boolean flag) {
		xhepler.setGridToRecyclerView(spanCount, dividerHeight, includeEdge, flag);
		this.layoutManager = xhepler.gridLayoutManager;
	}

	public void setStaggeredGridToRecyclerView(int spanCount, int orientation) {
		xhepler.setStaggeredGridToRecyclerView(spanCount, orientation);
		this.layoutManager = xhepler.staggeredGridLayoutManager;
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
