/*
 * Shows one order so the user can pick which of its goods to confirm for installation and then
 * send that choice. initView reads the order id from the launching intent and starts
 * ConfirmInstallTask. Its response fills the header, member and delivery fields and replaces list
 * with the order's items, which setData then inflates as rows into goodsList. Tapping a row's
 * checkbox flips that item's isSelect flag and rebuilds every row. The submit click collects the
 * ids of items marked Y into goodsItemId before SubmitTask sends them along with the install date
 * text. The member and address fields can also be replaced by picks made on other screens, which
 * arrive through onActivityResult.
 */
package com.talvonia.tryshopping.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.AddressManageBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.model.OrderDetailBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ConfirmInstallRequest;
import com.talvonia.tryshopping.entity.request.service.ConfirmInstallSubmitRequest;
import com.talvonia.tryshopping.entity.response.place.ConfirmInstallSubmitResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.common.StatusConstant;
import com.talvonia.tryshopping.ui.member.AddressManageActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.LoginManager;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

public class ConfirmInstallActivity extends BaseActivity {
    /**
     * memberId stays null until ConfirmInstallTask returns a member; the member and address
     * screens are launched with whatever value it holds at click time.
     */
    private String orderId, memberId;//订单id
    /**
     * Rebuilt on each submit click and read by SubmitTask when it builds its request; ids keep the
     * order of list.
     */
    public List<String> goodsItemId;
    @Bind(R.id.tv_loginName)
    TextView loginName;//当前登录用户名
    @Bind(R.id.tv_docNum)
    TextView docNum;//订单号

    @Bind(R.id.tv_orderStatus)
    TextView orderStatus;
    @Bind(R.id.tv_installStatus)
    TextView installStatus;
    @Bind(R.id.tv_deliveryStatus)
    TextView deliveryStatus;
    @Bind(R.id.tv_sname)
    TextView sourcename;//来源
    @Bind(R.id.tv_buyDate)
    TextView buyDate;//购买日期
    @Bind(R.id.tv_remark)
    TextView remark;//客户备注
    @Bind(R.id.tv_dateTime)
    TextView dateTime;//客户要求安装时间
    @Bind(R.id.tv_name)
    TextView memberName;//客户名称
    @Bind(R.id.tv_phone)
    TextView memberPhone;//客户手机
    @Bind(R.id.iv_sex)
    ImageView memberSex;//客户性别

    @Bind(R.id.tv_myName)
    TextView makeMember;//安装收货人
    @Bind(R.id.tv_myPhone)
    TextView makePhone;//安装收货人电话
    @Bind(R.id.tv_myAddress)
    TextView makeAddress;//安装地址

    @Bind(R.id.ll_goodslist)
    LinearLayout goodsList;
    @Bind(R.id.tv_selectCount)
    TextView selectCount;//选择商品数量
    @Bind(R.id.tv_goodstotal)
    TextView goodsTotal;//商品总数量
    @Bind(R.id.tv_priceTotal)
    TextView priceTotal;//订单总金额


    @OnClick(R.id.tv_submit)
    public void OnClick_Submit() {
        // A fresh list on each click, so ids from an earlier click or from a since-deselected item
        // are not carried over.
        goodsItemId = new ArrayList<>();
        for (Bean_DataLine_SearchGood2 bean : list) {
            // equals is called on isSelect, so each item needs a non-null flag; only the exact
            // value Y counts as chosen.
            if (bean.isSelect.equals("Y")) {
                goodsItemId.add(bean.id);
            }
        }
        // The toast asks for an install date, and nothing is sent while the date text is empty;
        // otherwise the gathered ids are sent as they are, even when none were selected.
        if (dateTime.getText() == null || dateTime.getText().toString().equals("")) {
            toast("请选择安装日期");
        } else {
            new SubmitTask().send();
        }
    }


    /**
     * Starts empty and is replaced, not appended to, by the detail response; the rows, counts and
     * selections all read from it.
     */
    public List<Bean_DataLine_SearchGood2> list = new ArrayList<>();

