/*
 * Loads the sub-types under one parent ID from the server and lets the user pick one.
 * onViewCreated reads the parent ID and sends GoodsTypeTask. The task shows a loading view, fills
 * the list from the response's data line, and hides the loading view when done. A tap returns the
 * chosen GoodsTypeBean to the host activity as the "item" extra with RESULT_OK and finishes it.
 */
package com.talvonia.tryshopping.ui.manage.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talvonia.tryshopping.entity.model.goods.GoodsTypeBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsSubTypeRequest;
import com.talvonia.tryshopping.entity.response.goods.GoodsSubTypeResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.List;

public class GoodsSubTypeFragment extends ItemListFragment<GoodsTypeBean,ListView>{

    private String parentID;

    public static GoodsSubTypeFragment newInstance(String parentID){
        Bundle bundle = new Bundle();
        bundle.putString("parentID", parentID);
        GoodsSubTypeFragment fragment = new GoodsSubTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parentID must be read before the task is sent, because getRequest builds the request
        // from it; without arguments it stays null.
        if (getArguments() != null) {
            parentID = getArguments().getString("parentID");
        }
        new GoodsTypeTask().send();
    }

    @Override
    protected SingleTypeAdapter<GoodsTypeBean> createAdapter(List<GoodsTypeBean> list) {
        return new GoodsSubTypeAdapter(activity);
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int HD = DisplayUtil.dip2px(8f);
        listView.setPadding(HD,0,HD,0);
    }

    @Override
    public void onListItemClick(int position, GoodsTypeBean item) {
        super.onListItemClick(position, item);
        Intent intent = new Intent()
                .putExtra("item", item);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    public class GoodsTypeTask extends AsyncHttpTask<GoodsSubTypeResponse>{

        @Override
        public void onStart() {
            // The loading view stays up until onFinish dismisses it.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(GoodsSubTypeResponse goodsSubTypeResponse) {
            // A response that arrives after the activity has begun finishing is dropped.
            if(isFinishing()){
                return;
            }
            setData(goodsSubTypeResponse.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new GoodsSubTypeRequest(parentID);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
