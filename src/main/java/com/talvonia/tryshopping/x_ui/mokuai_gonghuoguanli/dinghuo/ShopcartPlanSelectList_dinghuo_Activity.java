/*
 * Shows a list of promotion plans, either for one shopping-cart item or for the whole order, and
 * lets the user choose one and submit it. The mode comes from intent extra "0" and is stored in
 * tag by setView, which must run before update and the submit click because both branch on that
 * field. update fills the shared list and refreshes the adapter. Item clicks move the single
 * boolCurrent mark. Submit sends the marked plan's planId and projectId, broadcasts an update
 * action and closes the screen.
 */
package com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Bean_Data_list_shoppingcartItemPromotionPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartItemPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_listShoppingcartOrderPromotionPlanForDinghuo;
import com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.shoppingcart_dinghuo.Response_updateShoppingcartPromotionPlanForDinghuo;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Page_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopcartPlanSelectList_dinghuo_Activity extends XBaseRecyclerViewActivity {

    /**
     * Mode selector: "购物车" uses the item-level calls and "确认订单" uses the order-level calls; any
     * other value leaves the list empty.
     */
    String tag;
    /**
     * Set only in "购物车" mode, otherwise null; both values are passed to the item-level list call
     * and update call.
     */
    String itemKey, mainSpecId;
    /**
     * The adapter is built around this same instance, so callbacks must clear and refill it in
     * place; assigning a new list would leave the adapter rendering the old one.
     */
    List<Bean_Data_list_shoppingcartItemPromotionPlan> list = new ArrayList<>();

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        // Extras "1" and "2" are read only when tag matches, so in order mode the item keys stay
        // null even if the caller sent them.
        tag = getIntent().getStringExtra("0");
        if ("购物车".equals(tag)) {
            itemKey = getIntent().getStringExtra("1");
            mainSpecId = getIntent().getStringExtra("2");
        }
        // The default title bar is replaced by the inflated translucent top bar added below.
        setXTitleBar_Hide();
        View view1 = api.getView(activity, R.layout.c_topbar_select_translucency);
        // Both close icons lead to the same finish() branch in onClick.
        view1.findViewById(R.id.iv_close1).setOnClickListener(this);
        view1.findViewById(R.id.iv_close2).setOnClickListener(this);
        ((TextView) view1.findViewById(R.id.tv_topbar_title)).setText("修改优惠");
        layout_topbar.addView(view1);

        View view2 = api.getView(activity, R.layout.common_bottombar);
        // The submit button is handled in onClick, which finds the marked plan.
        view2.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view2);
        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void update() {
        if ("购物车".equals(tag)) {
            apii.listShoppingcartItemPromotionPlanForDinghuo(activity, itemKey, mainSpecId, new XResponseListener2<Response_listShoppingcartItemPromotionPlanForDinghuo>() {
                @Override
                public void succeed(Response_listShoppingcartItemPromotionPlanForDinghuo response, Map<String, String> headers) {
                    // The refresh spinner is stopped on success and on failure, so a failed load
                    // does not leave it spinning.
                    setSwipeRefreshLayoutIsRefreshing(false);
                    // Clearing first makes each refresh replace the list rather than append to it;
                    // a null data field leaves the list empty.
                    list.clear();
                    List<Bean_Data_list_shoppingcartItemPromotionPlan> data = response.data;
                    if (data != null) {
                        list.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(errorMessage);
                }
            });
        } else if ("确认订单".equals(tag)) {
            // The order-level list call takes no item keys, only the activity and the listener.
            apii.listOrderPromotionPlanForDinghuo(activity, new XResponseListener2<Response_listShoppingcartOrderPromotionPlanForDinghuo>() {
                @Override
                public void succeed(Response_listShoppingcartOrderPromotionPlanForDinghuo response, Map<String, String> headers) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    list.clear();
                    List<Bean_Data_list_shoppingcartItemPromotionPlan> data = response.data;
                    if (data != null) {
                        list.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(String errorCode, String errorMessage) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(errorMessage);
                }
            });
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new X1Adapter_RecyclerView_addHeaderFooter(list, R.layout.d_listiview_item_select_cx, null, new X1BaseListener() {
            @Override
            public void viewHolder(X1BaseViewHolder vh, int position) {
                // position indexes straight into list, the same instance handed to the adapter.
                Bean_Data_list_shoppingcartItemPromotionPlan bean = list.get(position);
                // The type-name row is collapsed with GONE when spTypeName is null or empty, so it
                // takes no space.
                if (TextUtils.isEmpty(bean.spTypeName)) {
                    vh.setVisibility(R.id.tv_sptypeName, View.GONE);
                } else {
                    vh.setVisibility(R.id.tv_sptypeName, View.VISIBLE);
                    vh.setTextView(R.id.tv_sptypeName, bean.spTypeName);
                }
                vh.setTextView(R.id.tv_planTitle, bean.planName);
                // boolCurrent starts with whatever value the server returned and is changed
                // locally by onItemClick.
                if (bean.boolCurrent) {
                    vh.setImageView(R.id.iv_slc, R.mipmap.d_xuanzhong);
                } else {
                    vh.setImageView(R.id.iv_slc, R.mipmap.d_weixuanzhong);
                }
            }

            @Override
            public void onItemClick(X1BaseViewHolder vh, View itemView, int position) {
                Bean_Data_list_shoppingcartItemPromotionPlan bean = list.get(position);
                // Keeps exactly one selection. For example, with three plans where plan 0 is
                // current, tapping plan 2 clears all three flags and then sets plan 2, leaving
                // only plan 2 marked.
                for (Bean_Data_list_shoppingcartItemPromotionPlan bean1 : list) {
                    bean1.boolCurrent = false;
                }
                bean.boolCurrent = true;
                // The whole list is refreshed because the previously marked row can be anywhere.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(X1BaseViewHolder vh, View itemView, int position) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close1:
            case R.id.iv_close2:
                finish();
                break;
            case R.id.tv_submit:
                Bean_Data_list_shoppingcartItemPromotionPlan bean = null;
                boolean boolExsit = false;
                // Takes the first plan with boolCurrent set; the break stops the scan at that
                // plan.
                for (Bean_Data_list_shoppingcartItemPromotionPlan bean1 : list) {
                    if (bean1.boolCurrent) {
                        bean = bean1;
                        boolExsit = true;
                        break;
                    }
                }
                // With an empty list or no plan marked, the user gets a toast and the screen stays
                // open.
                if (boolExsit == false) {
                    toast("请选择促销.");
                    return;
                }
                // The loading indicator stays up until one of the callbacks below calls hideLoad.
                showLoad();
                if ("购物车".equals(tag)) {
                    apii.updateShoppingcartPromotionPlanForDinghuo(activity, itemKey, mainSpecId, bean.planId, bean.projectId, new XResponseListener2<Response_updateShoppingcartPromotionPlanForDinghuo>() {
                        @Override
                        public void succeed(Response_updateShoppingcartPromotionPlanForDinghuo response, Map<String, String> headers) {
                            hideLoad();
                            // On success the cart-update broadcast is sent before finish().
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_Update_DingHuo_Shoppingcart);
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
                } else if ("确认订单".equals(tag)) {
                    // Order mode sends only the plan's planId and projectId, with no item keys.
                    apii.updateOrderPromotionPlanForDinghuo(activity, bean.planId, bean.projectId, new XResponseListener2<BaseResponse_Page_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Page_Reabam response, Map<String, String> headers) {
                            hideLoad();
                            // Order mode broadcasts a different action from cart mode before
                            // closing.
                            api.sendBroadcastSerializable(App.BroadcastReceiver_Action_update_dinghuo_submit_2);
                            finish();
                        }

                        @Override
                        public void failed(String errorCode, String errorMessage) {
                            hideLoad();
                            toast(errorMessage);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default transition with a fade when leaving by the back key.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish() call, including the close icons and a successful submit, uses the same
        // fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // No ids are returned here; the top and bottom bar clicks are registered directly in
        // setView.
        return new int[0];
    }

    @Override
    public String getRecyclerViewDividerColor() {
        // Returns null for the divider colour and 0 for the height below, leaving the divider
        // choice to the base class.
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }
}
