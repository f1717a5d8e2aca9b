/*
 * Shows a member's purchase record and lets the user pick goods to hand on to either a return
 * registration or a service registration screen. initView reads memberId and type from the intent,
 * labels the next button and sends RecordTask. Its response fills the member header and builds a
 * CommonRecordFragment that renders the selectable list. The fragment calls back selectAll and
 * eCount through SelectInterface after each toggle. OnClick_Next and the select-all handler read
 * selection state from the fragment's own list. The registration screens' results lead to
 * OkFinish, and the member detail screen's result refreshes the header.
 */
package com.talvonia.tryshopping.ui.manage.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.CommonGoodsInfoBean;
import com.talvonia.tryshopping.entity.model.MemberItemBean;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceRecordRequest;
import com.talvonia.tryshopping.entity.response.service.ServiceRecordResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.ui.exchange.ExchangeRegistrationActivity;
import com.talvonia.tryshopping.ui.member.MemberDetailActivity;
import com.talvonia.tryshopping.util.CollectionUtil;
import com.talvonia.tryshopping.util.DisplayUtil;
import com.talvonia.tryshopping.util.ImageLoaderUtils;
import com.talvonia.tryshopping.util.StringUtil;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员购买记录
 */
public class CommonRecordActivity extends BaseActivity implements CommonRecordFragment.SelectInterface {
    @Bind(R.id.tv_name)
    TextView memberName;
    @Bind(R.id.tv_phone)
    TextView memberPhone;
    @Bind(R.id.iv_sex)
    ImageView memberSex;
    @Bind(R.id.tv_address)
    TextView memberAddress;
    @Bind(R.id.tv_integral)
    TextView integrals;
    @Bind(R.id.tv_integralTitle)
    TextView integralTitle;
    @Bind(R.id.tv_count)
    TextView count;
    @Bind(R.id.tv_selectGoods)
    TextView selectGoods;
    @Bind(R.id.iv_selectAll)
    ImageView selectAll;
    @Bind(R.id.ll_goods)
    LinearLayout linearLayout;
    @Bind(R.id.tv_next)
    TextView showText;

    /**
     * Comes from the intent. It is used in ServiceRecordRequest and passed on to every screen
     * launched from here.
     */
    private String memberId;//传过来的参数，会员id
    /**
     * Only the exact value "exchnage" selects the return flow. Null, empty or any other value
     * selects the service flow.
     */
    private String type;//传过来的参数：退货为exchnage，其他为服务
    private String integral;
    /**
     * Replaced by the response's order items in RecordTask. The fragment receives a JSON copy of
     * these items, so toggles made in the fragment do not change the objects held here.
     */
    public List<CommonGoodsInfoBean> list = new ArrayList<>();
    /**
     * Stays null until RecordTask succeeds. OnClick_SelectAll checks for that, while OnClick_Next,
     * selectAll and eCount assume it is already set.
     */
    private CommonRecordFragment fragments;
    private CommonGoodsFragment fragment;

    private String select = "N";
    /**
     * Copies of the member header. They are written both by RecordTask and by the member detail
     * result.
     */
    private String memberN;
    private String Phone;
    private String Address;
    private String sex;
    /**
     * Request codes that tell onActivityResult which launched screen is returning.
     */
    private final int EXCHANGE = 1000;
    private final int SERVICE = 1001;
    private final int MEMBER_INFO = 1002;

    /**
     * The two extras are read back by initView under the same keys.
     */
    public static Intent createIntent(Context context, String memberId, String type) {
        return new Intent(context, CommonRecordActivity.class)
                .putExtra("memberId", memberId)
                .putExtra("type", type);
    }

