/*
 * Shows a member's stored balances: the total, the shopping card and the service card, with
 * recharge and gift splits, pending stay-back amounts and freeze state. setView reads the member
 * id and hides both card blocks. It then starts MemberDetailTask, applies the recharge permission
 * and asks the server whether shopping-card recharge is allowed. MemberDetailTask.onNormal fills
 * every view, records the freeze flags and reveals each card block listed in mallCardList.
 * Recharge opens StoreTopupActivity for a result that closes this screen with RESULT_OK. Freezing
 * asks for confirmation, calls the freeze API and then reloads the details through the same task.
 */
package com.talvonia.tryshopping.ui.member;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.member.Bean_mallCardList;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.util.Utils;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.chognzhi.StoreTopupActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getMemberShoppingCardSet;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.List;
import java.util.Map;

/**
 * 会员储值余额：购物卡、服务卡的余额展示、充值与冻结。
 */
public class MemberStoreActivity extends XBaseActivity {

    /**
     * The member id taken from the launch intent. It is sent with the detail request, the card-set
     * query, the freeze call and the stored-list screen.
     */
    private String id;
    /**
     * The last detail response. It is passed whole to StoreTopupActivity, so it stays null until
     * the first onNormal.
     */
    MemberDetailResponse currentMember;
    TextView tvYue;
    TextView tvShoppingCard;
    TextView tvServiceCard;
    TextView tvShoppingCardName;
    TextView tvServiceCardName;
    TextView tv_fw_fh;
    TextView tv_gw_fh;
    TextView tv_zengsong_yue_1;
    TextView tv_chongzhi_yue_1;
    TextView tv_chongzhi_yue_2;
    TextView tv_zengsong_yue_2;

    View layout_fw_fh;
    View layout_yueshuoming2_detail;
    View layout_yueshuoming1_detail;
    View layout_gw_fh;

    View layout_ShoppingCard;
    View ll_ServiceCard;

    private String entrence;
    /**
     * Request codes for the two recharge screens. onActivityResult treats both, and the plain
     * 1000, the same way.
     */
    private static final int SHOPPING = 1001;
    private static final int SERVICE = 1002;

    View tv_cz1;
    View tv_cz2;

    ImageView iv_yue_1;
    ImageView iv_yue_2;

    private String isSendMsg;
    private boolean isSend = false;
    /**
     * Set from the freeze permission. A freeze button shows only when this is true and that card
     * is not already frozen.
     */
    private boolean isFreeze;//是否有余额冻结操作权限
    /**
     * Copied from each detail response. tv_cz1 and tv_cz2 check these and refuse to open recharge
     * for a frozen card.
     */
    private boolean shoppingCardFreeze;
    private boolean serviceCardFreeze;

    /**
     * Builds the launch intent for the balance variant, with id plus three amounts as doubles.
     * storeValue is boxed, so a null value would fail when putDouble unboxes it.
     */
    public static Intent createIntent(Context context, String id, Double storeValue, double shoppingAmount, double serviceAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putDouble("storeValue", storeValue);
        bundle.putDouble("shoppingAmount", shoppingAmount);
        bundle.putDouble("serviceAmount", serviceAmount);
        return new Intent(context, MemberStoreActivity.class).putExtras(bundle);
    }

