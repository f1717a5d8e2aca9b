/*
 * ItemTouchHelper callback that lets a user long-press drag and swipe the rows of an
 * X2Adapter_RecyclerView whose body rows are backed by listData, with header rows before them and
 * footer rows after them. Adapter position minus getHeadersCount() gives the listData index.
 * Header and footer rows cannot be dragged or swiped, and cannot be a drop target. The optional
 * interceptor can veto drag, swipe and each move by list index, receives swipe events, and is told
 * from clearView when an interaction ends. The allowed directions depend on the layout manager.
 */
package hyl.xsdk.sdk.framework.view.support.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.support.adapter.X2Adapter_RecyclerView;

import java.util.Collections;
import java.util.List;

public class XRecycleView_ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public X2Adapter_RecyclerView adapter;
    /**
     * Must be the list the adapter shows: onMove reorders it in place, and its size marks where
     * footer rows begin.
     */
    public List<?> listData;
    public boolean enableDrag;
    public boolean enableSwipe;
    public XInterceptor_RecyclerViewItemTouchOnMoveOnSwipe interceptor;

    public XRecycleView_ItemTouchHelperCallback(X2Adapter_RecyclerView adapter, List<?> listData, XInterceptor_RecyclerViewItemTouchOnMoveOnSwipe interceptor) {
        // Drag and swipe both start enabled.
        this.enableDrag = true;
        this.enableSwipe = true;
        this.adapter = adapter;
        this.listData=listData;
        this.interceptor=interceptor;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //允许拖动的方向
        int dragFlags = 0;
        //允许侧滑的方向
        int swipeFlags = 0;
        RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager; a grid gets
        // drag in all four directions and no swipe.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation=((LinearLayoutManager) layoutManager).getOrientation();
            // A vertical list drags along its axis and swipes across it; a horizontal list swaps
            // the two.
            if (orientation == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }else{
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

        }
        // Example: with 2 headers, adapter positions 0 and 1 are header rows.
        if(adapter.getHeadersCount()!=0&&viewHolder.getAdapterPosition()<adapter.getHeadersCount()){
            L.sdk("---recyclerView头部view不能被拖动和滑动");
            dragFlags=0;
            swipeFlags=0;
        }
        // Example: with 2 headers and 5 items, adapter positions 7 and up are footer rows.
        if(adapter.getFootersCount()!=0&&viewHolder.getAdapterPosition()>=adapter.getHeadersCount()+listData.size()){
            L.sdk("---recyclerView底部view不能被拖动和滑动");
            dragFlags=0;
            swipeFlags=0;
        }
        if(interceptor!=null){
            // The interceptor gets list indexes, so its checks ignore the header offset.
            int listIndex=viewHolder.getAdapterPosition()-adapter.getHeadersCount();
            if(!interceptor.isListItemCanDrag(listIndex)){
                dragFlags=0;
            }
            if(!interceptor.isListItemCanSwipe(listIndex)){
                swipeFlags=0;
            }
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // A null listData refuses every move.
        if(listData==null)return false;
        if (adapter.getHeadersCount()!=0&&viewHolder.getAdapterPosition()<adapter.getHeadersCount()){
            return false;
        }
        if(adapter.getFootersCount()!=0&&viewHolder.getAdapterPosition()>=adapter.getHeadersCount()+listData.size()){
            return false;
        }
        // listData is moved with the same header offset, so the data order follows the rows that
        // ItemTouchHelper moves.
        int fromPosition=viewHolder.getAdapterPosition()-adapter.getHeadersCount();
        int toPosition=target.getAdapterPosition()-adapter.getHeadersCount();
        //目标位置不能是头部或底部view
        if(adapter.getHeadersCount()!=0||adapter.getFootersCount()!=0){
            if(target.getAdapterPosition()<adapter.getHeadersCount()){
                return false;
            }
            if(target.getAdapterPosition()>=adapter.getHeadersCount()+listData.size()){
                return false;
            }
        }
        if(interceptor!=null){
            if(!interceptor.isListItemCanMoveToTheListPosition(fromPosition,toPosition)){
                return false;
            }
        }
        //交换数据
        if (fromPosition < toPosition) {
            Collections.rotate(listData.subList(fromPosition, toPosition + 1), -1);
        } else {
            // Moving from 3 to 1 rotates [B,C,D] by 1 to give [A,D,B,C].
            Collections.rotate(listData.subList(toPosition, fromPosition + 1), 1);
        }
        //更新UI
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());

        // Returning true tells ItemTouchHelper the move was applied, so it can continue the drag
        // from the new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Without an interceptor a swipe changes neither listData nor the adapter.
        if(interceptor!=null) {
            if(listData==null)return ;
            if (adapter.getHeadersCount()!=0&&viewHolder.getAdapterPosition()<adapter.getHeadersCount()){
                return ;
            }
            if(adapter.getFootersCount()!=0&&viewHolder.getAdapterPosition()>=adapter.getHeadersCount()+listData.size()){
                return ;
            }
            int listIndex = viewHolder.getAdapterPosition() - adapter.getHeadersCount();
            interceptor.listItemOnSwipe(listIndex, direction);

        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The super call restores the row view's default state; the interceptor is told after both
        // drags and swipes.
        super.clearView(recyclerView, viewHolder);
        if(interceptor!=null) {
            interceptor.listItemDragFinish();
        }
    }

    /**
     * Only controls whether a long press starts a drag; getMovementFlags still decides the
     * directions.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        //是否可拖拽
        return enableDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        //是否可滑动
        return enableSwipe;
    }


}
