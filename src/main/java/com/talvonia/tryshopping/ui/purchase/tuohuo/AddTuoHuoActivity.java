/*
 * Loads one purchase order by the id passed in the intent, shows its header and hands its lines to
 * an EditDetailItemFragment, then lets the user change supplier and warehouse and submit the
 * selected lines. DetailTask fills the views and sets porderItem, fragment, suppliId and whsId
 * together. getList reads the fragment's current selection, and both execute (the totals) and
 * AddTask (the submit request) go through it. OnClick_Sub sends AddTask only when a supplier, a
 * warehouse and at least one selected line are present. Picker results arriving in
 * onActivityResult overwrite suppliId and whsId.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.ArrivalDetailBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.model.purchase.TuoHuoItemUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddTuoHuoRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.AddTuoHuoResponse;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.ui.purchase.arrival.EditDetailItemFragment;
import com.talvonia.tryshopping.ui.purchase.purchase.StockListActivity;
import com.talvonia.tryshopping.ui.purchase.supplier.SupplierActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class AddTuoHuoActivity extends BaseActivity implements EditDetailItemFragment.Calculation {


    /**
     * The view fields are assigned by AddTuoHuoActivity$$ViewBinder and cleared by its unbind, so
     * they must stay non-private.
     */
    TextView num;
    TextView status;
    TextView numName;
    TextView numDate;
    TextView supplier;
    TextView stockName;
    TextView number;
    TextView money;
    EditText remark;
    TextView count;
    TextView moneyCount;

    /**
     * Purchase order id read from the "id" extra and sent with the detail request.
     */
    private String id;
    /**
     * Supplier and warehouse ids sent with the submit request. They are first set from the loaded
     * order and then replaced by picker results.
     */
    private String suppliId;
    private String whsId;
    /**
     * Lines of the loaded order. They are set in the same onNormal call that creates fragment, so
     * getList uses them as the guard before reading fragment.
     */
    private List<PurchaseDetailItem> porderItem;


    /**
     * initView reads back the "id" extra written here.
     */
    public static Intent createIntent(Context mContext, String id) {
        return new Intent(mContext, AddTuoHuoActivity.class)
                .putExtra("id", id);
    }

    @Override
    protected void initView() {
        super.initView();


        // The detail request goes out as soon as the view is set up. Until it returns, porderItem
        // is null and getList yields an empty list.
        this.id = getIntent().getStringExtra("id");
        new DetailTask(id).send();

    }

    /**
     * Request code 1000 marks the supplier picker in onActivityResult, and the "true" argument is
     * handed to SupplierActivity as is.
     */
    public void OnClick_Supplier() {
        startActivityForResult(SupplierActivity.createIntent(activity, "true"), 1000);
    }

    /**
     * Request code 1001 marks the warehouse picker in onActivityResult.
     */
    public void OnClick_StockList() {
        startActivityForResult(StockListActivity.createIntent(activity), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, so the current supplier or warehouse is kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                SupplierBean supplierBean = (SupplierBean) data.getSerializableExtra("item");
                // A result without an "item" extra leaves the previous supplier in place.
                if (supplierBean != null) {
                    suppliId = supplierBean.getSupplierId();
                    supplier.setText(supplierBean.getSupName());
                }
                break;
            case 1001:
                PurchaseStockBean stockBean = (PurchaseStockBean) data.getSerializableExtra("item");
                if (stockBean != null) {
                    whsId = stockBean.getId();
                    stockName.setText(stockBean.getWhsName());
                }
                break;
        }

    }

    public void OnClick_Sub() {
        // The checks run in the order supplier, warehouse, items. The first failure shows its
        // toast and stops, so at most one message appears per tap.
        if (!StringUtil.isNotEmpty(suppliId)) {
            toast("请选择供应商");
            return;
        }
        if (!StringUtil.isNotEmpty(whsId)) {
            toast("请选择仓库");
            return;
        }
        // getList builds a fresh list on every call, so this check sees the fragment's selection
        // at the moment of the tap.
        if (!CollectionUtil.isNotEmpty(getList())) {
            toast("请选择商品");
            return;
        }
        new AddTask().send();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity, meaning no child view consumed it, sends this local
        // broadcast. Returning false leaves the event unconsumed.
        AppBridge.sendLocalBroadcast(new Intent("com.talvonia.hd_tryshopping.ui.purchase.arrival.EditDetailItemFragment.EditBroad"));
        return false;
    }

    /**
     * EditDetailItemFragment calls this through the Calculation interface. It recomputes the
     * quantity and money totals from the selected lines only.
     */
    @Override
    public void execute() {
        if (CollectionUtil.isNotEmpty(getList())) {
            int count = 0;
            double money = 0;
            for (TuoHuoItemUpBean bean : getList()) {
                // Worked example: lines with quantity 2 at price "3.5" and quantity 1 at price
                // "10" give count 3 and money 2*3.5 + 1*10 = 17.0, which Utils.MoneyFormat then
                // formats. A price string that does not parse makes Double.valueOf throw
                // NumberFormatException.
                count += bean.getQuantity();
                money += bean.getQuantity() * Double.valueOf(bean.getPurchasePrice());
            }
            this.count.setText(String.valueOf(count));
            this.moneyCount.setText(Utils.MoneyFormat(money));
        } else {
            // With no selected line, both totals show 0.
            this.count.setText(String.valueOf(0));
            this.moneyCount.setText("0");

        }
    }

    /**
     * Created in DetailTask.onNormal, so it stays null until the detail response arrives.
     */
    private EditDetailItemFragment fragment;

    /**
     * Turns each item the fragment marks with isSelect() into an upload bean and leaves unselected
     * lines out. It returns an empty list before the order has loaded.
     */
    private List<TuoHuoItemUpBean> getList() {
        List<TuoHuoItemUpBean> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(porderItem)) {
            List<ProductSelectItem> items = CollectionUtil.filter(fragment.productSelectItems, item -> {
                return item.isSelect();
            });

            for (ProductSelectItem item : items) {

                TuoHuoItemUpBean bean = new TuoHuoItemUpBean();
                bean.setPurchaseItemId(item.getLineId());
                bean.setItemId(item.getItemId());
                bean.setSpecId(item.getSpecId());
                bean.setPurchasePrice(item.getPrice());
                // The cast drops any fraction, so a quantity of 2.7 is sent as 2.
                bean.setQuantity((int) item.getQuantity());
                list.add(bean);
            }

        }

        return list;
    }

    @Override
    protected int getContentView() {
        return R.layout.tuohuo_add;
    }

    private class DetailTask extends AsyncHttpTask<ArrivalDetailResponse> {

        private String porderId;

        public DetailTask(String porderId) {
            this.porderId = porderId;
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
        public void onNormal(ArrivalDetailResponse response) {
            super.onNormal(response);
            ArrivalDetailBean purchase = response.getPurchase();
            num.setText(purchase.getPurchaseNo());
            numName.setText(purchase.getCreateName());
            status.setText(purchase.getPurchaseStatusName());
            numDate.setText(DateTimeUtil.getYYYYMMDD(purchase.getCreateDate()));
            // Storing the loaded order's ids lets submit pass its supplier and warehouse checks
            // without the user picking them again.
            AddTuoHuoActivity.this.whsId = purchase.getWhsId();
            AddTuoHuoActivity.this.suppliId = purchase.getSupplierId();
            supplier.setText(purchase.getSupName());
            stockName.setText(purchase.getWhsName());
            number.setText(String.valueOf(purchase.getTotalQuantity()));
            // parseDouble throws if the order's total money string is not a number.
            money.setText(Utils.MoneyFormat(Double.parseDouble(purchase.getTotalMoney())));
            remark.setText(purchase.getRemark());
            porderItem = response.getPurchaseItem();

            // The new fragment replaces whatever is in fl_content. commitAllowingStateLoss lets
            // the commit go through even when the response arrives after the activity has saved
            // its state.
            fragment = EditDetailItemFragment.newInstance(response.getPurchaseItem(), AddTuoHuoActivity.class.getName());
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();

        }

        @Override
        protected BaseRequest getRequest() {
            return new ArrivalDetailRequest(porderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    private class AddTask extends AsyncHttpTask<AddTuoHuoResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(AddTuoHuoResponse response) {
            super.onNormal(response);
            // OkFinish runs only on a normal response.
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // The request is built when the task is sent, so it carries the ids, the remark text
            // and the selection as they are at that moment.
            return new AddTuoHuoRequest(whsId, suppliId, AddTuoHuoActivity.this.remark.getText().toString(), getList());
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
