/*
 * Shows the shopping cart as a paged list and drives changes to it through HTTP tasks.
 * onViewCreated sends ShopCartTask for the first page. Row controls built by ShopCartAdapter call
 * the listeners here, which send ModifyTask, SelectTask or DelItemTask, and each of these sends
 * another cart load on success. The fragment and its adapter share the select and showPosition
 * sets; showPosition holds at most one id, the row whose operation panel is open. refreshAdapter
 * turns the items marked "Y" into the count and price total shown in the footer.
 */
package com.talvonia.tryshopping.ui.manage.shopcart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ShopCartBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartDelItemRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartIndexRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartModifyRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartSelectRequest;
import com.talvonia.tryshopping.entity.response.place.ShopCartDelResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartIndexResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartModifyResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartSelectResponse;
import com.talvonia.tryshopping.ui.base.OnMessageNotificationListener;
import com.talvonia.tryshopping.ui.base.PageItemListFragment;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.manage.goods.GoodsActivity;
import com.talvonia.tryshopping.ui.order.ConfirmOrderActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShopCartFragment extends PageItemListFragment<ShopCartBean, ListView> implements OnMessageNotificationListener {
    /**
     * Package-private so ShopCartFragment$$ViewBinder can assign them; they are null before bind
     * and after unbind.
     */
    SwipeRefreshLayout refresh;
    TextView money;
    TextView number;
    ImageView isSelectAll;
    LinearLayout information;
    View empty;
    /**
     * Holds the id of the last item deleted through delItem.
     */
    private String ids;
    private List<ShopCartBean> shoplist;
    /**
     * Same set instance as the adapter's, which adds or removes each bound item's id according to
     * its isSelect flag.
     */
    private Set<String> select = new HashSet<>();
    /**
     * Only sListener adds to this set, and it clears the set first, so it holds at most one id.
     */
    private Set<String> showPosition = new HashSet<>();

    public static ShopCartFragment newInstance() {
        Bundle args = new Bundle();
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ShopCartTask().send();
        // Any touch on the list collapses the open panel; returning false leaves the event
        // unconsumed, so scrolling and item clicks still work.
        getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshListView();
                return false;
            }
        });
        refresh.setOnRefreshListener(res);
    }

    @Override
    protected SingleTypeAdapter<ShopCartBean> createAdapter(List<ShopCartBean> list) {
        // Passes the shared sets and this fragment's listeners, so row taps land in the handlers
        // defined below.
        return new ShopCartAdapter(activity, select, listener, countListener, countListenerDel, edListener, sListener, showPosition);
    }

    @Override
    public boolean onListItemLongClick(int position, ShopCartBean item) {
        // Only opens a confirm dialog; the delete request is sent after the user confirms.
        delItem(position);

        return super.onListItemLongClick(position, item);
    }

    @Override
    public void onListItemClick(int position, ShopCartBean item) {
        super.onListItemClick(position, item);

        refreshListView();
    }


    @Override
    public void configListView(ListView listView) {
        super.configListView(listView);
        listView.setDividerHeight(0);
    }

    public void OnClick_addGoods() {
        startActivity(GoodsActivity.createIntent(activity, "all"));
    }

    public void OnClick_toGoods() {
        startActivity(GoodsActivity.createIntent(activity, "all"));
    }

    public void OnClick_SelectAll() {
        // An empty list stops here with a toast, so no select request is sent.
        if (list.size() == 0) {
            toast("购物车内无商品！");
            return;
        }
        new SelectTask().send();
    }

    public void OnClick_Clear() {
        // Counts items whose flag is exactly "Y"; a count of zero means there is nothing to
        // delete.
        int flag = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelect().equals("Y")) {
                flag++;
            }
        }
        if (list.size() == 0) {
            toast("购物车内无商品！");
            return;
        }

        if (flag == 0) {
                    toast("请选择要删除的商品！");
                    return;
        } else {
            AlertDialogUtil.show(activity, "确认删除选中的商品吗？", (dialog, which) -> {
                // The ids are collected again when the dialog is confirmed, so they reflect the
                // list at that moment.
                List<String> ids = new ArrayList<>();
                for (ShopCartBean shopCartBean : list) {
                    if (shopCartBean.getIsSelect().equals("Y")) {
                        ids.add(shopCartBean.getId());
                    }
                }
                new DelItemTask(ids).send();
            });

        }
    }

    public void OnClick_Submit() {
        // number holds the selected count written by refreshAdapter, for example "3"; zero blocks
        // the order screen.
        if (Integer.parseInt(number.getText().toString()) == 0) {
            toast("还没有选中商品");
            return;
        }
        // The result comes back through onActivityResult under BUY.
        startActivityForResult(ConfirmOrderActivity.createIntent(activity), BUY);
    }

    @Override
    public void onMessage(String... message) {
        // Adds each given id to the select set and redraws the list.
        for (String str : message) {
            select.add(str);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under request code BUY is handled; other results fall through untouched.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case BUY:
                        // With a "key" extra the cart is reloaded; without one the order list
                        // activity is started instead.
                        if (data.getStringExtra("key") != null) {
                            new ShopCartTask().send();
                        } else {
                            api.startActivitySerializable(activity, OrderListActivity.class, true);
                        }
                        break;
                    default:
                        break;
                }
        }

    }

    public void delItem(final int position) {
        AlertDialogUtil.show(activity, "确定删除吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is read when the user confirms, not at the long press, and the id
                // is also kept in the ids field.
                ShopCartFragment.this.ids = list.get(position).getId();
                List<String> ids = new ArrayList<>();
                ids.add(ShopCartFragment.this.ids);
                new DelItemTask(ids).send();
            }
        });
    }

    public void refreshAdapter(List<ShopCartBean> list) {
        // Sums quantity, and price times quantity, over items flagged "Y". Two selected lines at
        // 2.5 x 2 and 10.0 x 1 give number 3 and money 15.0, while lines flagged "N" add nothing.
        double money = 0;
        int number = 0;
        for (int i = 0; i < list.size(); i++) {
            ShopCartBean shopCartBean = list.get(i);
            if (shopCartBean.getIsSelect().equals("Y")) {
                number += shopCartBean.getQuantity();
                money += shopCartBean.getDealPrice() * shopCartBean.getQuantity();
            }
        }
        // "%s" prints the double through its string form, so a total of 15 shows as "15.0".
        this.money.setText(String.format("%s", money));
        this.number.setText(String.format("%s", number));
        // An empty list shows empty and hides information; a non-empty list does the reverse.
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            information.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            information.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreTask() {
        // Sends MoreShopCartTask, which takes its page from getPageIndex() instead of
        // resetPageIndex().
        new MoreShopCartTask().send();
    }

    @Override
    protected int getContentView() {
        return R.layout.shopcart_index;
    }

    public class ShopCartTask extends AsyncHttpTask<ShopCartIndexResponse> {
        @Override
        public void onStart() {
            // Paired with dismissLoading in onFinish.
            showLoadDataView();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        protected BaseRequest getRequest() {
            ShopCartIndexRequest request = new ShopCartIndexRequest();
            // Takes the page index from resetPageIndex(), while MoreShopCartTask takes
            // getPageIndex().
            request.setPageIndex(resetPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(ShopCartIndexResponse response) {
            if (isFinishing()) return;
        }
    }

    /**
     * Used for pull-to-refresh: onStart shows no loading view and onFinish only stops the swipe
     * spinner, so the load runs under the refresh indicator alone.
     */
    private class RefreshShopCartTask extends ShopCartTask {
        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            refresh.setRefreshing(false);
        }
    }

    public class MoreShopCartTask extends AsyncHttpTask<ShopCartIndexResponse> {
        @Override
        public void onFinish() {
            loadMoreTaskFinish();
        }

        @Override
        public void onNormal(ShopCartIndexResponse response) {
            if (isFinishing()) return;
        }

        @Override
        protected BaseRequest getRequest() {
            ShopCartIndexRequest request = new ShopCartIndexRequest();
            request.setPageIndex(getPageIndex());
            return request;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private boolean isAllSelect = false;

    /**
     * Behaves as ShopCartTask, showing and dismissing the loading view; sent after line changes
     * and panel toggles.
     */
    public class AsyncShopCartTask extends ShopCartTask {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

    /**
     * Request code for the order screen, matched in onActivityResult.
     */
    private final int BUY = 1000;

    public class SelectTask extends AsyncHttpTask<ShopCartSelectResponse> {

        @Override
        public void onNormal(ShopCartSelectResponse response) {
            if (isFinishing()) return;
            // A successful select-all request is followed by a fresh cart load.
            new ShopCartTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            // Sends "N" when isAllSelect is true and "Y" otherwise.
            return new ShopCartSelectRequest(isAllSelect ? "N" : "Y");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public class DelItemTask extends AsyncHttpTask<ShopCartDelResponse> {
        private List<String> ids;

        public DelItemTask(List<String> ids) {
            this.ids = ids;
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
        protected BaseRequest getRequest() {
            // Every id in the list goes into one request; the second argument is a fixed "Y".
            return new ShopCartDelItemRequest(ids, "Y");
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onNormal(ShopCartDelResponse response) {
            if (isFinishing()) return;
            // A successful delete is followed by a fresh cart load.
            new ShopCartTask().send();
        }
    }

    public class ModifyTask extends AsyncHttpTask<ShopCartModifyResponse> {
        /**
         * Sent as-is: callers pass the full new state of one cart line, not a change to apply.
         */
        String shopCartId;
        int quantity;
        double dealPrice;
        String isSelect;

        public ModifyTask(String shopCartId, int quantity, double dealPrice, String isSelect) {
            this.shopCartId = shopCartId;
            this.quantity = quantity;
            this.dealPrice = dealPrice;
            this.isSelect = isSelect;
        }

        @Override
        public void onNormal(ShopCartModifyResponse response) {
            // Runs the base handler before the isFinishing check, then reloads through
            // AsyncShopCartTask.
            super.onNormal(response);
            if (isFinishing()) return;
            new AsyncShopCartTask().send();
        }

        @Override
        protected BaseRequest getRequest() {
            return new ShopCartModifyRequest(shopCartId, quantity, dealPrice, isSelect);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles selection: a "Y" item is sent as "N" and anything else as "Y", with quantity
            // and price unchanged. The icon flips at once, before the server replies.
            int checked = 0;
            ImageView imageView = (ImageView) v;
            ShopCartBean item = (ShopCartBean) v.getTag();
            if (item.getIsSelect().equals("Y")) {
                imageView.setSelected(false);
                checked = 0;
            } else {
                imageView.setSelected(true);
                checked = 1;
            }
            // Clearing showPosition collapses any open panel when a line's selection changes.
            showPosition.removeAll(showPosition);
            ModifyTask task = new ModifyTask(item.getId(), item.getQuantity(), item.getDealPrice(), checked == 0 ? "N" : "Y");
            task.send();

        }
    };

    private View.OnClickListener countListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShopCartBean item = (ShopCartBean) v.getTag();
            int number = item.getQuantity();
            // Pre-increment sends the new total, for example quantity 2 becomes 3, and the line is
            // marked selected as well.
            ModifyTask task = new ModifyTask(item.getId(), ++number, item.getDealPrice(), "Y");
            task.send();
        }
    };

    private View.OnClickListener countListenerDel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShopCartBean item = (ShopCartBean) v.getTag();
            int number = item.getQuantity();
            // Quantity 1 is the floor: it shows a toast and sends nothing, so 3 goes to 2 but 1
            // stays 1.
            if (number == 1) {
                toast("数量不能小于1");
            } else {
                ModifyTask task = new ModifyTask(item.getId(), --number, item.getDealPrice(), "Y");
                task.send();
            }
        }
    };

    private View.OnClickListener sListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing first keeps a single open panel. The tag is the item id set by the adapter,
            // and a cart load is then sent.
            showPosition.removeAll(showPosition);
            showPosition.add(v.getTag().toString());
            new AsyncShopCartTask().send();
        }
    };

    public void refreshListView() {
        // Collapses the open panel and redraws; called on every list touch and item click.
        showPosition.removeAll(showPosition);
        notifyDataSetChanged();
    }

    // applies the deal price typed into an item's price field
    private TextView.OnEditorActionListener edListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            ShopCartBean item = (ShopCartBean) v.getTag();
            String number = v.getText().toString();

            // The text must parse as a double; empty or non-numeric text is ignored.
            double value;
            try {
                value = Double.parseDouble(number);
            } catch (NumberFormatException e) {
                return false;
            }
            showPosition.removeAll(showPosition);
            // Sends the typed price with the current quantity and marks the line "Y"; for example,
            // typing 12.5 on a quantity 2 line sends 2 and 12.5.
            new ModifyTask(item.getId(), item.getQuantity(), value, "Y").send();

            // Returning false leaves the editor action unconsumed, so the default handling for the
            // key still runs.
            return false;
        }

    };


    private SwipeRefreshLayout.OnRefreshListener res = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh sends RefreshShopCartTask, which ends the spinner in onFinish.
            new RefreshShopCartTask().send();
        }
    };
}
