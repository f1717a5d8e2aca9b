/*
 * Lets the user pick one promotion plan from a list passed in the host activity's intent, then
 * saves that choice. onCreate reads the plans, shopCartId and memberId from the intent, and
 * onViewCreated seeds the isChoose map from each plan's current flag. The map is shared with
 * EditPreferntiaAdapter, so a click only needs to update the map and refresh. Submitting sends a
 * cart plan update when shopCartId is present and an order plan confirmation otherwise; either
 * success returns RESULT_OK to the caller and closes the activity.
 */
package com.talvonia.tryshopping.ui.shopcart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.shopcart.EditPreferentiaItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartConfirmRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartUpdatePlanRequest;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartConfirmResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartUpdatePlanResponse;
import com.talvonia.tryshopping.ui.base.ItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditpreferntiaFragment extends ItemListFragment<EditPreferentiaItemBean, ListView> {
    public static EditpreferntiaFragment newInstance() {

        Bundle args = new Bundle();

        EditpreferntiaFragment fragment = new EditpreferntiaFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getContentView() {
        return R.layout.fragment_editpreferntia;
    }
    private List<EditPreferentiaItemBean> plans;
    private String shopCartId;
    TextView tvSubmit;
    /**
     * Position-keyed selection shared by reference with the adapter; it must hold one entry per
     * plan before rows are drawn.
     */
    public Map<Integer,Boolean> isChoose = new HashMap<>();
    /**
     * The plan sent on submit; it stays null if no plan is current and none is clicked.
     */
    private String planId;
    private String memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry "plans", because onViewCreated iterates the list without a null
        // check.
        plans = (List<EditPreferentiaItemBean>) getActivity().getIntent().getSerializableExtra("plans");
        shopCartId = getActivity().getIntent().getStringExtra("shopCartId");
        memberId = getActivity().getIntent().getStringExtra("memberId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < plans.size() ; i++) {
            // Each plan needs a non-null current flag; if several are "Y", all of them are ticked
            // and planId keeps the last one.
            if (plans.get(i).getIsCurrent().equals("Y")){
                isChoose.put(i,true);
                planId = plans.get(i).getPlanId();
            }else{
                isChoose.put(i,false);
            }
        }
        setData(plans);
    }
    @Override
    protected SingleTypeAdapter<EditPreferentiaItemBean> createAdapter(List<EditPreferentiaItemBean> items) {
        // Rows arrive through setData, and the adapter reads the selection from the shared
        // isChoose map.
        return new EditPreferntiaAdapter(activity,isChoose);
    }

    @Override
    public void onListItemClick(int position, EditPreferentiaItemBean item) {
        super.onListItemClick(position, item);
        planId = item.getPlanId();
        // Clearing every entry before setting the clicked one keeps exactly one plan ticked.
        for (int i = 0; i < plans.size() ; i++) {
            isChoose.put(i,false);
        }
        isChoose.put(position,true);
        notifyDataSetChanged();
        setData(plans);
    }
    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        int margin10 = DisplayUtil.dip2px(10);
        // 10dp side padding and 48dp bottom padding around the list.
        listView.setPadding(margin10,0,margin10,DisplayUtil.dip2px(48));
    }

    /**
     * Connected to tv_submit through the view binder; chooses the request by whether a cart id
     * came in the intent.
     */
    public void onClick() {
        if (StringUtil.isNotEmpty(shopCartId)){
            new ShopCartUpdatePlanTask().send();//购物车走的，修改购物车计划
        }else{
            new ShopCartConfirmTask().send();//从订单点进来的，确认订单计划
        }

    }
    private  class ShopCartUpdatePlanTask extends AsyncHttpTask<ShopCartUpdatePlanResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ShopCartUpdatePlanResponse response) {
            // Skips setting the result when isFinishing() reports true.
            if (isFinishing()) return;
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartUpdatePlanRequest(shopCartId,planId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
    private  class ShopCartConfirmTask extends AsyncHttpTask<ShopCartConfirmResponse> {



        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onStart() {
            showLoading();

        }

        @Override
        public void onNormal(ShopCartConfirmResponse response) {
            if (isFinishing()) return;
            // The confirm path also returns the chosen planId under "planId", which the cart path
            // does not.
            getActivity().setResult(Activity.RESULT_OK,new Intent().putExtra("planId",planId));
            getActivity().finish();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartConfirmRequest(memberId,planId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
