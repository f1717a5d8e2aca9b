/*
 * Shows one purchase arrival record and offers a purchase-return action for it. The id from the
 * intent is sent through DetailTask, and the response fills the bound text views and puts a
 * PurchaseDetailItemFragment into fl_content. Choosing a menu item builds a popup whose return
 * entry starts AddTuoHuoActivity with request code 1000. A RESULT_OK for that code reloads the
 * detail. returnStatus is set by the latest response and decides whether the return entry is
 * enabled; it is null until the first load finishes, and then the entry stays enabled.
 */
package com.talvonia.tryshopping.ui.purchase.arrival;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.purchase.ArrivalDetailBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalDetailRequest;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.purchase.purchase.PurchaseDetailItemFragment;
import com.talvonia.tryshopping.ui.purchase.tuohuo.AddTuoHuoActivity;
import com.talvonia.tryshopping.util.DateTimeUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * Description : 收货明细
 */
public class ArrivalDetailActivity extends BaseActivity {

    TextView title;
    TextView name;
    TextView noDate;

    TextView supplier;
    TextView stockName;

    TextView dete;

    TextView number;

    TextView money;

    TextView status;

    TextView remark;


    private MenuItem menuItem;
    private PopupWindow pop;
    private String porderId;       //采购订单id
    private String porderStatus;   //订单状态
    private String returnStatus;   //是否原单退货

    /**
     * The extra key "porderId" is read back in initView, so both places must use the same key.
     */
    public static Intent createIntent(Context context, String porderId) {
        return new Intent(context, ArrivalDetailActivity.class).putExtra("porderId", porderId);
    }

    @Override
    protected void initView() {
        super.initView();
        porderId = getIntent().getStringExtra("porderId");
        // The fetch starts as soon as the view is set up, so the text views stay empty until
        // onNormal runs.
        new DetailTask(porderId).send();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more_ico, menu);
        menuItem = menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item lands here. The popup is rebuilt on each selection, so its return entry
        // follows the latest returnStatus, and only the exact string "Y" disables it.
        initPop("Y".equals(returnStatus));
        // Anchors the popup below the document-number view and shifts it 100 pixels up.
        pop.showAsDropDown(title, 0, -100);
        return true;
    }

    /**
     * 初始化pop
     */
    private void initPop(boolean isReturn) {
        View view = LayoutInflater.from(activity).inflate(R.layout.order_detail_pop, null);
        // The lambda reads pop only when the hide view is clicked, which is after the assignment
        // further down has run.
        view.findViewById(R.id.hide).setOnClickListener(v -> pop.dismiss());

        TextView tvDelivery = view.findViewById(R.id.tv_bBuy);
        tvDelivery.setVisibility(View.VISIBLE);
        tvDelivery.setText("采购退货");
        if (isReturn)
            Utils.setEnable(false, tvDelivery);
        tvDelivery.setOnClickListener(v -> {
            // 采购退货
            startActivityForResult(AddTuoHuoActivity.createIntent(activity, porderId), 1000);
            pop.dismiss();
        });

        // popWindow实例化
        pop = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
        // The non-null background and outside-touchable flag together let a tap outside the popup
        // close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // 设置可以获得焦点
        pop.setFocusable(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so cancelling the return screen leaves the shown
        // detail as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:// 采购退货
                    new DetailTask(porderId).send();
                    break;
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.arrival_detail;
    }

    /**************************************************获取网络数据**********************************************************/

    /**
     * 获取详情信息
     */
    private class DetailTask extends AsyncHttpTask<ArrivalDetailResponse> {
        private String porderId;

        public DetailTask(String porderId) {
            this.porderId = porderId;
        }

        @Override
        public void onNormal(ArrivalDetailResponse response) {
            super.onNormal(response);
            // Expects the response to carry a purchase object; its getters map one to one onto the
            // bound views.
            ArrivalDetailBean data = response.getPurchase();
            porderStatus = data.getPurchaseStatus();
            title.setText(data.getPurchaseNo());
            name.setText(data.getCreateName());
            status.setText(data.getPurchaseStatusName());
            noDate.setText(DateTimeUtil.getYYYYMMDD(data.getCreateDate()));
            supplier.setText(data.getSupName());
            stockName.setText(data.getWhsName());
            dete.setText(DateTimeUtil.getYYYYMMDD(data.getDeliveryDate()));
            number.setText(String.valueOf(data.getTotalQuantity()));
            // Total money arrives as a string and is parsed to a double before formatting, so a
            // non-numeric value throws NumberFormatException here.
            money.setText(Utils.MoneyFormat(Double.parseDouble(data.getTotalMoney())));
            remark.setText(data.getRemark());
            // Kept for the next time the menu builds the popup.
            returnStatus = data.getReturnStatus();

            // commitAllowingStateLoss lets the replace go through even if the response arrives
            // after the activity saved its state, but then the change can be lost on restore. The
            // string "arrival" is passed to the fragment together with the item list.
            fragmentManager.beginTransaction().replace(R.id.fl_content,
                    PurchaseDetailItemFragment.newInstance(response.getPurchaseItem(), "arrival")).commitAllowingStateLoss();


        }

        @Override
        protected BaseRequest getRequest() {
            return new ArrivalDetailRequest(porderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            // The loading indicator brackets the request, and onFinish dismisses it.
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }
    }


}
