/*
 * Sets up a RecyclerView as a linear list, a grid or a staggered grid. Each setup call sets fixed
 * size, a DefaultItemAnimator, the layout manager and the adapter given to the constructor. The
 * constructors only find the RecyclerView and store the adapter, so one of the setup methods must
 * follow before anything is applied. The linear and grid managers are anonymous subclasses that
 * read isDefaultCanScroll on every scroll query, so setDefaultCanScroll still works after setup;
 * the staggered grid does not read the flag.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 简单使用RecyclerView的设置<br>
 */

public class XRecyclerViewHelper {
	public GridLayoutManager gridLayoutManager;
	public LinearLayoutManager linearLayoutManager;
	public StaggeredGridLayoutManager staggeredGridLayoutManager;
	public Context context;
	public RecyclerView recyclerView;
	public RecyclerView.Adapter adapter;
	//默认可滑动,外部设置为false时将不能滑动
	public boolean isDefaultCanScroll=true;
	/**
	 * Read at each scroll query by the linear and grid managers, so no rebuild is needed after a
	 * change.
	 */
	public void setDefaultCanScroll(boolean defaultCanScroll) {
		isDefaultCanScroll = defaultCanScroll;
	}

	/**
	 * 设置RecyclerView的参数等
	 * 
	 * @param activity
	 * @param rid
	 *            RecyclerView的id
	 * @param adapter
	 */
	public XRecyclerViewHelper(Activity activity,int rid,RecyclerView.Adapter adapter){
		this.context=activity;
		// The id must name a RecyclerView in the activity's current layout; findViewById returns
		// null otherwise.
		recyclerView=(RecyclerView) activity.findViewById(rid);
		this.adapter=adapter;
	}
	public XRecyclerViewHelper(Context context,RecyclerView recyclerView,RecyclerView.Adapter adapter){
		this.context=context;
		this.recyclerView=recyclerView;
		this.adapter=adapter;
	}
	public XRecyclerViewHelper(View view,int rid,RecyclerView.Adapter adapter){
		this.context=view.getContext();
		recyclerView=(RecyclerView) view.findViewById(rid);
		this.adapter=adapter;
	}

	/**
	 * 
	 * @param orientation
	 *            横向还是纵向
	 * @param dividerHeight
	 *            分隔线高度
	 * @param dividerColor
	 *            分隔线颜色
	 */
	public XRecyclerViewHelper setLinearToRecyclerView(int orientation,int dividerHeight,String dividerColor){
		// Tells RecyclerView that adapter changes do not alter the RecyclerView's own size.
		recyclerView.setHasFixedSize(true);
		linearLayoutManager=new LinearLayoutManager(context){
			@Override
			public boolean canScrollHorizontally() {
				// Scrolls only along the manager's orientation, and only while isDefaultCanScroll
				// is true.
				return isDefaultCanScroll && getOrientation() == LinearLayoutManager.HORIZONTAL;
			}
			@Override
			public boolean canScrollVertically() {
				return isDefaultCanScroll && getOrientation() == LinearLayoutManager.VERTICAL;
			}
		};
		linearLayoutManager.setOrientation(orientation);
		recyclerView.setLayoutManager(linearLayoutManager);
		//设置item的动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		//设置分隔线和分隔线颜色
		if(TextUtils.isEmpty(dividerColor)){
			recyclerView.addItemDecoration(new XRecyclerView_DividerLinear_ItemDecoration(
		        context, orientation,
				dividerHeight,Color.parseColor("#eeeeee")));
		}else{
			recyclerView.addItemDecoration(new XRecyclerView_DividerLinear_ItemDecoration(
			        context, orientation,
					dividerHeight,Color.parseColor(dividerColor)));
		}
		recyclerView.setAdapter(adapter);
		// Returns this for chaining, unlike the grid and staggered setups.
		return this;
	}

	/**
	 * 
	 * @param spanCount
	 *            网格的列数
	 * @param orientation
	 *            横向还是纵向
	 * @param hasDivider
	 *            是否要分隔线
	 */
	public void setGridToRecyclerView(int spanCount,int orientation,boolean hasDivider,boolean reverseLayout){
		recyclerView.setHasFixedSize(true);
		// With reverseLayout true, items are laid out from the end instead of the start.
		gridLayoutManager=new GridLayoutManager(context, spanCount, orientation, reverseLayout){
			@Override
			public boolean canScrollHorizontally() {
				return isDefaultCanScroll && getOrientation() == GridLayoutManager.HORIZONTAL;
			}
			@Override
			public boolean canScrollVertically() {
				return isDefaultCanScroll && getOrientation() == GridLayoutManager.VERTICAL;
			}
		};
		recyclerView.setLayoutManager(gridLayoutManager);
		//设置item的动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		//设置分隔线
		if(hasDivider)
		recyclerView.addItemDecoration(new XRecyclerView_DividerGrid_ItemDecoration(context));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 
	 * @param spanCount
	 *            网格的列数
	 * @param orientation
	 *            横向还是纵向
	 */
	public void setStaggeredGridToRecyclerView(int spanCount,int orientation){
		recyclerView.setHasFixedSize(true);
		// No scroll override here, so the staggered layout always scrolls along its orientation.
		staggeredGridLayoutManager=new StaggeredGridLayoutManager(spanCount, orientation);
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		//设置item的动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(adapter);
	}

}
