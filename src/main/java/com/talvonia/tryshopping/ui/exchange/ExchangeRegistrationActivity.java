/*
 * Screen for registering an exchange of goods for one member. createIntent packs the chosen goods
 * as JSON together with the member id. initView unpacks them, starts a member lookup that fills
 * the member and consignee views, and shows the goods in a ServiceDetailItemFragment. The user
 * sets the reason and the pick-up contact through child screens started for a result, and types an
 * amount that is mirrored into the total. Submit checks the reason and the amount, then sends an
 * ExchangeRegistrationTask built from the fragment's selected lines and the activity's fields; on
 * success it broadcasts a refresh and closes.
 */
package com.talvonia.tryshopping.ui.exchange;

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
import com.talvonia.tryshopping.entity.request.exchange.ExchangeRegistrationRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeRegistrationResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.DocTypeActivity;
import com.talvonia.tryshopping.ui.common.ReceiverConstant;
import com.talvonia.tryshopping.ui.manage.service.ServiceDetailItemFragment;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.ui.purchase.ProductSelectItem;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * Describe:换货上传登记
 */
public class ExchangeRegistrationActivity extends BaseActivity {

    /**
     * The list travels as a Gson JSON string under "list" and the id under "memberId". initView
     * reads both keys back, so the keys and the element type must stay in step with it.
     */
    public static Intent createIntent(Context context, List<CommonGoodsInfoBean> list, String memberId) {
        return new Intent(context, ExchangeRegistrationActivity.class)
                .putExtra("list", new Gson().toJson(list))
                .putExtra("memberId", memberId);
    }

    @Bind(R.id.tv_guideName)
    TextView LoginName;

