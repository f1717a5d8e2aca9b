/*
 * Shows the details of one physical card passed in the intent as a Serializable extra "1", with
 * the member id in extra "0". setView fills the text fields and image, then builds a popup with
 * the split between recharge and gift balance. Taps lead to the list of usable stores, the
 * transaction history, the top-up screen, or the balance popup. The store list is fetched over the
 * network and shown in a scrollable dialog that this class builds.
 */
package com.talvonia.tryshopping.x_ui.member.cardbag;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.member.chognzhi.StoreTopupActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_DataJson_member_cardbag;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Bean_entityCard_company_info;
import com.talvonia.tryshopping.xsdkoperation.entity.member.card_bag.Response_getEntityCardCompanyList;

import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

/**
 * 会员卡卷-实体卡详情
 */
public class MemberCardbagKaDetailActivity extends XBaseActivity {
    String memberId;


    /**
     * If the intent has no card, setView returns before it fills any field or builds the popup.
     */
    Bean_DataJson_member_cardbag item;

    /**
     * Built once in initPoP and reused each time the detail icon is tapped.
     */
    PopupWindow pop_balance;

    AlertDialog dlg_company;

    @Override
    public void setView() {
        setXTitleBar_CenterText("实体卡详情");

        memberId = getIntent().getStringExtra("0");
        item = (Bean_DataJson_member_cardbag) getIntent().getSerializableExtra("1");
        if(item==null){
            return;
        }

        setTextView(R.id.tv_title, item.cardName);
        setTextView(R.id.tv_no, "No."+ item.cardNo);
        setTextView(R.id.tv_time, "有效期 " + item.validityDate);
        setTextView(R.id.tv_miane, "¥" + item.denomination);
        setTextView(R.id.tv_yue, "¥" + item.balance);
        // An isAllComp of 1 shows all stores. Any other value shows some stores.
        setTextView(R.id.tv_company, item.isAllComp == 1 ? "所有门店" : "部分门店");
        // The same drawable serves as both the placeholder and the error image.
        XGlideUtils.loadImage(activity, item.imgUrlFull, getImageView(R.id.iv_photo), R.mipmap.ic_card_bag_bg, R.mipmap.ic_card_bag_bg);


        initPoP();

    }



    private void initPoP() {
        View view = api.getView(activity, R.layout.c_pop_balance);
        if(item!=null){
            ((TextView)view.findViewById(R.id.tv_pop_balance_czje))
                    .setText(XNumberUtils.formatDouble(2,item.rechargeBalance));
            ((TextView)view.findViewById(R.id.tv_pop_balance_zsje))
                    .setText(XNumberUtils.formatDouble(2,item.giftBalance));
        }

        // The popup is 160dp wide and wraps its height, with a fully transparent background.
        pop_balance = api.createPopupWindow(view, api.dp2px(160), ViewGroup.LayoutParams.WRAP_CONTENT,new ColorDrawable(Color.parseColor("#00000000")),false, true);
    }

    @Override
    public int getContentView() {
        return R.layout.a_activity_membercardbag_ka_detail;

    }


    @Override
    public int[] getOnClickListenerViewIds() {
        // These four views send their taps to onClick.
        return new int[]{R.id.layout_company, R.id.layout_chongzhi, R.id.layout_jiaoyi, R.id.iv_detail};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.layout_company:


                // A card valid in all stores has no list to show, so the tap does nothing.
                if(item.isAllComp == 1){
                    return ;
                }
                // The first tap fetches, and the dialog is created and shown in the callback. Later
                // taps reuse that dialog. After a failure or an empty result it stays null, so the
                // next tap fetches again.
                if(dlg_company==null){

                    getEntityCardCompanyList();

                }else {
                    dlg_company.show();
                }
                break;
            case R.id.layout_jiaoyi:
                startActivityWithAnim(MemberCardbagMXActivity.class, false, item.fId, memberId);
                break;
            case R.id.layout_chongzhi:
                // Opens top-up with "EntityCard", the member id and the card's fId as extras, in
                // that order.
                startActivityWithAnim(StoreTopupActivity.class, false,"EntityCard" , memberId,item.fId);
                break;
            case R.id.iv_detail:     //查看
                // Shows the balance popup below the tapped icon, shifted 20dp to the left.
                pop_balance.showAsDropDown(v,api.dp2px(-20),0);
                break;
        }
    }

    /**
     * 用于自定义的layout中dlg
     */
    private AlertDialog createDialog(String title, String message) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View dlg_view = LayoutInflater.from(activity).inflate(R.layout.dlg_can_scroll_layout, null);
        ((TextView) dlg_view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dlg_view.findViewById(R.id.tv_message)).setText(message);
        dlg_view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());

        //超过约4行就要显示 <- ScrollView -> (需指定一个高度才会有滚动效果)
        if(message.length()>100){
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) dlg_view.findViewById(R.id.scrollView).getLayoutParams();
            params1.height = api.dp2px(100);
        }

        dialog.setView(dlg_view);
        // A transparent window background lets the custom layout's background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }
    /**
     * 实体券(门店列表)
     */
    private void getEntityCardCompanyList() {
        showLoad(false);
        // Looks up stores by the card's mid field.
        apii.getEntityCardCompanyList(activity, item.mid, new XResponseListener2<Response_getEntityCardCompanyList>() {
            @Override
            public void succeed(Response_getEntityCardCompanyList response, Map<String, String> headers) {
                hideLoad();
                // An empty or null list toasts a notice and leaves dlg_company null.
                if (response.data == null || response.data.size() == 0)
                {
                    toast("暂无门店数据.");
                    return;
                }
                StringBuilder company_names = new StringBuilder();
                for (Bean_entityCard_company_info temp : response.data)
                {
                    company_names.append(temp.companyName);
                    company_names.append("，");
                }
                // Drops the trailing full-width comma added after the last name. Stores "A" and
                // "B" build "A，B，", which becomes "A，B". The check above ensures at least one
                // name, so there is always a character to delete.
                company_names.delete(company_names.length()-1, company_names.length());

                // Keeping the dialog in the field lets later taps show it again without another
                // request.
                dlg_company = createDialog("可用门店", company_names.toString());
                dlg_company.show();

            }

            @Override
            public void failed(String failCode, String failMessage) {
                // After a failure dlg_company stays unset, so the next tap on the store row
                // requests the list again.
                hideLoad();
                toast(failMessage);
            }
        });
    }

}
