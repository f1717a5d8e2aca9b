/*
 * Connects the confirm-order activity to its layout. bind looks up each required view by id in
 * source and stores it in the matching activity field. For the clickable views it also installs a
 * listener that forwards the tap to the activity's OnClick_ method. Four ids (add member, member
 * list, scan, submit) get only a listener and no field. unbind reverses the field part only: it
 * nulls every field that bind assigned, while the click listeners stay on the views. bind must run
 * after the layout is in place, since every lookup here is required.
 */
package com.talvonia.tryshopping.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The type parameter lets one binder fill fields on ConfirmOrderActivity or any subclass. The
 * fields it writes are package-private in the activity, which is why this class sits in the same
 * package.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is set on the view fetched
        // immediately before it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent. The description
        // string only feeds that error message, naming the field and, where present, the click
        // method.
        view = (View) finder.findRequiredView(source, R.id.tv_userName, "field 'userName'");
        // castView converts to the field's declared type, so a layout whose view has another type
        // fails here rather than at first use.
        target.userName = finder.castView(view, R.id.tv_userName, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.ll_notMember, "field 'notMember' and method 'OnClick_DefaultMember'");
        target.notMember = finder.castView(view, R.id.ll_notMember, "field 'notMember'");
        // DebouncingOnClickListener drops a tap that arrives before the previous debounced tap is
        // released on the next main-thread frame, so a double tap calls the handler once. The View
        // argument is ignored because the handlers take no parameters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_DefaultMember();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_memberInfo, "field 'memberInfo' and method 'OnClick_MemberInfo'");
        target.memberInfo = finder.castView(view, R.id.ll_memberInfo, "field 'memberInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_MemberInfo();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'number'");
        target.number = finder.castView(view, R.id.tv_number, "field 'number'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'money'");
        target.money = finder.castView(view, R.id.tv_money, "field 'money'");
        // The id iv_SelectDj fills the field sexSelect, and its tap goes to OnClick_Sex. In the
        // activity that handler toggles isMan, the flag that switches the total to the deposit
        // amount.
        view = (View) finder.findRequiredView(source, R.id.iv_SelectDj, "field 'sexSelect' and method 'OnClick_Sex'");
        target.sexSelect = finder.castView(view, R.id.iv_SelectDj, "field 'sexSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Sex();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.tv_remark, "field 'remark'");
        view = (View) finder.findRequiredView(source, R.id.et_moneycustom, "field 'moneyCustom'");
        target.moneyCustom = finder.castView(view, R.id.et_moneycustom, "field 'moneyCustom'");
        view = (View) finder.findRequiredView(source, R.id.et_dmoney, "field 'dmoney'");
        target.dmoney = finder.castView(view, R.id.et_dmoney, "field 'dmoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_install, "field 'install' and method 'OnClick_Install'");
        target.install = finder.castView(view, R.id.tv_install, "field 'install'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Install();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_Distribution, "field 'distribution' and method 'OnClick_Distribution'");
        target.distribution = finder.castView(view, R.id.tv_Distribution, "field 'distribution'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Distribution();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_customBuy, "field 'customBuy' and method 'OnClick_CustomBuy'");
        target.customBuy = finder.castView(view, R.id.tv_customBuy, "field 'customBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_CustomBuy();
            }
        });
        // tv_dMoney fills the field dmoneys, not dmoney. dmoney is the deposit EditText bound from
        // et_dmoney above, while dmoneys is the label whose tap opens the deposit-rate picker.
        view = (View) finder.findRequiredView(source, R.id.tv_dMoney, "field 'dmoneys' and method 'OnClick_DCustom'");
        target.dmoneys = finder.castView(view, R.id.tv_dMoney, "field 'dmoneys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_DCustom();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_yhMoney, "field 'yhMoney'");
        target.yhMoney = finder.castView(view, R.id.tv_yhMoney, "field 'yhMoney'");
        // custom_price is bound as a LinearLayout: the container the activity shows or hides with
        // the deposit toggle, not an input field.
        view = (View) finder.findRequiredView(source, R.id.custom_price, "field 'customInputMoney'");
        target.customInputMoney = finder.castView(view, R.id.custom_price, "field 'customInputMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'memberName'");
        target.memberName = finder.castView(view, R.id.tv_name, "field 'memberName'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'");
        target.memberPhone = finder.castView(view, R.id.tv_phone, "field 'memberPhone'");
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'");
        target.memberSex = finder.castView(view, R.id.iv_sex, "field 'memberSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'");
        target.makeMember = finder.castView(view, R.id.tv_myName, "field 'makeMember'");
        view = (View) finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'");
        target.makePhone = finder.castView(view, R.id.tv_myPhone, "field 'makePhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'");
        target.makeAddress = finder.castView(view, R.id.tv_myAddress, "field 'makeAddress'");
        view = (View) finder.findRequiredView(source, R.id.ll_make_member, "field 'linearMember' and method 'OnClick_MakeMember'");
        target.linearMember = finder.castView(view, R.id.ll_make_member, "field 'linearMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_MakeMember();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_sTime, "field 'sTime' and method 'OnClick_STime'");
        target.sTime = finder.castView(view, R.id.tv_sTime, "field 'sTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_STime();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_iTime, "field 'iTime' and method 'OnClick_ITime'");
        target.iTime = finder.castView(view, R.id.tv_iTime, "field 'iTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_ITime();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'moneyTotal'");
        target.moneyTotal = finder.castView(view, R.id.tv_total, "field 'moneyTotal'");
        view = (View) finder.findRequiredView(source, R.id.ll_memberCoupon, "field 'memberCoupon'");
        target.memberCoupon = finder.castView(view, R.id.ll_memberCoupon, "field 'memberCoupon'");
        // From here on the views are bound for their click only. No field keeps them, so unbind
        // has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_addMember, "method 'OnClick_AddMember'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_AddMember();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_memberList, "method 'OnClick_MemberList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_MemberList();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_scanCode, "method 'OnClick_scanCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_scanCode();
            }
        });
        // Submit goes straight to OnClick_Submit; validation happens in the activity's proving,
        // not here.
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'OnClick_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.OnClick_Submit();
            }
        });
    }

    /**
     * Nulls exactly the 26 fields that bind assigned, in the same order. Listeners set in bind are
     * not removed, and they still hold target.
     */
    @Override
    public void unbind(T target) {
        target.userName = null;
        target.notMember = null;
        target.memberInfo = null;
        target.number = null;
        target.money = null;
        target.sexSelect = null;
        target.remark = null;
        target.moneyCustom = null;
        target.dmoney = null;
        target.install = null;
        target.distribution = null;
        target.customBuy = null;
        target.dmoneys = null;
        target.yhMoney = null;
        target.customInputMoney = null;
        target.memberName = null;
        target.memberPhone = null;
        target.memberSex = null;
        target.makeMember = null;
        target.makePhone = null;
        target.makeAddress = null;
        target.linearMember = null;
        target.sTime = null;
        target.iTime = null;
        target.moneyTotal = null;
        target.memberCoupon = null;
    }
}
