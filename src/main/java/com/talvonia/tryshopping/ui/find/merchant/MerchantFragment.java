/*
 * Shows a paged list of merchant posts for one category and lets the user like them and open their
 * details. ListTask loads the first page and replaces the list. MoreListTask appends the next
 * page, RefreshListTask runs on pull-to-refresh, and RListTask silently reloads after a detail
 * page returns RESULT_OK. Like buttons in the rows call ZanTask with the post id stored in the
 * button's tag; after a like succeeds the first page is loaded again.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MerchantBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantRequest;
import com.talvonia.tryshopping.entity.request.mine.ZanRequest;
import com.talvonia.tryshopping.entity.response.ZanResponse;
import com.talvonia.tryshopping.entity.response.find.MerchantResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 商家圈子
 */
public class MerchantFragment extends PageItemListFragment<MerchantBean, ListView> {


    @Override
    protected int getContentView() {
        return R.layout.init_item_list_common;
    }

    @Override
    protected SingleTypeAdapter<MerchantBean> createAdapter(List<MerchantBean> items) {
        return new MerchantAdapter(activity,listener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The "code" argument must be set, as newInstance does; without arguments getArguments()
        // returns null and this line throws. typeCode is read here, before ListTask sends, because
        // its request is built from typeCode.
        typeCode=getArguments().getString("code");
        new ListTask().send();
        // refresh is filled by the view binder, so it is only usable from this point in the
        // lifecycle.
        refresh.setOnRefreshListener(res);
    }
    SwipeRefreshLayout refresh;

    private SwipeRefreshLayout.OnRefreshListener res=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            new RefreshListTask().send();
        }
    };



    //重新配置ListView可在此扩展，但父类的配置必须调用不能删除
    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    //列表项点击事件
    @Override
    public void onListItemClick(int position, MerchantBean itemEntity) {
        super.onListItemClick(position, itemEntity);
        // Requesting a result lets onActivityResult reload the list when the detail page closes
        // with RESULT_OK.
        startActivityForResult(MerchantDetailActivity.createIntent(activity, itemEntity.getFid()), DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or other results leave the list as it is; only RESULT_OK with the DETAIL code
        // reloads it.
        if (resultCode!=Activity.RESULT_OK)
            return;
        if (requestCode == DETAIL) {
            new RListTask().send();
        }
    }

    /**
     * Empty onStart and onFinish without super calls mean no loading view is shown or dismissed,
     * so the reload after the detail page happens quietly.
     */
    private class RListTask extends ListTask{
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }
    }


    //处理加载更多数据的操作
    @Override
    public void loadMoreTask() {
        new MoreListTask().send();
    }

    //--------------------------非基类信息----------------------------------------------------------
    public static MerchantFragment newInstance(String string) {
        Bundle args = new Bundle();
        args.putString("code", string);
        MerchantFragment newsFragment = new MerchantFragment();
        newsFragment.setArguments(args);
        return newsFragment;
    }
    private String typeCode;//商家种类
    /**
     * Request code used to recognize results coming back from MerchantDetailActivity.
     */
    private final int DETAIL=1000;//详情

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must hold the post id as a String; any other tag type makes
            // this cast throw ClassCastException.
            new ZanTask((String) v.getTag()).send();
        }
    };

    public class ZanTask extends AsyncHttpTask<ZanResponse> {
        private String mcId;

        public ZanTask(String mcId) {
            this.mcId = mcId;
        }

        @Override
        public void onNormal(ZanResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;
            toast("操作成功");
            // The first page is loaded again, showing the loading view and resetting the page
            // index, so the updated like state appears.
            new ListTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ZanRequest(mcId);
        }


        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    //加载列表信息
    private class ListTask extends AsyncHttpTask<MerchantResponse> {

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
        @Override
        public void onNormal(MerchantResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            MerchantRequest request = new MerchantRequest(typeCode);
            // resetPageIndex starts paging again from the first page, and setData then replaces
            // the whole list rather than adding to it.
            request.setPageIndex(resetPageIndex());
            return request;
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    //加载更多
    private class MoreListTask extends AsyncHttpTask<MerchantResponse> {
        @Override
        public void onFinish() {
            // Ends the load-more state so the next loadMoreTask can run.
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(MerchantResponse response) {
            super.onNormal(response);
            if (isFinishing())
                return;
            addData(response.getDataLine());
            // Records from the response whether another page exists, which decides whether further
            // loadMoreTask calls follow.
            updateHaveNextStatus(response);
        }

        @Override
        protected BaseRequest getRequest() {
            MerchantRequest request = new MerchantRequest(typeCode);
            // getPageIndex continues from the current page; the appended rows go after the rows
            // already shown.
            request.setPageIndex(getPageIndex());
            return request;
        }
        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    /**
     * Keeps ListTask's loading view and ends by stopping the swipe spinner as well as dismissing
     * the loading view.
     */
    private class RefreshListTask extends ListTask{
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            refresh.setRefreshing(false);
        }
    }
}