    @Override
    protected int getContentView() {
        return R.layout.service_member_record;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("会员购买记录");
        integrals.setVisibility(View.GONE);
        integralTitle.setVisibility(View.GONE);
        Intent intent = getIntent();
        memberId = intent.getStringExtra("memberId");
        type = intent.getStringExtra("type");

        // The emptiness check comes first so a null type never reaches equals.
        if (StringUtil.isNotEmpty(type) && type.equals("exchnage")) {
            showText.setText("退货登记");
        } else {
            showText.setText("服务登记");
        }

        // The list area stays empty until the response arrives and onNormal adds the fragment.
        new RecordTask().send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case EXCHANGE://退货登记页面返回
                // EXCHANGE falls through, so both registration screens end in the same OkFinish
                // call.
                case SERVICE:
                    OkFinish();
                    break;
                case MEMBER_INFO://会员信息页面返回
                    // Expects an "item" extra holding a MemberItemBean. The phone number is
                    // wrapped in parentheses, the same format RecordTask uses.
                    MemberItemBean bean = (MemberItemBean) data.getSerializableExtra("item");
                    memberName.setText(bean.getUserName());
                    memberPhone.setText(String.format("(%s)", bean.getPhone()));
                    Utils.setSexBg(bean.getSex(), memberSex);
                    memberAddress.setText(Utils.getAddress(bean.getAddress()));
                    memberN = bean.getUserName();
                    Phone = bean.getPhone();
                    Address = bean.getAddress();
                    sex = bean.getSex();
                    integral = bean.getIntegral() + "";

                    break;

            }
        }
    }

    @OnClick(R.id.ll_allSelect)
    public void OnClick_SelectAll() {
        if (fragments == null) {
            return;
        }
        // A null id with isAll true makes the fragment toggle every item at once, as traced in its
        // toggleAllSelection.
        fragments.setSelect(true, null);

        boolean b = true;
        // The box is checked only when every item in the fragment's list is "Y". For example, with
        // 3 items and getSelectCount 3 it is checked, and with a count of 2 it is not.
        if (fragments.list.size() == fragments.getSelectCount()) {
            b = true;

        } else {
            b = false;
        }
        selectAll.setSelected(b);

        // This leaves the footer showing the quantity total, not the number of selected items.
        eCount();


    }

    /**
     * Called by the fragment after an item toggle. It writes the selected item count, but the
     * fragment then calls eCount, which overwrites that text with the quantity total.
     */
    public void selectAll() {
        boolean b = true;
        if (fragments.list.size() == fragments.getSelectCount()) {
            b = true;

        } else {
            b = false;
        }
        selectAll.setSelected(b);
        Integer s = fragments.getSelectCount();
        selectGoods.setText(s.toString());
    }

    public void eCount() {
        // Adds quantity minus refundQuantity for each selected item. For example, a selected item
        // with 3 bought and 1 refunded plus one with 2 bought and none refunded gives 4.0. Because
        // c is a double, the footer always shows a decimal point.
        double c = 0.0;
        for (CommonGoodsInfoBean goodsInfoBean : fragments.list) {
            if (goodsInfoBean.getIsSelect().equals("Y")) {
                c += (goodsInfoBean.getQuantity() - goodsInfoBean.getRefundQuantity());
            }
        }
        selectGoods.setText(String.valueOf(c));
    }

    @OnClick(R.id.tv_next)
    //下一步
    public void OnClick_Next() {
        // The local list shadows the field. It gathers only the fragment's items marked "Y", which
        // is the state the user actually toggled.
        List<CommonGoodsInfoBean> list = new ArrayList<CommonGoodsInfoBean>();//用来存放选中的商品
        for (int i = 0; i < fragments.list.size(); i++) {
            CommonGoodsInfoBean goodsInfoBean = fragments.list.get(i);
            if (goodsInfoBean.getIsSelect().equals("Y")) {
                list.add(goodsInfoBean);

            }
        }
        // With nothing selected, a toast matching the flow is shown and no screen is opened.
        if (!CollectionUtil.isNotEmpty(list)) {
            if (StringUtil.isNotEmpty(type) && type.equals("exchnage")) {
                toast("请选择退货商品");
            } else {
                toast("请选择服务商品");
            }
        } else {
            if (StringUtil.isNotEmpty(type) && type.equals("exchnage")) {
                // Launched for a result, so a RESULT_OK return triggers OkFinish through the
                // EXCHANGE or SERVICE branch.
                startActivityForResult(ExchangeRegistrationActivity.createIntent(activity, list, memberId), EXCHANGE);
            } else {
                startActivityForResult(ServiceRegistrationActivity.createIntent(activity, list, memberId), SERVICE);
            }
        }
    }

    @OnClick(R.id.ll_memberInfo)
    public void OnClick_MemberInfo() {
        startActivityForResult(MemberDetailActivity.createIntent(activity, memberId), MEMBER_INFO);
    }


    //设置数据
    private void setData() {
        // Inflates one row per item of the field list and appends it to linearLayout. Each row's
        // check icon is tagged with its index so the click can find the item.
        for (int i = 0; i < list.size(); i++) {
            final CommonGoodsInfoBean cg = list.get(i);
            View view = getLayoutInflater().inflate(R.layout.common_shopcart_item, null);
            ImageView img_select = (ImageView) view.findViewById(R.id.iv_select);
            img_select.setTag(i);
            img_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fully refunded item cannot be toggled; the click only shows a toast.
                    if (cg.getQuantity() == cg.getRefundQuantity()) {
                        toast("此商品已有退货记录");
                        return;
                    }

                    selectSingle((Integer) v.getTag());
                }
            });
            // "N" or empty shows the item as unselected, and any other value shows it as selected.
            if (cg.getIsSelect().equals("N") || cg.getIsSelect().equals("")) {
                img_select.setSelected(false);
            } else {
                img_select.setSelected(true);
            }
            // A fully refunded item is forced to unselected with the disabled icon, whatever its
            // isSelect value is.
            if (cg.getQuantity() == cg.getRefundQuantity()) {
                img_select.setSelected(false);
                img_select.setImageResource(R.mipmap.check_dis);
            }
            RoundImageView img = (RoundImageView) view.findViewById(R.id.iv_img);
            ImageLoaderUtils.loader(cg.getHeadImageFull(), img);

            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(cg.getItemCode()+cg.getItemName());

            TextView tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_spec.setText(cg.getSpecName());

            TextView tv_num = (TextView) view.findViewById(R.id.tv_number);
            tv_num.setText(String.format("%s", cg.getQuantity()));

            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setText(cg.getDealPrice() + "");
            linearLayout.addView(view);
        }
        // The container height is 100dp per row. For example, 3 items give dip2px(100)*3 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(100) * list.size());
        linearLayout.setLayoutParams(layoutParams);
    }


    //单独选择商品
    public void selectSingle(int position) {
        // Flips the item between "Y" and "N", refreshes the counters, then redraws every row.
        List<CommonGoodsInfoBean> order = list;
        if (order.get(position).getIsSelect().equals("Y")) {
            order.get(position).setIsSelect("N");
        } else {
            order.get(position).setIsSelect("Y");
        }
        selected();

        // The rows must be cleared first, because setData only appends and would otherwise
        // duplicate every row.
        linearLayout.removeAllViews();
        setData();

    }

    //判断是否全选
    public void selected() {
        // Counts the "Y" items of the field list into the footer. The select-all box is checked
        // only when every item is selected and the list is non-empty, so an empty list, where 0
        // equals 0, stays unchecked.
        int count = 0;
        for (int x = 0; x < list.size(); x++) {
            CommonGoodsInfoBean innerInSaleOrderItemListBean = list.get(x);
            if (innerInSaleOrderItemListBean.getIsSelect().equals("Y")) {
                count++;
            }
        }
        selectGoods.setText(String.valueOf(count));
        if (count == list.size() && list.size() != 0) {
            selectAll.setSelected(true);

        } else {
            selectAll.setSelected(false);

        }
    }

    /**
     * Loads the member and the member's order items by memberId. While the request runs it shows a
     * loading indicator and dismisses it when the request ends.
     */
    public class RecordTask extends AsyncHttpTask<ServiceRecordResponse> {

        @Override
        protected BaseRequest getRequest() {
            return new ServiceRecordRequest(memberId);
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
        public void onNormal(ServiceRecordResponse response) {
            super.onNormal(response);

            // If the activity is already finishing, the response is dropped, so no views are set
            // and no fragment is committed.
            if (CommonRecordActivity.this.isFinishing()) {
                return;
            }

            // 会员信息
            memberName.setText(response.getMember().getMemberName());
            memberPhone.setText(String.format("(%s)", response.getMember().getPhone()));
            Utils.setSexBg(response.getMember().getSex(), memberSex);
            memberAddress.setText(Utils.getAddress(response.getMember().getAddress()));

            // The counter shows how many order items were returned, not the total quantity.
            count.setText(String.format("%s", response.getOrderItem().size()));

            memberN = response.getMember().getMemberName();
            Phone = response.getMember().getPhone();
            Address = Utils.getAddress(response.getMember().getAddress());
            sex = response.getMember().getSex();
            integral = response.getMember().getIntegral() + "";

            // The fragment is built from the fresh list and swapped into fl_content.
            // commitAllowingStateLoss lets the commit go through even if the asynchronous response
            // arrives after the activity state was saved.
            list = response.getOrderItem();
            fragments = CommonRecordFragment.newInstance(list);
            fragmentManager.beginTransaction().replace(R.id.fl_content, fragments).commitAllowingStateLoss();
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }

}
