/*
 * Binds each ServiceItemBean to an order_other_item row: header text, an operations panel that
 * stays hidden until the more area is tapped, and buy and confirm buttons enabled by pay and
 * service status. Buy taps go to the listener passed in, with the item stored as the view's tag.
 * Confirm starts ServiceConfirmActivity through the host activity with request code 1001, so that
 * result reaches the activity's onActivityResult.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.ServiceItemBean;
import com.talvonia.tryshopping.ui.base.SingleTypeAdapter;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.util.Utils;

public class ServiceIndexAdapter extends SingleTypeAdapter<ServiceItemBean> {

    private final int PAY = 1000;
    /**
     * The value 1001 is one of the codes on which ServiceIndexActivity rebuilds its list.
     */
    private final int SERVICE_CONFIRM = 1001;
    private Activity activity;
    private View.OnClickListener listener;

    public ServiceIndexAdapter(Activity activity, View.OnClickListener listener) {
        super(activity, R.layout.order_other_item);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * update refers to these views by their position in this array, so reordering it changes which
     * view each setText, view or textView call reaches. For example, position 12 is
     * tv_orderStatus, which receives the pay status.
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{
                R.id.tv_docNum,
                R.id.tv_date,
                R.id.tv_member,
                R.id.tv_guidName,
                R.id.tv_ItemName,
                R.id.tv_total,
                R.id.tv_docTotal,
                R.id.ll_more,
                R.id.ll_opr,
                R.id.hide,
                R.id.tv_buy,
                R.id.tv_confirmService,
                R.id.tv_orderStatus,
                R.id.tv_deliveryStatus,
                R.id.tv_installStatus
        };
    }

    @Override
    protected void update(int position, ServiceItemBean item) {
        ServiceItemBean it = new ServiceItemBean();

        setText(0, item.getServiceNo());
        setText(1, Utils.getDateForString2(item.getServiceDate()));
        setText(2, item.getMemberName());
        setText(3, item.getSource());
        setText(4, item.getItemTypes());
        setText(5, "" + item.getTotalQuantity());
        setText(6, Utils.MoneyFormat(item.getTotalMoney()));

        //操作
        LinearLayout ll_opr = (LinearLayout) view(8);
        // Rows are recycled, so the panel is closed on every bind; otherwise a panel opened for
        // one item would stay open for the item that reuses the row.
        ll_opr.setVisibility(View.GONE);
        //更多
        LinearLayout ll_more = (LinearLayout) view(7);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opr.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(v.getContext(), R.anim.show);
                ll_opr.startAnimation(anim);
            }
        });

        TextView buy = (TextView) view(10);
        final TextView confirm = (TextView) view(11);

        // Buy is enabled only when pay status is not "Y" and service status is "C". Confirm is
        // enabled only when pay status is not "Y" and service status is not "C". So the two are
        // never enabled together, and both are off once pay status is "Y".
        if (item.getPayStatus().equals("Y")) {
            Utils.setEnable(false, buy);
        } else {
            if (item.getServiceStatus().equals("C")) {
                Utils.setEnable(true, buy);
            } else {
                Utils.setEnable(false, buy);
            }

        }
        // The fragment's listener reads the item back from this tag to know which service to pay.
        buy.setTag(item);
        buy.setOnClickListener(listener);

        if (item.getPayStatus().equals("Y") || item.getServiceStatus().equals("C")) {
            Utils.setEnable(false, confirm);
        } else {
            Utils.setEnable(true, confirm);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only the service id; closing the panel afterwards leaves the
                // row tidy when the user comes back.
                activity.startActivityForResult(ServiceConfirmActivity.createIntent(activity, item.getServiceId()), SERVICE_CONFIRM);
                ll_opr.setVisibility(View.GONE);

            }
        });

        view(9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_opr.setVisibility(View.GONE);
            }
        });
        //付款状态
        TextView tv_payStatus = textView(12);
        // The view is hidden before StatusConstant.payInfo receives it along with the status.
        tv_payStatus.setVisibility(View.GONE);
        StatusConstant.payInfo(item.getPayStatus(), tv_payStatus);

        //服务状态
        TextView tv_status = textView(13);

        StatusConstant.serviceInfo(item.getServiceTypeCode(), item.getServiceTypeName(), tv_status);

        //订单状态
        TextView tv_orderStatus = textView(14);
        StatusConstant.serviceStatusInfo(item.getServiceStatus(), tv_orderStatus);
    }



}
