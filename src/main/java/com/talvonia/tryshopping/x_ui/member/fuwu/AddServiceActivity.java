/*
 * Form for adding a service to a member: pick a goods spec and its quantity, pick a service card,
 * enter an estimated service count, then submit. Goods come back either from
 * MemberRelatedGoodsActivity through onActivityResult or from a Spec JSON through onNewIntent, and
 * the service card comes back from ServiceCardListActivity. Quantity changes through the +/-
 * buttons or ChangeCountActivity. The fields specId, serviceCardId and itemQty hold the form
 * state; checkSubmit checks them before doSubmit sends them with memberId, and a result is
 * returned only after success.
 */
package com.talvonia.tryshopping.x_ui.member.fuwu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.Spec;
import com.talvonia.tryshopping.x_ui.base.XBaseActivity;
import com.talvonia.tryshopping.x_ui.common.ChangeCountActivity;
import com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.good_list.Bean_DataLine_SearchGood2;
import com.talvonia.tryshopping.xsdkoperation.entity.member.fuwu.Bean_serviceCard_info;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import hyl.xsdk.sdk.api.android.other_api.XGlideUtils;
import hyl.xsdk.sdk.api.android.utils.XNumberUtils;
import hyl.xsdk.sdk.api.android.utils.json.XJsonUtils;
import hyl.xsdk.sdk.api.operation.base.XResponseListener2;

import java.util.Map;

public class AddServiceActivity extends XBaseActivity{

    /**
     * Request codes that tell onActivityResult which picker is returning.
     */
    private static final int CODE_SELECT_GOOD = 10010;
    private static final int CODE_CHANGE_COUNT = 10011;
    private static final int CODE_SELECT_SERVICE = 10012;
    private String memberId;
    private String specId;
    private String serviceCardId;
    /**
     * Starts at 0, so submit is refused until a goods pick sets it to 1 or + is pressed.
     */
    private double itemQty;
    /**
     * Passed to the goods picker and the count editor to identify this screen.
     */
    private String tag = "TAG_Add_Service";

    @Override
    public int getContentView() {
        return R.layout.a_act_add_service;
    }

    @Override
    public void setView() {
        setXTitleBar_CenterText("添加服务");

        // The member id arrives as the string extra "0".
        memberId= getIntent().getStringExtra("0");

        initBottomBar();

        setViewNoLimitClick(getItemView(R.id.iv_add),getItemView(R.id.iv_del));
    }

    private void initBottomBar() {
        View itemView = api.getView(activity, R.layout.common_bottombar);
        TextView tv_cancel = (TextView) itemView.findViewById(R.id.tv_submit);
        tv_cancel.setOnClickListener(this);
        layout_xFooterBar.addView(itemView);
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{
                R.id.layout_selectGoods,
                R.id.layout_serviceCard,
                R.id.iv_add,
                R.id.iv_del,
                R.id.tv_count,
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_selectGoods:
                api.startActivityForResultSerializable(activity,MemberRelatedGoodsActivity.class,CODE_SELECT_GOOD,tag);
                break;
            case R.id.layout_serviceCard:
                api.startActivityForResultSerializable(activity,ServiceCardListActivity.class,CODE_SELECT_SERVICE);
                break;
            case R.id.iv_add:
                // Each tap adds 1, with no upper limit.
                itemQty+=1;
                setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(itemQty));
                break;
            case R.id.iv_del:
                // Subtracts only when at least 1 remains, so the button never goes below 0; for
                // example, 0.5 stays 0.5.
                if(itemQty>=1)
                    itemQty-=1;
                setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(itemQty));
                break;
            case R.id.tv_count:
                // Sends tag, the current quantity and -1; the edited value comes back under
                // CODE_CHANGE_COUNT.
                api.startActivityForResultSerializableWithAnim(activity, ChangeCountActivity.class,CODE_CHANGE_COUNT,
                        android.R.anim.fade_in, android.R.anim.fade_out,tag,itemQty, -1);
                break;
            case R.id.tv_submit:
                if(checkSubmit())
                    doSubmit();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its message and stops the submit.
     */
    private boolean checkSubmit() {
        if(TextUtils.isEmpty(specId)){
            toast("请选择关联商品");
            return false;
        }
        // An exact comparison, so any non-zero quantity, even a fraction, passes.
        if(itemQty==0){
            toast("关联商品数量不能为0");
            return false;
        }
        if(TextUtils.isEmpty(serviceCardId)){
            toast("请选择关联服务卡");
            return false;
        }
        String text = getStringByEditText(R.id.et_serviceCount);
        if(TextUtils.isEmpty(text)){
            toast("请填写预估服务次数");
            return false;
        }
        // Text that parses to zero or less, such as "0", is rejected.
        if(XNumberUtils.string2Double(text)<=0){
            toast("请正确填写预估服务次数");
            return false;
        }
        return true;
    }

