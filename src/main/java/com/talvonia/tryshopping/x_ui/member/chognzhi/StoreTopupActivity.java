/*
 * Handles recharging a member card. The card type from extra "0" selects the title, the hosted
 * MemberCardCZFragment and how memberId and cardId are read. On submit, the guide and denomination
 * chosen in the fragment are checked, then GenerateOrderTask creates an order and on success opens
 * PayTypeListActivity. For ShoppingCard, a settings call may show a right title action that opens
 * ReplaceOldCardActivity with request code 1000. An OK result from that screen then goes to
 * api.startActivityWithResultSerializable.
 */
package com.talvonia.tryshopping.x_ui.member.chognzhi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.MemberStore;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.GenerateOrderRequest;
import com.talvonia.tryshopping.entity.response.mem.GenerateOrderResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.ui.member.StoreListFragment;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.ReplaceOldCardActivity;
import com.talvonia.tryshopping.x_ui.pay.PayTypeListActivity;
import com.talvonia.tryshopping.xsdkoperation.bean.gwc.Response_get_gwc_TakeTypes;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card.Bean_ChongZhiGift2;

import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

public class StoreTopupActivity extends XBaseActivity implements StoreListFragment.UpdateMoney, MemberCardCZFragment.SelectInterface {

    /**
     * Bound through the view binder. notis changes its background once the fragment reports a
     * selection.
     */
    TextView submit;
    private MemberCardCZFragment fragment;

    public String memberId;
    /**
     * Read only for EntityCard. For the other types it stays null but is still sent with the order
     * and passed to the payment screen.
     */
    String cardId;
    public String cardType;//ShoppingCard-购物卡;ServiceCard-服务卡;EntityCard-实体卡;
    /**
     * Left null for EntityCard. For the other types it is what gets passed to
     * ReplaceOldCardActivity.
     */
    MemberDetailResponse currentMember;

    @Override
    public int getContentView() {
        return R.layout.activity_store_topup;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{};
    }

    @Override
    public void setView() {
        cardType = getIntent().getStringExtra("0");
        fragment = MemberCardCZFragment.newInstance(cardType);
        api.replaceFragment(this, R.id.fl_content, fragment);
        // Extra "1" means different things per type: a member id string for EntityCard, and a
        // serialized MemberDetailResponse for ServiceCard and ShoppingCard.
        switch (cardType) {
            case "EntityCard":
                setXTitleBar_CenterText("实体卡充值");
                memberId = getIntent().getStringExtra("1");
                cardId = getIntent().getStringExtra("2");
                break;
            case "ServiceCard":
                setXTitleBar_CenterText("服务卡充值");
                currentMember = (MemberDetailResponse) getIntent().getSerializableExtra("1");
                memberId = currentMember.getMemberId();
                break;
            case "ShoppingCard":
                setXTitleBar_CenterText("购物卡充值");
                setXTitleBar_RightTextColor(R.color.primary_color);
                currentMember = (MemberDetailResponse) getIntent().getSerializableExtra("1");
                memberId = currentMember.getMemberId();
                // Only ShoppingCard fetches the settings that decide whether the replace-old-card
                // action is shown.
                getGlueSetInfo();
                break;
            default:
                break;
        }
    }

    private void getGlueSetInfo() {
        showLoad();
        apii.getGlueSetInfo(activity, null, new XResponseListener2<Response_get_gwc_TakeTypes>() {
            @Override
            public void succeed(Response_get_gwc_TakeTypes response, Map<String, String> headrs) {
                hideLoad();
                // The right title text is set only when showRecharge is 1. Any other value leaves
                // it unset.
                if (response.showRecharge == 1) {
                    setXTitleBar_RightText("换旧卡");
                }
            }

            @Override
            public void failed(String errCode, String error) {
                hideLoad();
                toast(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.x_titlebar_right_tv) {
            // Request code 1000 is the one onActivityResult matches to continue after a card
            // replacement.
            api.startActivityForResultSerializable(StoreTopupActivity.this, ReplaceOldCardActivity.class, 1000, currentMember);
        }
    }

    @Override
    public void setMoney(double t) {
    }

    public void onClick_submit() {
        // The guide is checked before the denomination, so with neither chosen only the guide
        // message appears.
        if (TextUtils.isEmpty(fragment.userId)) {
            toast("请选择导购");
            return;
        }
        if (fragment.currentCongZhiItem != null) {
            MemberStore currentCongZhiItem = fragment.getCurrentCongZhiItem();
            // A custom amount must be non-zero and inside the inclusive range [min, max]. With min
            // 100 and max 5000, 0 asks for an amount, 50 is rejected, and 100 or 5000 pass.
            if (currentCongZhiItem.coId.equalsIgnoreCase("otherCardOption")) {
                double p = currentCongZhiItem.qitaJinE;
                double min = currentCongZhiItem.qitaJinEMin;
                double max = currentCongZhiItem.qitaJinEMax;
                if (p == 0) {
                    toast("请输入其他金额");
                    return;
                } else if (p < min || p > max) {
                    toast("已超出充值金额");
                    return;
                }
            }
            GenerateOrderTask task = new GenerateOrderTask(currentCongZhiItem, fragment.getGiftList(), fragment.userId);
            task.send();
        } else {
            toast("请选择要充值的面额");
        }
    }

    @Override//把提交按钮背景改为选中后的背景
    public void notis() {
        // Called by the fragment through SelectInterface.
        submit.setBackgroundResource(R.drawable.bg_primary_color_25);
    }

    /**
     * 生成订单
     */
    private class GenerateOrderTask extends AsyncHttpTask<GenerateOrderResponse> {

        private MemberStore CongZhiItem;
        List<Bean_ChongZhiGift2> giveItem;
        String staffId;

        public GenerateOrderTask(MemberStore congZhiItem, List<Bean_ChongZhiGift2> giveItem, String staffId) {
            CongZhiItem = congZhiItem;
            this.giveItem = giveItem;
            this.staffId = staffId;
        }

        @Override
        protected BaseRequest getRequest() {
            double rechargeAmount;
            // The amount is chosen in order: the entered custom amount, then the promotion price
            // if isPromotion is 1, else the sale value. For example, isPromotion 1 with a
            // promotion price of 90 and a sale value of 100 sends 90.
            if (CongZhiItem.coId.equalsIgnoreCase("otherCardOption")) {
                rechargeAmount = CongZhiItem.qitaJinE;
            } else {
                //促销及正常判断
                if (CongZhiItem.isPromotion == 1) {
                    rechargeAmount = CongZhiItem.promotionPrice;
                } else {
                    rechargeAmount = CongZhiItem.saleValue;
                }
            }
            return new GenerateOrderRequest(memberId, CongZhiItem.coId, rechargeAmount, cardType, giveItem, staffId, cardId);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(GenerateOrderResponse response) {
            //跳转至支付类型页面进行选择
            api.startActivitySerializable(activity,
                    PayTypeListActivity.class, false, cardType, response.getPayAmount(), response.getOrderNo(), response.getOrderId(),
                    memberId, cardId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the fragment first, whatever its request code or result
        // code.
        fragment.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1000 is acted on here. All other results are handled only
        // by the fragment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    api.startActivityWithResultSerializable(this);
                    break;
                default:
                    break;
            }
        }
    }
}