    /**
     * Builds the launch intent for the entry-point variant, with the id and an entrence string.
     */
    public static Intent createIntent(Context context, String id, String entrence) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("entrence", entrence);
        return new Intent(context, MemberStoreActivity.class).putExtras(bundle);
    }

    @Override
    public void setView() {
        setXTitleBar_Hide();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        entrence = intent.getStringExtra("entrence");

        // Both card blocks start hidden. They become visible only when onNormal finds a matching
        // code in mallCardList.
        layout_ShoppingCard.setVisibility(View.GONE);
        ll_ServiceCard.setVisibility(View.GONE);

        new MemberDetailTask().send();

        isFreeze = Utils.funs("member:shoppingcard:freeze");//注意：这里是与店铺权限功能相关的是否有余额冻结操作权限

        // The recharge permission sets both buttons together. getMemberShoppingCardSet may later
        // hide tv_cz1 alone, overriding a VISIBLE set here.
        boolean visible = Utils.funs("member:card:recharge");
        if (!visible) {
            tv_cz1.setVisibility(View.GONE);
            tv_cz2.setVisibility(View.GONE);
        } else {
            tv_cz1.setVisibility(View.VISIBLE);
            tv_cz2.setVisibility(View.VISIBLE);
        }
        getMemberShoppingCardSet();

    }

    /**
     * 查询购物卡是否允许充值，不允许时隐藏购物卡充值入口
     */
    private void getMemberShoppingCardSet() {
        // The shopping-card set query. A null response or data changes nothing. Any
        // shoppingcardCanUse other than 1, for example 0, hides only the shopping-card recharge
        // button.
        showLoad(false);
        apii.getMemberShoppingCardSet(activity, id, new XResponseListener2<Response_getMemberShoppingCardSet>() {
            @Override
            public void succeed(Response_getMemberShoppingCardSet response, Map<String, String> responseHeaders) {
                hideLoad();
                if (response != null && response.data != null) {
                    int shoppingcardCanUse = response.data.shoppingcardCanUse;
                    if (shoppingcardCanUse != 1) {
                        tv_cz1.setVisibility(View.GONE);
                    }

                }
            }
            @Override
            public void failed(String errorCode, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }

    public void onClick_stored() {
        startActivity(StoreListActivity.createIntent(this, id));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child result leaves this screen open. A RESULT_OK from top-up
        // (1000, 1001 or 1002) finishes it, so the caller can refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000://充值成功
                OkFinish();
                break;
            case SHOPPING:
                OkFinish();
                break;
            case SERVICE:
                OkFinish();
                break;
        }
    }

    /**
     * Returns RESULT_OK with an empty intent and closes the screen.
     */
    public void OkFinish() {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * The expand state of the shopping-card balance breakdown. It starts false, so the first tap
     * on layout_yueshuoming1 shows the detail and switches the arrow to the top icon.
     */
    boolean isYueShuomingshow1;

    private void uiYueShuomingshow1() {
        if (isYueShuomingshow1) {//显示
            layout_yueshuoming1_detail.setVisibility(View.VISIBLE);
            iv_yue_1.setImageResource(R.mipmap.ic_shopping_card_top);
        } else {
            layout_yueshuoming1_detail.setVisibility(View.GONE);
            iv_yue_1.setImageResource(R.mipmap.ic_shopping_card_bottom);
        }
    }

    /**
     * The same toggle for the service-card breakdown, driven by layout_yueshuoming2.
     */
    boolean isYueShuomingshow2;

    private void uiYueShuomingshow2() {
        if (isYueShuomingshow2) {
            layout_yueshuoming2_detail.setVisibility(View.VISIBLE);
            iv_yue_2.setImageResource(R.mipmap.ic_service_card_top);
        } else {
            layout_yueshuoming2_detail.setVisibility(View.GONE);
            iv_yue_2.setImageResource(R.mipmap.ic_service_card_bottom);
        }
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // These ids receive this activity's onClick. ll_stored is handled separately by the
        // binder.
        return new int[]{R.id.iv_return, R.id.tv_cz1, R.id.tv_cz2, R.id.layout_yueshuoming1, R.id.layout_yueshuoming2, R.id.tv_freeze1, R.id.tv_freeze2};
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_yueshuoming1:
                isYueShuomingshow1 = !isYueShuomingshow1;
                uiYueShuomingshow1();
                break;
            case R.id.layout_yueshuoming2:
                isYueShuomingshow2 = !isYueShuomingshow2;
                uiYueShuomingshow2();
                break;
            case R.id.tv_cz1:
                // A frozen card shows a toast and opens no recharge screen. Otherwise
                // StoreTopupActivity gets the card code and currentMember, with SHOPPING as its
                // request code.
                if (shoppingCardFreeze) {
                    toast("该卡余额已冻结，暂不支持充值");
                    return;
                }
                api.startActivityForResultSerializable(activity, StoreTopupActivity.class, SHOPPING, "ShoppingCard", currentMember);
                break;
            case R.id.tv_cz2:
                if (serviceCardFreeze) {
                    toast("该卡余额已冻结，暂不支持充值");
                    return;
                }
                api.startActivityForResultSerializable(activity, StoreTopupActivity.class, SERVICE, "ServiceCard", currentMember);
                break;
            case R.id.tv_freeze1:
                showFreezeDialog("购物卡");
                break;
            case R.id.tv_freeze2:
                showFreezeDialog("服务卡");
                break;
        }
    }

    /**
     * The confirmation text names the card. Only the positive button leads to the freeze call. The
     * card name maps to the API type, for example tv_freeze2 gives 服务卡, which becomes 1, and 购物卡
     * becomes 0.
     */
    private void showFreezeDialog(final String cardName) {
        api.createAlertDialog(activity,
                String.format("冻结后的%s将不允许支付、充值、退货、退款、资产转移等操作，是否继续？", cardName),
                "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            doMemberCardFreeze(cardName.equals("服务卡") ? 1 : 0);
                        }
                    }
                }).show();
    }

    private void doMemberCardFreeze(int cardType) {
        showLoad();
        // On success the loader is not hidden here. The reload through MemberDetailTask runs its
        // own onStart and onFinish, and onFinish hides it, so the refreshed freeze flags replace
        // the old ones.
        apii.doMemberCardFreeze(activity, id, null, true, cardType, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void succeed(BaseResponse_Reabam resp1, Map<String, String> responseHeaders) {
                new MemberDetailTask().send();
            }

            @Override
            public void failed(String error_code, String msg) {
                hideLoad();
                toast(msg);
            }
        });
    }


    /**
     * Loads the member's details for id and renders them. It runs at start and again after each
     * successful freeze.
     */
    public class MemberDetailTask extends AsyncHttpTask<MemberDetailResponse> {

        @Override
        public void onStart() {
            showLoad();
        }

        @Override
        public void onFinish() {
            hideLoad();
        }

        @Override
        public void onNormal(MemberDetailResponse response) {
            // A response arriving after the screen has begun finishing is dropped, so no views are
            // updated.
            if (isFinishing()) {
                return;
            }
            currentMember = response;
            tvYue.setText(Utils.MoneyFormat(response.getCardMoney()));
            tvShoppingCard.setText(String.format("￥%s", Utils.MoneyFormat(response.getShoppingAmount())));
            tvServiceCard.setText(String.format("￥%s", Utils.MoneyFormat(response.getServiceAmount())));

            // A zero stay-back amount hides its row. A value such as 12.5 shows the row, formatted
            // with a currency prefix.
            if (response.serviceStayBack == 0) {
                layout_fw_fh.setVisibility(View.GONE);
            } else {
                layout_fw_fh.setVisibility(View.VISIBLE);
                tv_fw_fh.setText(String.format("￥%s", Utils.MoneyFormat(response.serviceStayBack)));
            }

            if (response.shoppingStayBack == 0) {
                layout_gw_fh.setVisibility(View.GONE);
            } else {
                layout_gw_fh.setVisibility(View.VISIBLE);
                tv_gw_fh.setText(String.format("￥%s", Utils.MoneyFormat(response.shoppingStayBack)));
            }

            shoppingCardFreeze = response.shoppingCardFreeze;
            serviceCardFreeze = response.serviceCardFreeze;
            // The freeze button shows only with permission and an unfrozen card, while the frozen
            // label mirrors the flag. A frozen shopping card gives tv_freeze1 GONE and
            // tv_shoppingCard_freeze VISIBLE.
            setVisibility(R.id.tv_freeze1, !response.shoppingCardFreeze && isFreeze ? View.VISIBLE : View.GONE);
            setVisibility(R.id.tv_freeze2, !response.serviceCardFreeze && isFreeze ? View.VISIBLE : View.GONE);
            setVisibility(R.id.tv_shoppingCard_freeze, response.shoppingCardFreeze ? View.VISIBLE : View.GONE);
            setVisibility(R.id.tv_serviceCard_freeze, response.serviceCardFreeze ? View.VISIBLE : View.GONE);

            // The blocks are hidden again on each reload, so a card missing from the new list does
            // not stay visible. A null list leaves both hidden.
            layout_ShoppingCard.setVisibility(View.GONE);
            ll_ServiceCard.setVisibility(View.GONE);

            List<Bean_mallCardList> mallCardList = response.mallCardList;
            if (mallCardList != null) {
                // Each entry fills the block for its code, and codes other than ShoppingCard and
                // ServiceCard are ignored. If a code repeats, the last entry's name and amounts
                // are the ones shown.
                for (Bean_mallCardList cardList : mallCardList) {

                    if ("ShoppingCard".equals(cardList.code)) {//购物卡定义
                        layout_ShoppingCard.setVisibility(View.VISIBLE);
                        tvShoppingCardName.setText(cardList.content);

                        tv_chongzhi_yue_1.setText(String.format("￥%s", Utils.MoneyFormat(cardList.shoppingRechargeAmount)));
                        tv_zengsong_yue_1.setText(String.format("￥%s", Utils.MoneyFormat(cardList.shoppingGiftAmount)));
                    } else if ("ServiceCard".equals(cardList.code)) {//服务卡定义

                        ll_ServiceCard.setVisibility(View.VISIBLE);
                        tvServiceCardName.setText(cardList.content);

                        tv_chongzhi_yue_2.setText(String.format("￥%s", Utils.MoneyFormat(cardList.serviceRechargeAmount)));
                        tv_zengsong_yue_2.setText(String.format("￥%s", Utils.MoneyFormat(cardList.serviceGiftAmount)));

                    }

                }
            }

        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }

        @Override
        protected BaseRequest getRequest() {
            // The request looks the member up by the memberId key with the current id.
            return new MemberDetailRequest("memberId", id, null);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_member_store;
    }
}