    private void doSubmit() {
        showLoad();
        // The service count is read from the same et_serviceCount view that checkSubmit checked.
        apii.doAddService(activity, memberId, serviceCardId, XNumberUtils.string2Double(getStringByTextView(R.id.et_serviceCount)), specId,itemQty, new XResponseListener2<BaseResponse_Reabam>() {
            @Override
            public void failed(String code, String message) {
                hideLoad();
                toast(message);
            }

            @Override
            public void succeed(BaseResponse_Reabam resp, Map<String, String> headers) {
                hideLoad();
                toast("添加成功！");
                // A result goes back to the caller only after the server reports success.
                api.startActivityWithResultSerializable(activity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored.
        if (resultCode==Activity.RESULT_OK){
            if(data!=null)
            switch (requestCode) {
                case CODE_SELECT_GOOD:
                    Bean_DataLine_SearchGood2 bean = (Bean_DataLine_SearchGood2) data.getSerializableExtra("0");
                    if(bean!=null){
                        setVisibility(R.id.layout_goodItem,View.VISIBLE);
                        // A new goods pick resets the quantity to 1 and replaces any earlier
                        // count.
                        itemQty = 1;
                        specId = bean.specId;
                        XGlideUtils.loadImage(activity,bean.imageUrl,getImageView(R.id.iv_img),R.mipmap.default_square,R.mipmap.default_square);
                        setTextView(R.id.tv_itemName,bean.itemName);
                        setTextView(R.id.tv_specName,bean.specName);
                        setTextView(R.id.tv_count,"1");
                        setTextView(R.id.tv_price,"￥"+bean.dealPrice);
                        setTextView(R.id.tv_unit,(TextUtils.isEmpty(bean.unit))?"":" /"+bean.unit);
                    }
                    break;

                case CODE_CHANGE_COUNT:
                    // Falls back to 0 when the extra is missing, which checkSubmit will then
                    // refuse.
                    itemQty = data.getDoubleExtra("0", 0);
                    setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(itemQty));
                    break;
                case CODE_SELECT_SERVICE:
                    String extra = data.getStringExtra("0");
                    if(!TextUtils.isEmpty(extra)){
                        // The card's suggested count is also put into the editable field as a
                        // default the user can change.
                        Bean_serviceCard_info bean_service = XJsonUtils.json2Obj(extra,Bean_serviceCard_info.class);
                        serviceCardId = bean_service.id;
                        setTextView(R.id.tv_serviceName,bean_service.serviceCardName);
                        setTextView(R.id.tv_suggestCount,bean_service.serviceCount+"");
                        setTextView(R.id.et_serviceCount,bean_service.serviceCount+"");
                    }
                    break;
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another way to pick goods: extra "0" carries a Spec as JSON and "1" the item name, and
        // here the quantity comes from userSelectQuantity instead of being reset to 1.
        String bean_s = intent.getStringExtra("0");
        if(!TextUtils.isEmpty(bean_s)){
            Spec bean = XJsonUtils.json2Obj(bean_s, Spec.class);
            setVisibility(R.id.layout_goodItem,View.VISIBLE);
            itemQty = bean.userSelectQuantity;
            specId = bean.specId;
            XGlideUtils.loadImage(activity,bean.getImgUrlFull(),getImageView(R.id.iv_img),R.mipmap.default_square,R.mipmap.default_square);
            setTextView(R.id.tv_itemName,intent.getStringExtra("1"));
            setTextView(R.id.tv_specName,bean.specName);
            setTextView(R.id.tv_count, XNumberUtils.formatDoubleX(bean.userSelectQuantity));
            setTextView(R.id.tv_price,"￥"+bean.dealPrice);
            setTextView(R.id.tv_unit,TextUtils.isEmpty(bean.userSelectUnitName)?"":" /"+bean.userSelectUnitName);
        }
    }
}
