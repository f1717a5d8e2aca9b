/*
 * Loads a list of gift items, lets the user toggle each row and submits the chosen ids. Creating
 * the view sends the load task, which marks every position unselected in isChoose before passing
 * the data to the list. Tapping a row flips its flag and adds or removes its id in shopCartIds,
 * and the adapter reads the same map to draw its icons. The submit click sends shopCartIds in a
 * confirm request and, on success, finishes the host activity with RESULT_OK.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.TrunGiftItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TrunGiftRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TurnGiftConfrimRequest;
import com.talvonia.tryshopping.entity.response.shopcart.TrunGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.TurnGiftConfrimResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrunGiftIndexFragment extends ItemListFragment<TrunGiftItemBean, ListView> {
    /**
     * Ids of the selected items in tap order, sent as they stand by the confirm request.
     */
    private List<String> shopCartIds = new ArrayList<>();
    /**
     * Shared with the adapter by reference, and filled with false for each position before
     * setData.
     */
    public Map<Integer, Boolean> isChoose = new HashMap<>();
    public static TrunGiftIndexFragment newInstance() {
        Bundle bundle = new Bundle();
        TrunGiftIndexFragment fragment = new TrunGiftIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the view exists, so the list can be filled when the response
        // arrives.
        new TrunGiftIndexTask().send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views that ButterKnife bound to this fragment.
        ButterKnife.unbind(this);
    }

    @Override
    protected SingleTypeAdapter<TrunGiftItemBean> createAdapter(List<TrunGiftItemBean> items) {
        return new TrunGiftIndexAdapter(activity,isChoose);
    }

    @Override
    public void onListItemClick(int position, TrunGiftItemBean bean) {
        super.onListItemClick(position, bean);
        // Relies on the load task having put a flag for every position.
        if (isChoose.get(position)){
            isChoose.put(position,false);
            // Removes the first id equal to this bean's id.
            shopCartIds.remove(bean.getId());
        }else{
            shopCartIds.add(bean.getId());
            isChoose.put(position,true);
        }
        // Redraws the rows so the adapter picks up the new icon.
        notifyDataSetChanged();
    }

    @Override
    public void configListView(ListView absListView) {
        super.configListView(absListView);
        int padding = DisplayUtil.dip2px(16);
        // Adds 16dp of padding on both sides and 48dp at the bottom.
        absListView.setPadding(padding,0,padding,DisplayUtil.dip2px(48));
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_trun_gift_index;
    }

    /**
     * Reached through the view binder when tv_submit is clicked.
     */
    public void onClick(){
        new TrunGiftConfrimTask().send();
    }

    private class TrunGiftIndexTask extends AsyncHttpTask<TrunGiftResponse> {
        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }

        @Override
        public void onNormal(TrunGiftResponse response) {
            // Skips UI work when the activity is already closing.
            if (isFinishing())
                return;
            // For example, three items give keys 0, 1 and 2, all set to false.
            for (int i = 0,size=response.getDataLine().size(); i <size ; i++) {
                isChoose.put(i,false);
            }
            setData(response.getDataLine());
        }

        @Override
        protected BaseRequest getRequest() {
            return new TrunGiftRequest();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class TrunGiftConfrimTask extends AsyncHttpTask<TurnGiftConfrimResponse> {
        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dismissLoading();
        }

        @Override
        public void onNormal(TurnGiftConfrimResponse response) {
            if (isFinishing())
                return;
            // Sets RESULT_OK as the activity's result before finishing it.
            getActivity().setResult(getActivity().RESULT_OK);
            getActivity().finish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Carries the shopCartIds list of selected ids.
            return new TurnGiftConfrimRequest(shopCartIds);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
