/*
 * Lets the user pick one promotion plan, either for one cart item (tag 购物车, identified by extras
 * "1" and "2") or for the whole order (tag 确认订单). update loads the plans for the mode and appends
 * a "不参与促销" option. Tapping a row makes it the only selected one through boolCurrent. Submit sends
 * the chosen planId and projectId to the matching change call; on success it broadcasts an update
 * action and closes.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseRecyclerViewActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Bean_Data_ProductPromotionPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_ProductPromotionPlan;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_order_cuxiaoList;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;
import hyl.xsdk.sdk.framework.view.support.adapter.X1Adapter_RecyclerView_addHeaderFooter;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseListener;
import hyl.xsdk.sdk.framework.view.support.adapter.X1BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择商品促销(弹出)Activity
 */
public class SelectShopCartCuXiaoListActivity extends XBaseRecyclerViewActivity {
    /**
     * Plans shown as rows; boolCurrent on each bean marks the selection, and the server data may
     * already mark one.
     */
    List<Bean_Data_ProductPromotionPlan> list = new ArrayList<Bean_Data_ProductPromotionPlan>();
    /**
     * Intent extra "0". update and submit act only when it is 购物车 or 确认订单.
     */
    String tag;
    /**
     * The cart item's key, read only in 购物车 mode and passed to both the load call and the change
     * call.
     */
    String itemKey;
    String mainSpecId;

    @Override
    public String getRecyclerViewDividerColor() {
        return null;
    }

    @Override
    public int getRecyclerViewDividerHeight() {
        return 0;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[0];
    }

