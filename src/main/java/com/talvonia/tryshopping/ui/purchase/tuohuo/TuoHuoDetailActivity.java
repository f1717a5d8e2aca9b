/*
 * Shows one purchase return. The id arrives as an Intent extra, and a single request fetches the
 * record. The response fills eight header text views, and a child fragment shows the line items
 * from the same response. createIntent and initView share the "porderId" key, so the two must
 * change together.
 */
package com.talvonia.tryshopping.ui.purchase.tuohuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.TuoHuoDetailBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.TuoHuoDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.TuoHuoDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.purchase.purchase.PurchaseDetailItemFragment;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

public class TuoHuoDetailActivity extends BaseActivity {
    private String porderId;

    TextView title,name,noDate,supplier,stockName,number,remark,money;
    private PopupWindow pop;

    @Override
    protected int getContentView() {
        return R.layout.tuohuo_detail;
    }
    /**
     * Builds the launch Intent. TuohuoFragment passes the tapped row's return id here.
     */
    public static Intent createIntent(Context context, String porderId){
        return new Intent(context, TuoHuoDetailActivity.class)
                .putExtra("porderId", porderId);
    }
    @Override
    protected void initView() {
        super.initView();
        // If the activity was started without this extra, the value is null, and that null is
        // passed unchanged to DetailTask and its request.
        porderId = getIntent().getStringExtra("porderId");
        new DetailTask(porderId).send();
    }

    /**
     * Loads one record. onStart and onFinish bracket the request with the loading indicator, and
     * getRequest builds the request from the id given at construction.
     */
    private class DetailTask extends AsyncHttpTask<TuoHuoDetailResponse> {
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
        public void onNormal(TuoHuoDetailResponse response) {
            super.onNormal(response);
            TuoHuoDetailBean purchaseOrder = response.getPurchaseReturn();
            title.setText(purchaseOrder.getPurchaseReturnNo());
            name.setText(purchaseOrder.getCreateName());
            noDate.setText(DateTimeUtil.getYYYYMMDD(purchaseOrder.getCreateDate()));
            supplier.setText(purchaseOrder.getSupName());
            stockName.setText(purchaseOrder.getWhsName());
            number.setText(String.valueOf(purchaseOrder.getTotalQuantity()));
            // Total money arrives as text and is parsed before formatting. Double.parseDouble
            // throws NumberFormatException for null or non-numeric text.
            money.setText(Utils.MoneyFormat(Double.parseDouble(purchaseOrder.getTotalMoney())));
            remark.setText(purchaseOrder.getRemark());
            // commitAllowingStateLoss lets the replace go through even if the response arrives
            // after the activity has saved its state; a plain commit would throw there. The empty
            // second argument is passed to newInstance as given.
            fragmentManager.beginTransaction()
                    .replace(R.id.fl_content,PurchaseDetailItemFragment.newInstance(response.getPurchaseReturnItem(),""))
                    .commitAllowingStateLoss();
        }

        @Override
        protected BaseRequest getRequest() {
            return new TuoHuoDetailRequest(porderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
