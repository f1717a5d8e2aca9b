/*
 * Registers a service for one member. The intent carries a goods list as JSON and a member id, and
 * the screen shows member and consignee details fetched from the server. The user picks a service
 * type, enters a price and remark, and submits. initView decodes the extras, starts
 * MemberDetailTask and places a ServiceDetailItemFragment in fl_content. Three picker screens
 * report back through onActivityResult, keyed by DETAIL, MAKE or STORAGE. Submit turns the
 * fragment's productSelectItems into line items and sends ServiceRegistrationTask, which builds
 * its request from the activity's current serviceType, mName, price and remark; on success it
 * broadcasts and closes.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garravio.util.AppBridge;
import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.CommonTypeBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.stock.ServiceCommonUpBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceRegistrationRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceRegistrationResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistrationActivity extends BaseActivity {

    // Views are bound by ServiceRegistrationActivity$$ViewBinder
    EditText price;
    EditText remark;
    TextView total;

    TextView LoginName;
    TextView memberName;
    TextView memberPhone;
    ImageView memberSex;
    TextView makeMember;
    TextView makePhone;
    TextView makeAddress;
    TextView tType;
    /**
     * The picked type's code, sent in the request; tType shows its readable content, and both are
     * set together in the STORAGE result.
     */
    private String serviceType;

    private List<String> itemIds = new ArrayList<>();

    public List<CommonGoodsInfoBean> list;
    private String memberId;
    /**
     * Filled only when MemberDetailTask answers; until then it is null and would be sent as null.
     */
    private String mName;
    private ServiceDetailItemFragment fragment;

    @Override
    protected int getContentView() {
        return R.layout.service_registration;
    }

    /**
     * The list travels as a Gson JSON string and is decoded again in initView.
     */
    public static Intent createIntent(Context context,
                                      List<CommonGoodsInfoBean> list,
                                      String memberId) {
        Intent intent = new Intent(context, ServiceRegistrationActivity.class)
                .putExtra("list", new Gson().toJson(list))
                .putExtra("memberId", memberId);
        return intent;
    }

    @Override
    protected void initView() {
        super.initView();

        LoginName.setText(LoginManager.getUserName());
        // The TypeToken keeps the element type, so Gson builds CommonGoodsInfoBean objects instead
        // of generic maps.
        list = (List<CommonGoodsInfoBean>) new Gson().fromJson(getIntent().getStringExtra("list"),
                new TypeToken<List<CommonGoodsInfoBean>>() {
                }.getType());

        memberId = getIntent().getStringExtra("memberId");

        // Sent before the fragment is attached; the member views stay empty until the response
        // arrives.
        new MemberDetailTask(memberId).send();
        // The cast relies on Gson decoding a List as an ArrayList.
        fragment = ServiceDetailItemFragment.newInstance((ArrayList<CommonGoodsInfoBean>) list, "service", null);
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the risk
        // of losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    public void OnClick_Submit() {
        // The type check comes first, so with neither type nor price set only the type prompt
        // shows.
        if (!StringUtil.isNotEmpty(tType)) {
            toast("请选择服务类型");
            return;
        }
        // Rejects zero as well as negative amounts.
        if (Utils.getPrice(price) <= 0) {
            toast("金额必须大于0");
            return;
        }

        this.itemIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CommonGoodsInfoBean bean = list.get(i);
            this.itemIds.add(bean.getId());
        }
        // Each selected item becomes one ServiceCommonUpBean, and the int cast drops any fraction,
        // so a quantity of 2.7 becomes 2.
        List<ServiceCommonUpBean> mList = new ArrayList<>();
        for (ProductSelectItem item : fragment.productSelectItems) {
            mList.add(new ServiceCommonUpBean(item.getLineId(), (int) item.getQuantity(), item.getThisItemId()));
        }
        new ServiceRegistrationTask(mList).send();
    }

    public void OnClick_MemberInfo() {
        Intent intent = MemberDetailActivity.createIntent(activity, memberId);
        startActivityForResult(intent, DETAIL);
    }

    /**
     * Request codes that tell the three pickers apart in onActivityResult; they only need to
     * differ.
     */
    private final int DETAIL = 1000;
    private final int MAKE = 1001;
    private final int STORAGE = 1002;

    public void OnClick_MakeMember() {
        Intent intent = AddressManageActivity.createIntent(activity, memberId, "selected");
        startActivityForResult(intent, MAKE);
    }

    public void OnClick() {
        Intent intent = DocTypeActivity.createIntent(activity, "ServiceType", tType.getText().toString().trim());
        startActivityForResult(intent, STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return here before the intent data is read.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case DETAIL:
                // Each picker returns its result under the key "item"; a null member or address
                // leaves the views as they were.
                MemberItemBean memberItem = (MemberItemBean) data.getSerializableExtra("item");
                if (memberItem != null) {
                    memberName.setText(memberItem.getUserName());
                    memberPhone.setText(memberItem.getPhone());
                    Utils.setSexBg(memberItem.getSex(), memberSex);
                }
                break;
            case MAKE:
                AddressManageBean mAddress = (AddressManageBean) data.getSerializableExtra("item");
                if (mAddress != null) {
                    makeMember.setText(mAddress.getName());
                    makePhone.setText(mAddress.getPhone());
                    // The parts are joined with no separator, giving province, city, region and
                    // street as one string.
                    makeAddress.setText(mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getRegionName() + mAddress.getAddress());
                }
                break;
            case STORAGE:
                // The code goes into serviceType for the request, while the content is shown and
                // is what OnClick_Submit checks.
                CommonTypeBean typeBean = (CommonTypeBean) data.getSerializableExtra("item");
                serviceType = typeBean.getCode();
                tType.setText(typeBean.getContent());
                break;
        }
    }

    /**
     * Called by the text watcher after each price edit: a positive price shows formatted, and
     * anything else, empty included, shows "0".
     */
    public void OnClick_OnChanged() {
        if (Utils.getPrice(price) > 0) {
            total.setText(Utils.getNumberFormat(price.getText().toString()));
        } else {
            total.setText("0");
        }
    }

    /**
     * Carries the line items captured at submit time; the loading indicator spans onStart to
     * onFinish.
     */
    public class ServiceRegistrationTask extends AsyncHttpTask<ServiceRegistrationResponse> {

        private List<ServiceCommonUpBean> mList;

        public ServiceRegistrationTask(List<ServiceCommonUpBean> mList) {
            this.mList = mList;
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
        public void onNormal(final ServiceRegistrationResponse res) {
            super.onNormal(res);
            // A closing activity is left alone, so neither the broadcast nor the finish runs.
            if (isFinishing()) return;
            // Tells receivers registered for MINE_CENTER_RECEIVER that a registration was saved.
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Price and remark are read from the inputs when the request is built, so they reflect
            // the fields at that moment.
            return new ServiceRegistrationRequest(memberId,
                    mName,
                    serviceType,
                    Utils.getPrice(price),
                    remark.getText().toString(),
                    mList,
                    serviceType);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Fills the member views and the default consignee from the server, and sets mName for the
     * later registration request.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {
        private String memberId;

        public MemberDetailTask(String memberId) {
            this.memberId = memberId;
        }

        @Override
        public void onNormal(MemberDetailResponse res) {
            if (isFinishing()) return;
            mName = res.getUserName();
            memberName.setText(mName);
            // Also stores the phone in the static App.memberPhone, shared across the app.
            App.memberPhone = res.getPhone();
            memberPhone.setText(res.getPhone());
            Utils.setSexBg(res.getSex(), memberSex);
            makeMember.setText(res.getConsigneeName());
            makePhone.setText(res.getConsigneePhone());
            makeAddress.setText(res.getConsigneeAddr());
        }

        @Override
        protected BaseRequest getRequest() {
            // Queries by the key "memberId" with this task's id; the third argument is left null.
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
