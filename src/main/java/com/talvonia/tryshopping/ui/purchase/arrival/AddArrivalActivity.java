/*
 * Records an arrival against an existing purchase order whose id arrives in the "id" extra.
 * initView sends DetailTask, which fills the header views from the order, stores the warehouse and
 * supplier ids and the order lines, and shows those lines in an EditDetailItemFragment. The user
 * can replace the supplier or warehouse through screens started for result with codes 1000 and
 * 1001, and can pick an arrival date. The fragment calls execute through the Calculation interface
 * to refresh the totals. OnClick_Sub checks the ids and the selected lines, then AddTask posts the
 * lines built by getList.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.ArrivalItemUpBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailBean;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseDetailItem;
import com.talvonia.tryshopping.entity.model.purchase.PurchaseStockBean;
import com.talvonia.tryshopping.entity.model.purchase.SupplierBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddArrivalRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.AddArrivalResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.ui.purchase.purchase.StockListActivity;
import com.talvonia.tryshopping.ui.purchase.supplier.SupplierActivity;
import com.talvonia.tryshopping.util.AlertDialogUtil;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AddArrivalActivity extends BaseActivity implements EditDetailItemFragment.Calculation {
    /**
     * The id is the purchase order id that initView reads back under the same "id" key.
     */
    public static Intent createIntent(Context context, String id) {
        return new Intent(context, AddArrivalActivity.class).putExtra("id", id);
    }

    private String id;

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        new DetailTask(id).send();

    }

    @Override
    protected int getContentView() {
        return R.layout.arrival_add;
    }

    /**
     * Assigned by the generated ViewBinder, so they must stay package-private and keep these
     * names.
     */
    TextView num, numName, numDate, supplier, stockName, arrivalDate, number, money, count, moneyCount;
    EditText remark;

    /**
     * Null until DetailTask succeeds. getList reaches it only when porderItem is non-empty, and
     * both are assigned in the same onNormal call.
     */
    private EditDetailItemFragment fragment;

    private class DetailTask extends AsyncHttpTask<PurchaseDetailResponse> {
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
        public void onNormal(PurchaseDetailResponse r) {
            PurchaseDetailBean porder = r.getPorder();
            num.setText(porder.getPorderNo());
            numName.setText(porder.getCreateName());
            numDate.setText(DateTimeUtil.getYYYYMMDD(porder.getCreateDate()));
            supplier.setText(porder.getSupName());
            stockName.setText(porder.getWhsName());
            // The arrival date starts as the current time, not the order date.
            arrivalDate.setText(DateTimeUtil.getNowTime());
            number.setText(String.valueOf(porder.getTotalQuantity()));
            money.setText(Utils.MoneyFormat(porder.getTotalMoney()));
            porderItem = r.getPorderItem();

            // The ids are seeded from the order, so submit passes its first two checks even if the
            // user never opens the pickers.
            whsId = porder.getWhsId();
            suppliId = porder.getSupplierId();

            fragment = EditDetailItemFragment.newInstance(r.getPorderItem(), AddArrivalActivity.class.getName());
            // commitAllowingStateLoss lets a response that arrives after state has been saved
            // replace the content without throwing.
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();

        }

        @Override
        protected BaseRequest getRequest() {
            return new PurchaseDetailRequest(porderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    public void OnClick_Sub() {
        // Checks run in a fixed order (warehouse, supplier, then selected goods); the first that
        // fails shows a toast and nothing is sent.
        if (!StringUtil.isNotEmpty(whsId)) {
            toast("请选择仓库");
        } else if (!StringUtil.isNotEmpty(suppliId)) {
            toast("请选择供应商");
        } else if (!CollectionUtil.isNotEmpty(getList())) {
            toast("请选择商品");
        } else {
            new AddTask().send();
        }
    }

    private class AddTask extends AsyncHttpTask<AddArrivalResponse> {


        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(AddArrivalResponse r) {
            super.onNormal(r);
            OkFinish();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {

            // Built when the task is sent, so it uses the date text and remark as shown at that
            // moment and the lines selected then.
            return new AddArrivalRequest(whsId, suppliId, arrivalDate.getText().toString(), remark.getText().toString(), getList());
        }

    }

    private String whsId, suppliId;

    public void OnClick_Supplier() {
        // Request code 1000 must match the supplier case in onActivityResult.
        Intent intent = SupplierActivity.createIntent(activity, "true");
        startActivityForResult(intent, 1000);

    }

    public void OnClick_StockList() {
        Intent intent = StockListActivity.createIntent(activity);
        // Request code 1001 must match the warehouse case in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    public void OnClick_Time() {
        // The picker opens on now, and its range runs from getCurrentDay to getMaxDay.
        AlertDialogUtil.show(activity, new Date(), DateTimeUtil.getCurrentDay(), DateTimeUtil.getMaxDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1, and nothing is zero-padded: day 5 of
                // March gives year-3-5.
                arrivalDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, leaves the current selection and
        // skips reading data.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                // A missing "item" extra gives null, which keeps the previous supplier.
                SupplierBean bean = (SupplierBean) data.getSerializableExtra("item");
                if (bean != null) {
                    suppliId = bean.getSupplierId();
                    supplier.setText(bean.getSupName());
                }

                break;
            case 1001:
                PurchaseStockBean item = (PurchaseStockBean) data.getSerializableExtra("item");
                if (item != null) {
                    whsId = item.getId();
                    stockName.setText(item.getWhsName());
                }


                break;

        }
    }

    private List<PurchaseDetailItem> porderItem;

    /**
     * Totals over the selected lines only. For example, 2 at 10.0 and 3 at 1.5 give a count of 5
     * and a money total of MoneyFormat(24.5). With nothing selected, both views show the plain
     * text "0", without MoneyFormat.
     */
    @Override
    public void execute() {
        if (CollectionUtil.isNotEmpty(getList())) {
            int number = 0;
            double sum = 0;
            for (ArrivalItemUpBean bean : getList()) {
                number += bean.getQuantity();
                sum += bean.getQuantity() * bean.getPurchasePrice();
            }
            count.setText(String.valueOf(number));
            moneyCount.setText(Utils.MoneyFormat(sum));
        } else {
            count.setText(String.valueOf(0));
            moneyCount.setText("0");
        }
    }


    private List<ArrivalItemUpBean> getList() {
        List<ArrivalItemUpBean> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(porderItem)) {

            // Only rows the fragment marks with isSelect become upload items; its
            // productSelectItems hold the edited prices and quantities.
            for (ProductSelectItem item : CollectionUtil.filter(fragment.productSelectItems, ProductSelectItem::isSelect)) {

                ArrivalItemUpBean arrivalItem = new ArrivalItemUpBean();
                arrivalItem.setPorderItemId(item.getLineId());
                arrivalItem.setItemId(item.getItemId());
                arrivalItem.setSpecId(item.getSpecId());
                arrivalItem.setPurchasePrice(Double.valueOf(item.getPrice()));
                // The cast truncates a fractional quantity toward zero before it is summed or
                // sent.
                arrivalItem.setQuantity((int) item.getQuantity());

                list.add(arrivalItem);
            }

        }
        return list;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity without a child consuming it sends this local
        // broadcast; returning false leaves the event unconsumed.
        AppBridge.sendLocalBroadcast(new Intent("com.talvonia.hd_tryshopping.ui.purchase.arrival.EditDetailItemFragment.EditBroad"));
        return false;
    }
}
