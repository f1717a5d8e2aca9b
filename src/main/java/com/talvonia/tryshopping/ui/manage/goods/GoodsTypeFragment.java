/*
 * Shows goods types fetched from the server as a picker and hands the tapped one back to the host
 * activity. onViewCreated sends a GoodsTypeTask, which shows a loading view while the request
 * runs, passes the response's data to setData, and dismisses the loading view when it ends. A tap
 * puts that bean in a RESULT_OK intent and finishes the activity.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.goods.GoodsTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsTypeRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsTypeResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

/**
 * 选择商品类型
 */
public class GoodsTypeFragment extends ItemListFragment<GoodsTypeBean, ListView> {


    public static GoodsTypeFragment newInstance() {
        Bundle args = new Bundle();
        GoodsTypeFragment fragment = new GoodsTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new request is sent each time the view is created, so recreating the view fetches the
        // types again.
        new GoodsTypeTask().send();
    }



    @Override
    protected SingleTypeAdapter<GoodsTypeBean> createAdapter(List<GoodsTypeBean> items) {
        return new GoodsTypeAdapter(activity);
    }

    @Override
    public void configListView(ListView view) {
        super.configListView(view);
        int padding = DisplayUtil.dip2px(8);
        view.setPadding(padding, 0, padding, 0);
    }


    @Override
    public void onListItemClick(int position, GoodsTypeBean item) {
        super.onListItemClick(position, item);
        // The caller reads the chosen bean from the result intent under the key "item"; finishing
        // right away means a single tap ends the selection.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("item", item));
        activity.finish();
    }


    /**
     * 获取商品类型
     */
    public class GoodsTypeTask extends AsyncHttpTask<GoodsTypeResponse> {

        @Override
        public void onStart() {
            GoodsTypeFragment.this.showLoadDataView();
        }

        @Override
        public void onFinish() {
            GoodsTypeFragment.this.dismissLoading();
        }

        @Override
        public void onNormal(GoodsTypeResponse resp) {
            // Skips setData when isFinishing() reports true, so a late response does not touch a
            // screen that is closing.
            if (GoodsTypeFragment.this.isFinishing()) return;

            GoodsTypeFragment.this.setData(resp.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsTypeRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return GoodsTypeFragment.this.activity;
        }
    }


}