    /**
     * The order id travels under the extra key id, which initView reads back.
     */
    public static Intent createIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ConfirmInstallActivity.class);
        intent.putExtra("id", orderId);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.order_install_confirm;
    }

    @Override
    protected void initView() {
        super.initView();

        orderId = getIntent().getStringExtra("id");
        loginName.setText(LoginManager.getUserName());
        // The order is loaded once here; rows and totals are filled only in the task's callback.
        new ConfirmInstallTask().send();
    }


    /**
     * Request codes that let onActivityResult tell the member-detail result apart from the
     * address-picker result.
     */
    private final int DETAIL = 1000, MAKE = 1001;

    @OnClick(R.id.ll_memberInfo)
    public void OnClick_MemberInfo() {
        startActivityForResult(MemberDetailActivity.createIntent(activity, memberId), DETAIL);
    }

    @OnClick(R.id.ll_make_member)
    public void OnClick_MakeMember() {
        // The selected argument is passed to the address screen; the AddressManageBean it returns
        // under the item extra is handled in the MAKE case below.
        startActivityForResult(AddressManageActivity.createIntent(activity, memberId, "selected"), MAKE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or otherwise non-OK result leaves the current fields unchanged; data is read
        // only after this check.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case DETAIL:
                // Here the member name comes from getUserName and the phone is shown without the
                // parentheses used on first load.
                MemberItemBean memberItemBean = (MemberItemBean) data.getSerializableExtra("item");
                if (memberItemBean != null) {
                    memberName.setText(memberItemBean.getUserName());
                    memberPhone.setText(memberItemBean.getPhone());
                    Utils.setSexBg(memberItemBean.getSex(), memberSex);
                }
                break;
            case MAKE:
                AddressManageBean item = (AddressManageBean) data.getSerializableExtra("item");
                if (item != null) {
                    makeMember.setText(item.getName());
                    makePhone.setText(item.getPhone());
                    // The four address parts are joined with no separator, so province, city,
                    // region and street run together into one string.
                    makeAddress.setText(item.getProvinceName() + item.getCityName() + item.getRegionName() + item.getAddress());
                }
                break;
        }
    }

    public class ConfirmInstallTask extends AsyncHttpTask<OrderDetailResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(OrderDetailResponse resp) {
            super.onNormal(resp);
            // The response can arrive after the user has left; once the activity is finishing, no
            // view is touched.
            if (isFinishing()) return;
            //基本信息
            OrderDetailBean bean = resp.getOrder();
            docNum.setText(bean.getOrderNo());
            StatusConstant.tyOrderInfo(bean.getOrderStatus(), orderStatus);
            StatusConstant.zyOrderInfo(bean.getOrderStatus(), orderStatus);
            StatusConstant.deliveryInfo(bean.getDeliveryStatus(), deliveryStatus);
            sourcename.setText(bean.getSource());
            buyDate.setText(Utils.getDateForString2(bean.getOrderDate()));
            remark.setText(bean.getRemark());
            // Prefills the install date from the order; this is the text OnClick_Submit checks and
            // SubmitTask sends.
            dateTime.setText(bean.getInstallDate());
            //会员信息
            MemberItemBean item = resp.getMember();
            // Member and recipient fields are filled only when a member is returned; without one,
            // memberId stays null.
            if (item != null) {
                memberId = item.getMemberId();
                memberName.setText(item.getMemberName());
                // The raw phone is also stored app-wide in App.memberPhone, while the label wraps
                // it in parentheses, e.g. 123 is shown as (123).
                App.memberPhone = item.getPhone();
                memberPhone.setText(String.format("(%s)", item.getPhone()));
                Utils.setSexBg(item.getSex(), memberSex);

                // getSend() is read only inside the member branch and used directly, so a response
                // that carries a member is expected to carry send data too.
                makeMember.setText(resp.getSend().getConsignee());
                makePhone.setText(resp.getSend().getPhone());
                makeAddress.setText(resp.getSend().getAddress());
            }
            // 商品列表
            list = resp.getOrderItem();
            // setData appends to goodsList, which is still empty on this first load.
            setData();

            // goodsTotal counts item lines, not summed quantities.
            goodsTotal.setText(list.size() + "");
            // Each line's dealPrice string is parsed to a double and added, e.g. 100.5 and 20 give
            // 120.5; a price that cannot be parsed throws NumberFormatException.
            double total = 0;
            for (int i = 0; i < list.size(); i++) {
                total += Double.valueOf(list.get(i).dealPrice);
            }
            priceTotal.setText(Utils.MoneyFormat(total));
        }

        @Override
        protected BaseRequest getRequest() {
            // orderId is read when the request is built, after initView has set it from the
            // intent.
            return new ConfirmInstallRequest(orderId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

    /**
     * Appends one inflated row per item and never clears goodsList itself, so a rebuild must call
     * removeAllViews first, as selectSingle does.
     */
    private void setData() {
        for (int i = 0; i < list.size(); i++) {
            Bean_DataLine_SearchGood2 bean = list.get(i);
            // Inflating with a null parent drops the root's layout params, so addView gives the
            // row default ones.
            View view = getLayoutInflater().inflate(R.layout.common_shopcart_item, null);
            //是否选择
            ImageView selectView = (ImageView) view.findViewById(R.id.iv_select);
            // The row index is stored as the tag so the shared click handler knows which list
            // entry to toggle.
            selectView.setTag(i);
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSingle((Integer) v.getTag());
                }
            });
            // Only N or an empty value show as unselected; any other value shows as selected,
            // while counting and submitting accept only Y.
            if (bean.isSelect.equals("N") || bean.isSelect.equals(""))
                selectView.setSelected(false);
            else selectView.setSelected(true);
            // An item whose installStatus is Y gets a disabled checkbox with the disabled image,
            // so it cannot be toggled, though its isSelect value still sets the selected state.
            if (StringUtil.isNotEmpty(bean.installStatus)) {
                if (bean.installStatus.equals("Y")) {
                    selectView.setEnabled(false);
                    selectView.setImageResource(R.mipmap.check_dis);
                }
            }
            //图片
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            ImageLoaderUtils.loader(bean.headImageFull, iv_img);
            //商品名称
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(bean.itemName);
            //规格
            TextView tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_spec.setText(bean.specName);
            //数量
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            // quantity is parsed to a Double before formatting, so 2 is shown as 2.0.
            tv_number.setText(String.format("%s", Double.valueOf(bean.quantity)));
            //价格
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setText(bean.salePrice + "");

            goodsList.addView(view);
        }
        //按商品数量固定列表高度，用于listview和scrollview嵌套
        goodsList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(110) * list.size()));
        // Refreshes the selected-count label after every rebuild.
        selected();
    }

    /**
     * Any value other than Y, including N or empty, flips to Y; then all rows are rebuilt so the
     * checkboxes and the count match the list.
     */
    public void selectSingle(int position) {
        if (list.get(position).isSelect.equals("Y")) {
            list.get(position).isSelect = "N";
        } else {
            list.get(position).isSelect = "Y";
        }
        // Clearing first is required because setData only appends; without it every toggle would
        // duplicate all rows.
        goodsList.removeAllViews();
        setData();
    }

    //已选商品
    public void selected() {
        // Counts only flags that are exactly Y, e.g. flags Y, N, Y format the label with 2.
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect.equals("Y")) {
                count = count + 1;
            }
        }
        selectCount.setText(String.format("已选商品%s件", count));
    }


    public class SubmitTask extends AsyncHttpTask<ConfirmInstallSubmitResponse> {

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            dismissLoading();
        }

        @Override
        public void onNormal(ConfirmInstallSubmitResponse resp) {
            // Any normal response ends the screen through OkFinish without reading resp.
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // The date is read from the view when the request is built, so it is whatever text
            // that view shows at send time.
            return new ConfirmInstallSubmitRequest(orderId, goodsItemId, dateTime.getText().toString());
        }

        @Override
        protected Activity onBindActivity() {
            return ConfirmInstallActivity.this.activity;
        }
    }
}
