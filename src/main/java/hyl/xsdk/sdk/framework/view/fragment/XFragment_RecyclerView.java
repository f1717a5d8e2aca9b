/*
 * Builds a list screen from one layout. It finds the top, bottom, floating and empty-data
 * containers, wires pull-to-refresh to update, and sets up the RecyclerView with a vertical
 * LinearLayoutManager, the default item animator and a divider whose color and height come from
 * the subclass. initView attaches the subclass adapter and a scroll listener, then calls setView
 * and finally update, so subclass changes are in place before the first load. The scroll listener
 * keeps firstVisibleItem and lastVisibleItem current and drops an adapter's focused edit row once
 * it scrolls off screen. It calls update at the last item only when getIsPageList returns true.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.recyclerview.XRecyclerView_DividerLinear_ItemDecoration;

import java.util.List;

/**
 * 
 * 支持：线性布局，刷新，支持分割线，可以带监听器，上拉加载数据
 * 
 **/
public abstract class XFragment_RecyclerView<T> extends XFragment<T> {
	public ViewGroup layout_topbar;
	public ViewGroup layout_bottombar;
	public ViewGroup layout_float_topbar;
	public ViewGroup layout_float_bottombar;
	public ViewGroup layout_noData;

	public SwipeRefreshLayout srfl;
	public RecyclerView recyclerview;
	public RecyclerView.Adapter adapter;
	public LinearLayoutManager layoutManager;

	/** 重设整个列表数据集，用于设置不分页的数据 */
	public void setXListData(List<T> data) {
		// Replaces rather than appends, so each call shows only the given rows; null data empties
		// the list. adapter must already have been set by initView.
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
				// Stops the swipe spinner at once and reloads through update;
				// setSwipeRefreshLayoutListener can replace this listener.
				srfl.setRefreshing(false);
				update();
			}
		});

		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

		// 默认使用的都是线性垂直布局（完全可以在子类中重写布局之后），还有默认分割线
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		// Declares that adapter content changes do not alter the RecyclerView's own size, so it
		// need not relayout itself on item changes.
		recyclerview.setHasFixedSize(true);
		// 添加动画
		recyclerview.setItemAnimator(new DefaultItemAnimator());
		// 添加分割线
		{
			// Color.parseColor throws IllegalArgumentException on an unrecognised string, so a
			// non-empty divider color from the subclass must be a valid form such as #RRGGBB.
			int dividerColor = Color.parseColor("#eeeeee");
			if (!TextUtils.isEmpty(getRecyclerViewDividerColor())) {
				dividerColor = Color.parseColor(getRecyclerViewDividerColor());
			}
			recyclerview.addItemDecoration(
					new XRecyclerView_DividerLinear_ItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getRecyclerViewDividerHeight(), dividerColor));
		}

		// Fetched once; setXListData and the scroll listener both use this same reference.
		adapter = getRecyclerViewAdapter();
		recyclerview.setAdapter(adapter);

		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Both positions are adapter positions and are -1 (RecyclerView.NO_POSITION) when
				// nothing is visible.
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				/**
				 * 避免正在编辑输入的内容位置移动后出现错乱（在get到数据之后重置adapter之后仍然写入上上次的位置），如果是普通framework的单一item，导致的问题就是，显示内容错诶，不能让写入数据，如果是list套编辑
				 * 就是，写入位置错乱
				 */
				firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				// Only this adapter type tracks a focused edit row, with -1 meaning none. Example:
				// focus on row 3 while rows 5 to 12 are visible lies outside the range, so
				// tracking is cleared and the keyboard hidden.
				if (adapter instanceof X1Adapter_RecyclerView_addHeaderFooter) {
					if (((X1Adapter_RecyclerView_addHeaderFooter) adapter).currentFocusEditTextItemPosition != -1
							&& (((X1Adapter_RecyclerView_addHeaderFooter) adapter).currentFocusEditTextItemPosition < firstVisibleItem
									|| ((X1Adapter_RecyclerView_addHeaderFooter) adapter).currentFocusEditTextItemPosition > lastVisibleItem)) {
						((X1Adapter_RecyclerView_addHeaderFooter) adapter).currentFocusEditTextItemPosition = -1;
						api.hideSoftKeyboard(getActivity());
					}
				}
			}

			/* 上拉加载 */
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// newState 当前状态
				// RecyclerView.SCROLL_STATE_IDLE == newState 停止滑动状态
				// lastVisibleItem+1 == adapter.getItemCount()
				// 当前屏幕所看到的子项【10】 + 偏移量【1】 = 适配器所加载到的项 total 【11】
				if (adapter != null && getIsPageList()) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
						update();
					}
					// 未到达页面底部，重置底部提示标记
					else if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 != adapter.getItemCount()) {
						// Stopping away from the bottom re-arms the flag for the next arrival at
						// the last item.
						isBottomListIsShow = true;
					}
				}
			}
		});

		// 扩展额外配置
		setView(view);
		// 初始化完成，就刷新
		update();
	}

	/**
	 * Written by the scroll listener on every scroll and read again when scrolling stops.
	 */
	public int lastVisibleItem;
	public int firstVisibleItem;
	/** 当前到达页面底部是否显示了 */
	public boolean isBottomListIsShow = true;

	// ------------------------------------------------------------------------------------------------------------------------

	/** 设置自定义空间 */
	public abstract void setView(View view);

	/** 重新获取数据列表 */
	public abstract void update();

	/** 获取数据高级适配适配器 */
	public abstract RecyclerView.Adapter getRecyclerViewAdapter();

	/** 设置分割线颜色，为空则为默认（#eeeeee） */
	public abstract String getRecyclerViewDividerColor();

	/** 设置分割线高度 */
	public abstract int getRecyclerViewDividerHeight();

	// ------------------------------------------------------------------------------------------------------------------------
	// 复杂监听配置
	// ------------------------------------------------------------------------------------------------------------------------
	/** 是否是分页列表，不是的话就关闭上拉加载 */
	public boolean getIsPageList() {
		// Returns false, so the scroll listener never triggers update unless a subclass overrides
		// this.
		return false;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	// 刷新条
	// ------------------------------------------------------------------------------------------------------------------------
	/** 监听刷新 */
	public void setSwipeRefreshLayoutListener(SwipeRefreshLayout.OnRefreshListener listener) {
		// srfl is null until initView runs, so earlier calls are ignored; a listener set here
		// replaces the one initView installed that calls update.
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
			// The swipe spinner is stopped in both cases; the busy state is shown through showLoad
			// or hideLoad instead.
			srfl.setRefreshing(false);// 终止刷新条刷新
		}
		if (value) {
			showLoad();
		} else {
			hideLoad();
		}
	}
}
