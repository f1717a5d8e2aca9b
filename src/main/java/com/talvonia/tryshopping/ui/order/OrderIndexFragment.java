/*
 * Shows a paged list of orders that can be sorted, filtered and pulled to refresh, and lets the
 * user pay for, open or add orders from it. Every load builds an OrderIndexRequest from the shared
 * orderField, orderSort, filterList and customPay state. OrderTask and its subclasses replace the
 * list, while MoreOrderTask appends the next page. Click handlers only change that state and send
 * a task, and onActivityResult reloads when the filter, detail and pay screens return.
 * onViewCreated reads the arguments, registers the order-list broadcast receiver and starts the
 * first load; onDestroy removes the receiver and the view binding.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.FilterBean;
import com.talvonia.tryshopping.entity.model.OrderItemBean;
import com.talvonia.tryshopping.entity.request.ToResiduePayRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.response.ToResiduePayResponse;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.FilterActivity;
import com.talvonia.tryshopping.ui.manage.pay.PayIndexActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderDetailActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.shopcart.SubmitXDSYOrderActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Bean_Data_productDecoration;
import com.talvonia.tryshopping.xsdkoperation.bean.product_decoration.Response_productDecoration;

import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderIndexFragment extends PageItemListFragment<OrderItemBean, ListView> {
    /**
     * Set from the "cPay" argument. When non-null it puts the screen in payment mode: requests
     * send "1", the filter key is "npayOrder", the add icon is cleared and ignored, and orders
     * with status C or Y cannot be opened.
     */
    private String customPay;
    /**
     * A price click toggles this. A "newest" click changes the field and resets it to "desc".
     */
    private String orderSort = "desc";
    private String orderField = "newOrder";// newOrder, amount

    protected int getContentView() {
        return R.layout.order_index;
    }

    public static OrderIndexFragment newInstance() {
        Bundle args = new Bundle();
        OrderIndexFragment fragment = new OrderIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onViewCreated reads "cPay" back; the no-argument factory leaves it null, which keeps the
     * normal mode.
     */
    public static OrderIndexFragment newInstance(String customPay) {
        Bundle args = new Bundle();
        args.putString("cPay", customPay);
        OrderIndexFragment fragment = new OrderIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void xInitView(View view) {
        // Tapping the back icon starts the activity class returned by App.getMainClass().
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                api.startActivitySerializable(activity, App.getMainClass(), true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onViewCreated, so order-list broadcasts stop creating
        // tasks for a destroyed fragment.
        unregisterReceiver();
        ButterKnife.unbind(this);
    }
    @Override
    protected SingleTypeAdapter<OrderItemBean> createAdapter(List<OrderItemBean> items) {
        // The adapter gets listener, whose onClick expects the clicked view's tag to be the row's
        // OrderItemBean.
        return new OrderIndexAdapter(activity, listener, null);
    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag of another type throws ClassCastException here, and a null tag makes
            // bean.getOrderId() throw NullPointerException.
            OrderItemBean bean = (OrderItemBean) v.getTag();
            new PayInfoTask(bean.getOrderId()).send();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both newInstance factories set a Bundle, so getArguments() is non-null for fragments
        // they create; a missing key yields null and the normal mode.
        customPay = getArguments().getString("cPay");
        if (customPay != null) {
            // Resource id 0 clears the add icon's image, and OnClick_addGoods also returns early
            // in this mode.
            addImg.setImageResource(0);
        }

        registerBroadcastReceiver();

        // The first load is a plain OrderTask, so its onStart calls showLoadDataView rather than
        // showLoading.
        new OrderTask().send();

        refresh.setOnRefreshListener(ref);
    }

    private SwipeRefreshLayout.OnRefreshListener ref = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // WRefreshTask leaves the swipe spinner as the only progress indicator and stops it
            // when the request finishes.
            new WRefreshTask().send();

        }
    };


    @Override
    public void onListItemClick(int position, OrderItemBean item) {
        super.onListItemClick(position, item);

        if (customPay != null) {
            // Status "C" or "Y" blocks the detail screen only in payment mode; a null status would
            // throw NullPointerException here.
            if (item.getOrderStatus().equals("C") || item.getOrderStatus().equals("Y")) {
                toast("此商品已取消或已完成");
                return;
            }
        }

        // Request code DETAIL. A RESULT_OK reply reloads page one in onActivityResult.
        api.startActivityForResultSerializable(activity, OrderDetailActivity.class, DETAIL, item.getOrderId());
    }

    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        // 8 dp is converted to pixels for the left and right padding; the top and bottom stay 0.
        int padding = DisplayUtil.dip2px(8.0F);
        listView.setPadding(padding, 0, padding, 0);
    }

    //筛选传过去的参数
    private List<FilterBean> filterList = new ArrayList<>();

    private class WRefreshTask extends OrderTask {
        @Override
        public void onFinish() {
            // Only the spinner is stopped; OrderTask's dismissLoading is not called, which matches
            // the empty onStart below.
            if (isFinishing()) return;
            refresh.setRefreshing(false);
        }

        /**
         * Left empty so a pull-to-refresh does not also call showLoadDataView over the list.
         */
        @Override
        public void onStart() {
        }
    }

    SwipeRefreshLayout refresh;

    TextView news;
    ImageView addImg;
    TextView desc_price;
    ImageView order_by_img;

    ImageView filterImg;
    TextView filterTxt;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a filter screen closed without applying, leaves
        // the filters and the list unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // 10000 is the filter request code from OnClick_Filter and must stay distinct from
            // DELIVERY through DETAIL (1000–1003).
            case 10000:
                // The filter screen returns its choices as a JSON array of FilterBean under
                // "item", and the parsed list replaces filterList as a whole.
                String json = data.getStringExtra("item");

                Type type = new TypeToken<List<FilterBean>>() {
                }.getType();
                filterList = new Gson().fromJson(json, type);

                // Selected state on the filter icon and text shows that at least one filter is
                // active.
                if (CollectionUtil.isNotEmpty(filterList)) {
                    filterImg.setSelected(true);
                    filterTxt.setSelected(true);
                } else {
                    filterImg.setSelected(false);
                    filterTxt.setSelected(false);
                }
                // NewOrderTask calls showLoading and reloads with the new filters.
                new NewOrderTask().send();
                break;
            case DELIVERY:
            case INSTALL:
            case DETAIL:
                new OrderTask().send();
                // A returning screen may send "isExchange", which also finishes the hosting
                // activity.
                String isExchange = data.getStringExtra("isExchange");
                if ("isExchange".equals(isExchange)) {
                    getActivity().finish();
                }

                break;

            case PAY:
                // A successful payment passes RESULT_OK up to the host activity and finishes it.
                getActivity().setResult(activity.RESULT_OK);
                getActivity().finish();
                new OrderTask().send();
                if ("isExchange".equals(data.getStringExtra("isExchange"))) {
                    getActivity().finish();
                }
                break;

        }
    }

    public void OnClick_Filter() {

        // The key is "order" in normal mode and "npayOrder" in payment mode. The current
        // filterList travels along, and the result returns under request code 10000.
        Intent intent = FilterActivity.createIntent(activity, customPay == null ? "order" : "npayOrder", filterList);
        startActivityForResult(intent, 10000);

    }

    public void OnClick_News() {
        changeColor(news);
        // "Newest" always sorts descending, so a following price click starts at "asc".
        order_by_img.setImageResource(R.mipmap.desc_default);
        orderField = "newOrder";
        orderSort = "desc";
        new NewOrderTask().send();
    }

    public void OnClick_Price() {

        changeColor(desc_price);
        orderField = "amount";
        // Trace: "desc" becomes "asc" with icon desc_asc, and a second click gives "desc" with
        // desc_desc. Coming from news, which resets to "desc", the first price click sorts
        // ascending.
        if (orderSort.equals("desc")) {
            orderSort = "asc";
            order_by_img.setImageResource(R.mipmap.desc_asc);
        } else {
            orderSort = "desc";
            order_by_img.setImageResource(R.mipmap.desc_desc);
        }
        new NewOrderTask().send();
    }


    private void xdsyselectActivity() {
        showLoading();
        // Requests "Confirm_Dorder" decoration data, and the first returned row's code chooses the
        // next screen.
        apii.findProductDecoration(getActivity(), "Confirm_Dorder", new XResponseListener2<Response_productDecoration>() {
            @Override
            public void succeed(Response_productDecoration response, Map<String, String> rawResponse) {
                dismissLoading();
                List<Bean_Data_productDecoration> rows = response.data;
                // No rows, or a first code equal to "scanOrder" ignoring case, opens
                // ScanActivity_xdsy. Any other code sends the shopcart update broadcast and then
                // opens SubmitXDSYOrderActivity.
                if (rows != null && rows.size() != 0) {
                    String code = rows.get(0).code;
                    if ("scanOrder".equalsIgnoreCase(code)) {
                        api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                    } else {
                        // The action string is built like the receiver's: app name, then version
                        // code, then the App constant.
                        api.sendBroadcastSerializable(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_submitXDSYOrder_shopcart_newApi);
                        api.startActivitySerializable(getActivity(), SubmitXDSYOrderActivity.class, false);
                    }
                } else {
                    api.startActivitySerializable(getActivity(), ScanActivity_xdsy.class, false, "TAG_Add_New_XiaDan_XiaoShou");
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                dismissLoading();
                toast(errorMessage);
            }
        });
    }

    public void OnClick_addGoods() {
        if (customPay != null) {
            return;
        }

        xdsyselectActivity();
    }

    public void changeColor(TextView textView) {
        // Both sort labels return to text_6 before the chosen one gets text_3, so exactly one
        // looks active.
        news.setTextColor(getResources().getColor(R.color.text_6));
        desc_price.setTextColor(getResources().getColor(R.color.text_6));

        textView.setTextColor(getResources().getColor(R.color.text_3));
    }

    public class NewOrderTask extends OrderTask {
        @Override
        public void onStart() {
            showLoading();
        }
    }

    public class OrderTask extends AsyncHttpTask<OrderIndexResponse> {
        @Override
        protected BaseRequest getRequest() {
            // Every load sends the current sort field, sort order and filters, plus "1" in payment
            // mode and null otherwise.
            OrderIndexRequest request = new OrderIndexRequest(orderField, orderSort, filterList, customPay == null ? null : "1");
            // OrderTask and its subclasses take resetPageIndex() and replace rows with setData;
            // MoreOrderTask takes getPageIndex() and appends with addData.
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        public void onStart() {
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(OrderIndexResponse response) {
            if (isFinishing()) return;
            setData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }


    }


    public class MoreOrderTask extends AsyncHttpTask<OrderIndexResponse> {
        @Override
        protected BaseRequest getRequest() {
            OrderIndexRequest request = new OrderIndexRequest(orderField, orderSort, filterList, customPay == null ? null : "1");
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(OrderIndexResponse response) {
            if (isFinishing()) return;
            addData(response.getDataLine());
            updateHaveNextStatus(response);
        }

        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }
    }

    @Override
    public void loadMoreTask() {
        new MoreOrderTask().send();
    }


    public class PayInfoTask extends AsyncHttpTask<ToResiduePayResponse> {
        private String orderId;

        public PayInfoTask(String orderId) {
            this.orderId = orderId;
        }

        @Override
        protected BaseRequest getRequest() {
            return new ToResiduePayRequest(orderId);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ToResiduePayResponse response) {
            super.onNormal(response);
            // Once past this check, PayIndexActivity opens with every argument taken from the
            // reply except the fixed "A".
            if (isFinishing()) return;
            // The reply is handled under PAY in onActivityResult.
            activity.startActivityForResult(PayIndexActivity.createIntent(activity, response.getPayAmount(), response.getOrderNo(), response.getOrderId(), response.getGatheringType(), "A", response.getEarnestMoney()), PAY);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action reloads, and it must match registerBroadcastReceiver's string
            // exactly, including the app name and version code.
            if (intent.getAction().equals(api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList)) {
                new OrderTask().send();

            }
        }
    };

    public void registerBroadcastReceiver() {
        api.registerBroadcastReceiver(myBroadcastReceiver, api.getAppName() + api.getAppVersionCode() + App.BroadcastReceiver_Action_update_orderList);
    }

    public void unregisterReceiver() {
        api.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Request codes matched in onActivityResult: PayInfoTask uses PAY and onListItemClick uses
     * DETAIL.
     */
    private final int DELIVERY = 1000;
    private final int INSTALL = 1001;
    private final int PAY = 1002;
    private final int DETAIL = 1003;

    public class OrderIndexReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.sdk("-----orderIndexfragment 刷新数据!");
            // Reloads with showLoading on any broadcast, without checking the action.
            new NewOrderTask().send();
        }
    }
}
