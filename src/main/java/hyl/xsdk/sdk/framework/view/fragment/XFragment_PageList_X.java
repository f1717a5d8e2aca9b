/*
 * Loads a RecyclerView list one page at a time. Pull-to-refresh restarts from page 0. A scroll
 * listener, attached by each layout setter, tracks the last visible position and calls update when
 * scrolling stops at the final item. update advances PageIndex and asks the subclass for that page
 * through updateOfPage. setXListData stores the page index and total page count it is given, and
 * these set the bounds for the next update. Once PageIndex reaches PageCount, update only shows a
 * toast, once per arrival at the bottom.
 */
package hyl.xsdk.sdk.framework.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * 
 * 
 * 带数据上拉，下拉加载，重写RecycleView滑动监听机制，支持线性布局/网格布局/StaggeredGrid布局，可以带刷新功能
 * 
 * */
public abstract class XFragment_PageList_X<T> extends XFragment_RecyclerView_X<T> {
	public int PageIndex = 0;// 当前的页面索引
	public int PageCount = 1;// 总页数

	/** 最后一个可见item的位置 */
	public int lastVisibleItem;

	/** 当前到达页面底部是否显示了 */
	public boolean isBottomListIsShow = true;

	@Override
	public void setView(View view) {
		// Replaces the listener the base class installed in initView, so a pull restarts from the
		// first page instead of continuing from the current one; the spinner is stopped at once.
		srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				srfl.setRefreshing(false);
				restartToGetFristPage();
			}
		});
		initializeView();
	}

	public abstract void initializeView();

	// -------------------------------------------------------------------------------
	// 上拉下拉加载数据部分代码
	// -------------------------------------------------------------------------------
	// 更新数据
	public abstract void updateOfPage(int page);

	@Override
	public void setLinearToRecyclerView(int orientation, int dividerHeight, String dividerColor) {
		super.setLinearToRecyclerView(orientation, dividerHeight, dividerColor);
		// The bottom-detecting scroll listener is only attached when one of these layout setters
		// runs.
		setRecyclerViewScrollListener();

	}

	@Override
	public void setGridToRecyclerView(int spanCount, int dividerHeight, boolean includeEdge, boolean flag) {
		super.setGridToRecyclerView(spanCount, dividerHeight, includeEdge, flag);
		setRecyclerViewScrollListener();
	}

	@Override
	public void setStaggeredGridToRecyclerView(int spanCount, int orientation) {
		super.setStaggeredGridToRecyclerView(spanCount, orientation);
		setRecyclerViewScrollListener();
	}

	/** 添加自定义的滑动到底部事件监听器 */
	private void setRecyclerViewScrollListener() {
		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// 获取最后一个可见view的位置
				if (layoutManager instanceof LinearLayoutManager) {
					lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
				} else if (layoutManager instanceof GridLayoutManager) {
					lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
				} else if (layoutManager instanceof StaggeredGridLayoutManager) { // 瀑布布局
					int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
					((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(into);
					lastVisibleItem = findMax(into);
				}
			}

			/** 在流式布局中，最后一个可见view的位置 */
			private int findMax(int[] into) {
				// Picks the furthest last-visible position across spans, e.g. spans reporting [7,
				// 9] give 9; at least one span is required.
				int max = into[0];
				for (int value : into) {
					if (value > max)
						max = value;
				}
				return max;
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (adapter != null) {
					// The end is reached when the last visible position is the final adapter
					// index: with 20 items, lastVisibleItem 19 gives 19 + 1 == 20 and triggers
					// update.
					if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
						update();
					}
					// 未到达页面底部，重置底部提示标记
					else if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 != adapter.getItemCount()) {
						isBottomListIsShow = true;
					}
				}
			}
		});
	}

	/** 刷新 */
	@Override
	public void update() {
		// 是第一页的数据
		if (PageIndex == 0) {
			PageCount = 1;
		}

		// 还有更多的数据
		if (PageIndex < PageCount) {
			showLoad();
			PageIndex++;
			isBottomListIsShow = true;
			updateOfPage(PageIndex);
		}
		// 没有更多的数据了
		else if (isBottomListIsShow) {
			isBottomListIsShow = false;
			toast("没有更多数据.");
		}
	}

	/** 设置新获取的分页数据 */
	public void setXListData(int pageIndex, int pageCount, List<T> data) {
		PageIndex = pageIndex;
		PageCount = pageCount;
		// Any later page index appends after the rows already held.
		if (pageIndex == 1 || pageIndex == 0) {// 0 和 1 都视为第一页，清空旧数据
			listData.clear();
		}
		if (data != null) {
			listData.addAll(data);
		}

		// adapter is the one returned by getRecyclerViewAdapter and must be non-null here.
		adapter.notifyDataSetChanged();
	}

	/** 重置到索引页，重新获取数据 */
	public void restartToGetFristPage() {
		// With PageIndex at 0, update resets PageCount to 1 and requests page 1.
		PageIndex = 0;// 顺带把索引重置。
		update();
	}

	// =================================================================

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		// Returns no adapter here; the scroll listener skips its bottom check while adapter is
		// null.
		return null;
	}

	@Override
	public int[] getOnClickListenerViewIds() {
		return new int[] {};
	}

}
