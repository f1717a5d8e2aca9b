/*
 * Detail screen for one purchase order, identified by the "porderId" extra. initView sends
 * DetailTask, whose normal result fills the header TextViews, records the order status and
 * replaces the fl_content fragment with the item list. The overflow menu opens a popup with a
 * goods-receipt action. That action starts AddArrivalActivity for open orders, and an OK result
 * from it reloads the detail. Status "Y" marks a closed order: the menu item is hidden, and a menu
 * tap shows a toast instead of the popup.
 */
package com.talvonia.tryshopping.ui.purchase.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.purchase.arrival.AddArrivalActivity;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class PurchaseDetailActivity extends BaseActivity {

    TextView title;

    TextView name;

    TextView status;

    /**
     * 采购日期
     */
    TextView noDate;

    /**
     * 供应商
     */
    TextView supplier;

    /**
     * 仓库
     */
    TextView stockName;

    /**
     * 收货日期
     */
    TextView dete;

    /**
     * 总数量
     */
    TextView number;

    /**
     * 总金额
     */
    TextView money;

    /**
     * 采购单备注
     */
    TextView remark;

    private PopupWindow pop;
    /**
     * Null until DetailTask delivers a normal result; the checks below treat null or empty as
     * neither "Y" nor "N".
     */
    private String porderStatus;
    private String porderId;
    /**
     * The first menu item, kept so the normal result can hide it once the order status is "Y".
     */
    private MenuItem menuItem;

    public static Intent createIntent(Context context, String id) {
        return new Intent(context, PurchaseDetailActivity.class).putExtra("porderId", id);
    }

    @Override
    protected void initView() {
        super.initView();
        porderId = getIntent().getStringExtra("porderId");
        new DetailTask(porderId).send();
        // initPop runs right after send, so its status check reads whatever porderStatus holds at
        // that moment. The click listener reads the field again on each tap.
        initPop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_ico, menu);
         menuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (StringUtil.isNotEmpty(porderStatus) && porderStatus.equals("Y")) {
            toast("该单据已清");
            return true;
        }
        // The popup is anchored under the order-number view and shifted 100 pixels upward.
        pop.showAsDropDown(title, 0, -100);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child result with RESULT_OK reloads the order,
        // including the 1000 request started from the popup.
        if (resultCode != RESULT_OK) return;
        new DetailTask(porderId).send();
    }

    private class DetailTask extends AsyncHttpTask<PurchaseDetailResponse> {
        /**
         * Shadows the outer porderId so each task keeps the id it was created with.
         */
        private String porderId;

        public DetailTask(String id) {
            this.porderId = id;
        }

        @Override
        public void onNormal(PurchaseDetailResponse result) {
            super.onNormal(result);
            PurchaseDetailBean porder = result.getPorder();
            title.setText(porder.getPorderNo());
            name.setText(porder.getCreateName());
            noDate.setText(DateTimeUtil.getYYYYMMDD(porder.getCreateDate()));
            supplier.setText(porder.getSupName());
            stockName.setText(porder.getWhsName());
            porderStatus = porder.getPorderStatus();
            if (porderStatus.equals("Y")) {
                menuItem.setVisible(false);
            }
            status.setText(porder.getPorderStatusName());
            status.setTextColor(getResources().getColor(StatusConstant.selectColor(porder.getPorderStatus())));
            dete.setText(DateTimeUtil.getYYYYMMDD(porder.getDeliveryDate()));
            number.setText(String.valueOf(porder.getTotalQuantity()));
            money.setText(Utils.MoneyFormat(porder.getTotalMoney()));
            remark.setText(porder.getRemark());

            // commitAllowingStateLoss lets the replacement go through even after the activity
            // state was saved, at the cost of possibly losing it on restore. "purchase" selects
            // the received-quantity label in the item adapter.
            fragmentManager.beginTransaction().replace(R.id.fl_content,
                    PurchaseDetailItemFragment.newInstance(result.getPorderItem(), "purchase")).commitAllowingStateLoss();
        }

        @Override
        protected BaseRequest getRequest() {
            return new PurchaseDetailRequest(this.porderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }

    private void initPop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.order_detail_pop, null);
        // Clicking the view with id hide only dismisses the popup.
        view.findViewById(R.id.hide).setOnClickListener(view1 -> pop.dismiss());
        TextView bToDelivery = (TextView) view.findViewById(R.id.tv_bBuy);
        bToDelivery.setVisibility(View.VISIBLE);
        bToDelivery.setText("采购收货");
        if (StringUtil.isNotEmpty(porderStatus) && porderStatus.equals("Y")) {
            Utils.setEnable(false, bToDelivery);
        }
        bToDelivery.setOnClickListener(view12 -> {
            // Only an explicit "N" status opens the receipt screen; any other value just dismisses
            // the popup.
            if (StringUtil.isNotEmpty(porderStatus) && porderStatus.equals("N")) {
                startActivityForResult(AddArrivalActivity.createIntent(activity, porderId), 1000);
            }
            pop.dismiss();
        });
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it. setFocusable makes the popup take key events such as Back.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
    }

    @Override
    protected int getContentView() {
        return R.layout.purchase_detail;
    }
}