    @Override
    public void setView() {
        api.setTopStatusBarBackgroundColor(activity, "#000000");
        // 购物车 mode also needs extras "1" and "2" to name the item; 确认订单 needs nothing more.
        tag = getIntent().getStringExtra("0");
        if ("购物车".equals(tag)) {
            itemKey = getIntent().getStringExtra("1");
            mainSpecId = getIntent().getStringExtra("2");
        } else if ("确认订单".equals(tag)) {

        }
        // Hides the standard title bar and uses the translucent top bar instead, whose two close
        // icons both finish the activity.
        setXTitleBar_Hide();
        View view_top = api.getView(activity, R.layout.c_topbar_select_translucency);
        view_top.findViewById(R.id.iv_close1).setOnClickListener(this);
        view_top.findViewById(R.id.iv_close2).setOnClickListener(this);
        TextView tv_topbar_title = (TextView) view_top.findViewById(R.id.tv_topbar_title);
        tv_topbar_title.setText("修改优惠");
        layout_topbar.addView(view_top);


        // The shared bottom bar; its tv_submit button triggers the change request in onClick.
        View view_bottom = api.getView(activity, R.layout.common_bottombar);
        view_bottom.findViewById(R.id.tv_submit).setOnClickListener(this);
        layout_bottombar.addView(view_bottom);


        // A white background is set on the list itself, separate from the black status bar set
        // above.
        recyclerview.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void update() {
        // Each mode calls its own endpoint, but both success paths rebuild the list the same way.
        // Each also stops the refresh indicator on success and on failure.
        if ("购物车".equals(tag)) {
            apii.get_GWC_ProductPromotionPlan(activity, itemKey, mainSpecId, new XResponseListener2<Response_get_gwc_ProductPromotionPlan>() {
                @Override
                public void succeed(Response_get_gwc_ProductPromotionPlan bean, Map<String, String> returnParamsMap) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    // Clearing before adding keeps a refresh from duplicating rows; a null data
                    // field leaves only the synthetic option.
                    list.clear();
                    List<Bean_Data_ProductPromotionPlan> beanList = bean.data;
                    if (beanList != null)
                        list.addAll(beanList);

                    // Adds an opt-out row with only planName set, so it is always last and can be
                    // selected like any server plan.
                    Bean_Data_ProductPromotionPlan bean1 = new Bean_Data_ProductPromotionPlan();
                    bean1.planName = "不参与促销";
                    list.add(bean1);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(String resultCode, String resultDesc) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(resultDesc);
                }
            });
        } else if ("确认订单".equals(tag)) {
            // Order-level list; it needs no item identifiers.
            apii.get_GWC_order_cuxiaoList(activity, new XResponseListener2<Response_get_gwc_order_cuxiaoList>() {
                @Override
                public void succeed(Response_get_gwc_order_cuxiaoList bean, Map<String, String> returnParamsMap) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    list.clear();
                    List<Bean_Data_ProductPromotionPlan> beanList = bean.data;
                    if (beanList != null)
                        list.addAll(beanList);

                    Bean_Data_ProductPromotionPlan bean1 = new Bean_Data_ProductPromotionPlan();
                    bean1.planName = "不参与促销";
                    list.add(bean1);

                    adapter.notifyDataSetChanged();
                }

                @Override
                public void failed(String resultCode, String resultDesc) {
                    setSwipeRefreshLayoutIsRefreshing(false);
                    toast(resultDesc);
                }
            });
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The row listener sets the plan title, shows the type label only when there is one, and
        // shows a selected or unselected icon from boolCurrent.
        return new X1Adapter_RecyclerView_addHeaderFooter(list,
                R.layout.d_listiview_item_select_cx,
                null,
                new X1BaseListener() {

                    @Override
                    public void viewHolder(X1BaseViewHolder vh, int position) {
                        Bean_Data_ProductPromotionPlan bean = list.get(position);
                        // An empty spTypeName hides the label, so rows without a type take up no
                        // space for it.
                        if (TextUtils.isEmpty(bean.spTypeName)) {
                            vh.setVisibility(R.id.tv_sptypeName, View.GONE);
                        } else {
                            vh.setVisibility(R.id.tv_sptypeName, View.VISIBLE);
                            vh.setTextView(R.id.tv_sptypeName, bean.spTypeName);
                        }
                        vh.setTextView(R.id.tv_planTitle, bean.planName);
                        if (bean.boolCurrent)
                            vh.setImageView(R.id.iv_slc, R.mipmap.select_xuanzhong_5);
                        else
                            vh.setImageView(R.id.iv_slc, R.mipmap.select_weixuanzhong_5);
                    }

                    @Override
                    public void onItemClick(X1BaseViewHolder vh, View view, int position) {
                        // Clears boolCurrent on every plan and then sets it on the tapped one, so
                        // at most one is selected after any tap.
                        Bean_Data_ProductPromotionPlan beanSelect = list.get(position);
                        for (Bean_Data_ProductPromotionPlan bean : list) {
                            bean.boolCurrent = false;
                        }
                        beanSelect.boolCurrent = true;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onItemLongClick(X1BaseViewHolder holder, View view, int position) {

                    }
                });
    }
    

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close1:
            case R.id.iv_close2:
                finish();
                break;
            case R.id.tv_submit:
                // Uses the first plan with boolCurrent set; with none set the user is asked to
                // choose and nothing is sent.
                Bean_Data_ProductPromotionPlan bean = null;
                boolean boolCurrent=false;
                for (Bean_Data_ProductPromotionPlan bean1 : list) {
                    if (bean1.boolCurrent) {
                        boolCurrent=true;
                        bean = bean1;
                        break;
                    }
                }
                if(!boolCurrent) {
                    toast("请选择促销.");
                    return;
                }
                // The loading indicator shown here is hidden again in both callbacks of each
                // change request.
                showLoad();
                if ("购物车".equals(tag)) {
                    // Sends the chosen plan and project ids for this cart item. For the opt-out
                    // row these are whatever defaults the bean holds.
                    apii.change_GWC_Cuxiao(activity, bean.planId, bean.projectId, itemKey, mainSpecId, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam bean, Map<String, String> returnParamsMap) {
                            hideLoad();
                            // The action name joins the app name, version code and an App
                            // constant, so receivers must build the same string to hear this
                            // update.
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_shopcart_newApi);
                            finish();
                        }

                        @Override
                        public void failed(String resultCode, String resultDesc) {
                            hideLoad();
                            toast(resultDesc);
                        }
                    });
                } else if ("确认订单".equals(tag)) {
                    // Order-level change; it sends only the plan and project ids.
                    apii.change_GWC_order_cuxiao(activity, bean.planId, bean.projectId, new XResponseListener2<BaseResponse_Reabam>() {
                        @Override
                        public void succeed(BaseResponse_Reabam bean, Map<String, String> returnParamsMap) {
                            hideLoad();
                            // Uses a different App action constant from the cart mode, so a
                            // different receiver refreshes after an order-level change.
                            api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                            finish();
                        }

                        @Override
                        public void failed(String resultCode, String resultDesc) {
                            hideLoad();
                            toast(resultDesc);
                        }
                    });
                }
                break;
        }
    }
}