    /**
     * Runs after every edit of the price field. When Utils.getPrice reads a positive value, the
     * total shows Utils.getNumberFormat applied to the raw price text. Any text it reads as zero
     * or less shows the literal 0.
     */
    @OnTextChanged(value = R.id.et_price, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnClick_OnChanged() {
        if (Utils.getPrice(price) > 0) {
            total.setText(Utils.getNumberFormat(price.getText().toString()));
        } else {
            total.setText("0");
        }
    }

    @Bind(R.id.et_price)
    EditText price;

    @Bind(R.id.tv_remark)
    EditText remark;

    @Bind(R.id.tv_total)
    TextView total;

    @Bind(R.id.tv_name)
    TextView memberName;

    @Bind(R.id.tv_phone)
    TextView memberPhone;

    @Bind(R.id.iv_sex)
    ImageView memberSex;

    @Bind(R.id.tv_myName)
    TextView makeMember;

    @Bind(R.id.tv_myPhone)
    TextView makePhone;

    @Bind(R.id.tv_myAddress)
    TextView makeAddress;

    @Bind(R.id.tv_type)
    TextView tType;

    @Override
    protected int getContentView() {
        return R.layout.exchange_registration;
    }

    /**
     * Goods passed in through the intent; the same list is handed to the fragment.
     */
    public List<CommonGoodsInfoBean> list;

    /**
     * Holds the product lines the user selects; OnClick_Submit reads its productSelectItems
     * directly.
     */
    private ServiceDetailItemFragment fragment;

    /**
     * 会员id
     */
    private String memberId;
    /**
     * 会员姓名
     */
    private String mName;
    /**
     * 退货理由编码
     */
    private String serviceType;
    /**
     * itemId
     */
    private List<String> itemIds = new ArrayList<String>();

    @Override
    protected void initView() {
        super.initView();

        LoginName.setText(LoginManager.getUserName());

        // Gson needs the TypeToken to restore the generic element type; with a plain List.class it
        // would produce maps instead of CommonGoodsInfoBean objects.
        list = new Gson().fromJson(getIntent().getStringExtra("list"), new TypeToken<List<CommonGoodsInfoBean>>() {
        }.getType());
        memberId = getIntent().getStringExtra("memberId");

        // The lookup is asynchronous. mName stays null until its response arrives, and submit
        // sends whatever mName holds at that moment.
        new MemberDetailTask(memberId).send();

        // The cast relies on Gson building an ArrayList when the target type is List.
        fragment = ServiceDetailItemFragment.newInstance((ArrayList<CommonGoodsInfoBean>) list, "exchange", null);

        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved, at the cost that it may not be restored if the activity is recreated.
        fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    //----------------------------------------提交----------------------------------------------------------------------

    /**
     * 提交
     */
    @OnClick(R.id.tv_submit)
    public void OnClick_Submit() {
        // The checks run in order: first a reason must have been picked (serviceType is set only
        // by the STORAGE result), then the amount must be positive. Each failure shows a toast and
        // stops the submit.
        if (!StringUtil.isNotEmpty(serviceType)) {
            toast("请选择退货理由");
            return;
        }
        if (Utils.getPrice(price) <= 0) {
            toast("退货金额必须大于0");
            return;
        }

        itemIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CommonGoodsInfoBean bean = list.get(i);
            itemIds.add(bean.getId());
        }

        List<ServiceCommonUpBean> mList = new ArrayList<>();
        // Each selected line becomes one upload entry; the (int) cast drops any fractional part of
        // the quantity.
        for (ProductSelectItem item : fragment.productSelectItems) {
            mList.add(new ServiceCommonUpBean(item.getLineId(), (int) item.getQuantity(), item.getThisItemId()));
        }
        new ExchangeRegistrationTask(mList).send();
    }

    /**
     * 换货上传登记
     */
    public class ExchangeRegistrationTask extends AsyncHttpTask<ExchangeRegistrationResponse> {

        private List<ServiceCommonUpBean> mList;

        public ExchangeRegistrationTask(List<ServiceCommonUpBean> mList) {
            this.mList = mList;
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

        @Override
        protected BaseRequest getRequest() {
            // Values are read from the views and fields when the request is built, not when the
            // task was constructed.
            return new ExchangeRegistrationRequest(memberId, mName, serviceType, Utils.getPrice(price), remark.getText().toString(), mList, serviceType);
        }

        @Override
        public void onNormal(ExchangeRegistrationResponse response) {
            super.onNormal(response);
            // The response may arrive after the user has left the screen; in that case nothing is
            // broadcast and the activity is not finished a second time.
            if (isFinishing()) {
                return;
            }
            //通知
            AppBridge.sendLocalBroadcast(new Intent(ReceiverConstant.MINE_CENTER_RECEIVER));
            // Receivers registered for MINE_CENTER_RECEIVER get the broadcast before OkFinish
            // closes this screen.
            OkFinish();

        }
    }



    //-------------------------------------------会员信息-------------------------------------------------------------------

    @OnClick(R.id.ll_memberInfo)
    public void OnClick_MemberInfo() {
        // The member detail screen can return a MemberItemBean, which onActivityResult handles
        // under DETAIL.
        startActivityForResult(MemberDetailActivity.createIntent(activity, memberId), DETAIL);
    }

    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {

        /**
         * The Member id.
         */
        private String memberId;

        public MemberDetailTask(String member_id) {
            memberId = member_id;
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            return new MemberDetailRequest("memberId", memberId, null);
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            if (isFinishing()) {
                return;
            }
            // mName is the name later sent with the exchange request.
            mName = response.getUserName();
            memberName.setText(mName);
            // The phone is also stored in the static App.memberPhone, outside this activity.
            App.memberPhone = response.getPhone();
            memberPhone.setText(response.getPhone());
            Utils.setSexBg(response.getSex(), memberSex);

            // The member's consignee details prefill the pick-up contact views; a MAKE result can
            // later overwrite them.
            makeMember.setText(response.getConsigneeName());
            makePhone.setText(response.getConsigneePhone());
            makeAddress.setText(response.getConsigneeAddr());

        }

    }

    /**
     * Request codes for the three child screens. They must stay distinct, because onActivityResult
     * tells the results apart only by these values.
     */
    private final int DETAIL = 1000;

    //--------------------------------------------提货人信息------------------------------------------------------------------

    private final int MAKE = 1001;
    private final int STORAGE = 1002;

    @OnClick(R.id.ll_make_member)
    public void OnClick_MakeMember() {
        startActivityForResult(AddressManageActivity.createIntent(activity, memberId, "selected"), MAKE);
    }

    @OnClick(R.id.ll_serviceType)
    public void OnClick() {
        // The reason text currently shown is passed, trimmed, to the picker together with the
        // "ReasonType" category.
        startActivityForResult(DocTypeActivity.createIntent(activity, "ReasonType", tType.getText().toString().trim()), STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every view and field unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case DETAIL:
                // Only the displayed name, phone and sex icon change here.
                MemberItemBean bean = (MemberItemBean) data.getSerializableExtra("item");
                if (bean != null) {
                    memberName.setText(bean.getUserName());
                    memberPhone.setText(bean.getPhone());
                    Utils.setSexBg(bean.getSex(), memberSex);
                }
                break;
            case MAKE:
                AddressManageBean bean2 = (AddressManageBean) data.getSerializableExtra("item");
                if (bean2 != null) {
                    makeMember.setText(bean2.getName());
                    makePhone.setText(bean2.getPhone());
                    // The four address parts are joined with no separator, so province A, city B,
                    // region C and street D show as ABCD.
                    makeAddress.setText(bean2.getProvinceName() + bean2.getCityName() + bean2.getRegionName() + bean2.getAddress());
                }
                break;
            case STORAGE:
                CommonTypeBean bean3 = (CommonTypeBean) data.getSerializableExtra("item");
                // Storing the code is what lets OnClick_Submit pass its reason check; the content
                // text is only for display.
                serviceType = bean3.getCode();
                tType.setText(bean3.getContent());
                break;
        }

    }
}
