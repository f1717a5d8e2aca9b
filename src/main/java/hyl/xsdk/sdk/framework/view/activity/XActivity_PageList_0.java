/*
 * Drives zero-based paged loading on top of the RecyclerView activity. update() decides whether to
 * fetch the first page, fetch the next page or stop, and passes the index to updateOfPage(). The
 * subclass reports back through setXListData(), which stores the index and total page count that
 * the next update() reads. Because getIsPageList() returns true, the parent's idle-scroll listener
 * calls update() at the end of the list, and pull-to-refresh restarts from page 0.
 */
package hyl.xsdk.sdk.framework.view.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

/**
 * Activity：分页列表基类（含下拉刷新）
 *
 * 注意：1、页数从【0】开始计数
 *
 * @param <T>
 */
public abstract class XActivity_PageList_0<T> extends XActivity_RecyclerView<T> {

    /**更新界面传回的参数（调用setXListData方法时自动赋值）*********/
    public  int PageIndex=0;
    /**
     * PageIndex 0 together with PageCount -1 means no page has arrived yet, and update() uses that
     * pair to detect the first load.
     */
    public  int PageCount=-1;

    /**
     * 设置布局（必须实现）
     */
    public abstract void initializeView();

    /**
     * 获取指定分页的数据（必须实现）
     * @param PageIndex  数据分页索引
     */
    public abstract void updateOfPage(int PageIndex);

    /**
     * 设置分页数据并刷新列表（需在主线程中调用）
     */
    public  void setXListData(int PageIndex_2,int PageCount_2,List<T> listData_2){

        /**必须先赋值，因为要判断是否要加载更多数据*/
        PageIndex=PageIndex_2;
        PageCount=PageCount_2;

        /**进行加载操作**************/
        /**注意：初始化（下拉刷新）时，必须清空一次listData*/
        if(PageIndex_2==0){
            listData.clear();
        }

        /**list增加数组（分页加载的操作）************/
        if(listData_2!=null){
            listData.addAll(listData_2);
        }

        /**刷新控件**************/
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setView() {

        /**1、初始化需使用swipe或者drawer的view************/
        srfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // Replaces the listener the parent set in initView(), so a pull resets paging instead
            // of only calling update().
            @Override
            public void onRefresh() {
                srfl.setRefreshing(false);
                restartToGetFristPage();
            }
        });

        /**2、初始化全部view************/
        initializeView();
    }

    @Override
    public void update() {

        if(PageIndex==0&&PageCount==-1){//第一次加载数据
            showLoad();
            isBottomListIsShow=true;
        }else if(PageIndex>=PageCount-1){//到达最后一页
            if(isBottomListIsShow){
                isBottomListIsShow=false;
                toast("没有更多数据.");
            }
            return;
        }else{//继续加载
            showLoad();
            // The index moves forward before any data arrives, and setXListData() later overwrites
            // it with the index the subclass reports.
            PageIndex++;
        }

        updateOfPage(PageIndex);
    }

    /**
     * 重新开始
     *
     * 注意：此时不能清空listData，因为要下一次更新才能清空
     */
    public  void restartToGetFristPage(){
        PageIndex=0;
        PageCount=-1;
        update();
    }

    @Override
    public boolean getIsPageList() {
        return true;
    }
}
