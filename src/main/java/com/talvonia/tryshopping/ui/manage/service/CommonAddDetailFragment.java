/*
 * Shows a member's details above a list of that member's order items. The member id arrives
 * through the fragment arguments that newInstance sets. Once the view exists, RecordTask fetches
 * the service record for that id and fills the bound name, phone, sex and address views. It then
 * places a CommonGoodsFragment holding the response's order items into fl_content.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceRecordRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceRecordResponse;
import com.talvonia.tryshopping.ui.base.BaseFragment;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 服务管理 - 服务记录 - 添加 - 用户和商品信息组合Fragment
 */
public class CommonAddDetailFragment extends BaseFragment {

    /**
     * CommonAddDetailFragment$$ViewBinder assigns these fields, so they must stay non-private and
     * keep the names it uses.
     */
    TextView memberName;
    TextView memberPhone;
    ImageView memberSex;
    TextView memberAddress;
    TextView count;

    private String memberId = null;

    public static CommonAddDetailFragment newInstance(String memberId) {
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        CommonAddDetailFragment fragment = new CommonAddDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.service_member_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id must be read before the task is sent, because getRequest uses this field. The
        // task starts only after the views exist, because onNormal writes to them.
        memberId = getArguments().getString("memberId");
        new RecordTask().send();
    }

    /**
     * 获取会员及其订单商品
     */
    public class RecordTask extends AsyncHttpTask<ServiceRecordResponse> {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ServiceRecordResponse response) {
            super.onNormal(response);
            if (isFinishing()) return;
            memberName.setText(response.getMember().getMemberName());
            // The phone is wrapped in parentheses, so 5551234 shows as (5551234).
            memberPhone.setText(String.format("(%s)", response.getMember().getPhone()));
            Utils.setSexBg(response.getMember().getSex(), memberSex);
            memberAddress.setText(response.getMember().getAddress());
            // commitAllowingStateLoss lets the swap go through even if the response arrives after
            // the host's state has been saved, where a plain commit would throw.
            fragmentManager.beginTransaction().replace(R.id.fl_content, CommonGoodsFragment.newInstance(response.getOrderItem())).commitAllowingStateLoss();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new ServiceRecordRequest(memberId);
        }
    }
}
