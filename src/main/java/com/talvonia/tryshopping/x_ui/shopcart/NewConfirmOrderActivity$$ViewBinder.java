/*
 * Connects the order-confirmation layout to its activity. bind looks up each view by resource id
 * in the source, casts it to the target field's widget type, stores it on the target, and attaches
 * click listeners that forward to the target's handler methods. Most clickable views route to
 * onClick_total with the clicked view, so that one method must tell them apart by the view it
 * receives; iv_more and iv_return call their own no-argument handlers instead. unbind clears every
 * field that bind assigned, so the two methods must be edited together whenever a bound view is
 * added or removed.
 */
package com.talvonia.tryshopping.x_ui.shopcart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

import hyl.xsdk.sdk.framework.view.subview.XFixHeightListView;

/**
 * The type parameter lets one binder fill NewConfirmOrderActivity or any subclass of it. The
 * binder writes the target's fields and calls its handlers directly from another class, so every
 * bound field and handler must be visible within this package and must not be private.
 */
public class NewConfirmOrderActivity$$ViewBinder<T extends NewConfirmOrderActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind throw
   * immediately. The quoted description names the field or method that needed the view. castView
   * gets the same description and uses it to report a view whose class does not match the field
   * type. Assignments run top to bottom, so an exception partway leaves only the fields before it
   * assigned by this call. The layout must therefore already be in source before bind runs.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each line of this form finds the view, casts it to the field's declared widget type and
    // stores it on target. The quoted text appears only in error messages, so renaming a field
    // without updating its string still binds correctly, but any failure would report the old
    // name.
    target.userName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_userName, "field 'userName'"), R.id.tv_userName, "field 'userName'"));
    target.notMember = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_notMember, "field 'notMember'"), R.id.ll_notMember, "field 'notMember'"));
    target.memberInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_memberInfo, "field 'memberInfo'"), R.id.ll_memberInfo, "field 'memberInfo'"));
    target.llOrderDetail = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_orderDetail, "field 'llOrderDetail'"), R.id.ll_orderDetail, "field 'llOrderDetail'"));
    target.number = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_number, "field 'number'"), R.id.tv_number, "field 'number'"));
    target.tv_orderYHJEOrZK = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_orderYHJEOrZK, "field 'tv_orderYHJEOrZK'"), R.id.tv_orderYHJEOrZK, "field 'tv_orderYHJEOrZK'"));
    target.money = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_money, "field 'money'"), R.id.tv_money, "field 'money'"));
    // The id starts with iv_, but the cast follows the field's declared type. The element behind
    // iv_SelectDj must therefore be a Switch or a subclass of it, or castView throws.
    target.mSwitchDJ = ((Switch)finder.castView((View)finder.findRequiredView(source, R.id.iv_SelectDj, "field 'mSwitchDJ'"), R.id.iv_SelectDj, "field 'mSwitchDJ'"));
    target.remark = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.tv_remark, "field 'remark'"), R.id.tv_remark, "field 'remark'"));
    target.distribution = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_Distribution, "field 'distribution'"), R.id.tv_Distribution, "field 'distribution'"));
    target.dmoneys = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_dMoney, "field 'dmoneys'"), R.id.tv_dMoney, "field 'dmoneys'"));
    target.yhMoney = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_yhMoney, "field 'yhMoney'"), R.id.tv_yhMoney, "field 'yhMoney'"));
    target.customInputMoney = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.custom_price, "field 'customInputMoney'"), R.id.custom_price, "field 'customInputMoney'"));
    // A view that is both stored and clickable is looked up once into a local. The same instance
    // then receives both the field assignment and the listener. The description names both uses,
    // so a missing tv_send reports the field and onClick_total together.
    View sendView = (View)finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick_total'");
    target.tvSend = ((TextView)finder.castView(sendView, R.id.tv_send, "field 'tvSend'"));
    // DebouncingOnClickListener ignores a click while an earlier one is still being handled and
    // re-enables itself on the main thread afterwards. That switch is shared by all its instances,
    // so a fast tap on send and then on submit runs onClick_total only for the first tap.
    sendView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // The clicked view is passed through unchanged, so onClick_total can branch on its id.
        // Every forwarding listener in this method hands on exactly the view it received.
        target.onClick_total(view);
      }
    });
    target.tvOrderplan = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_orderplan, "field 'tvOrderplan'"), R.id.tv_orderplan, "field 'tvOrderplan'"));
    target.memberName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'memberName'"), R.id.tv_name, "field 'memberName'"));
    target.memberPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_phone, "field 'memberPhone'"), R.id.tv_phone, "field 'memberPhone'"));
    target.memberSex = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'"), R.id.iv_sex, "field 'memberSex'"));
    target.makeMember = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'"), R.id.tv_myName, "field 'makeMember'"));
    target.makePhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'"), R.id.tv_myPhone, "field 'makePhone'"));
    target.makeAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'"), R.id.tv_myAddress, "field 'makeAddress'"));
    target.linearMember = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_make_member, "field 'linearMember'"), R.id.ll_make_member, "field 'linearMember'"));
    target.selectMember = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_selectMember, "field 'selectMember'"), R.id.ll_selectMember, "field 'selectMember'"));
    target.moneyTotal = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_total, "field 'moneyTotal'"), R.id.tv_total, "field 'moneyTotal'"));
    target.memberCoupon = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_memberCoupon, "field 'memberCoupon'"), R.id.ll_memberCoupon, "field 'memberCoupon'"));
    target.tvDikou = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_dikou, "field 'tvDikou'"), R.id.tv_dikou, "field 'tvDikou'"));
    target.llDikou = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_dikou, "field 'llDikou'"), R.id.ll_dikou, "field 'llDikou'"));
    target.etMsgcode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_msgcode, "field 'etMsgcode'"), R.id.et_msgcode, "field 'etMsgcode'"));
    target.tvCustomPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_customPrice, "field 'tvCustomPrice'"), R.id.tv_customPrice, "field 'tvCustomPrice'"));
    target.llCustomOrder = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_customOrder, "field 'llCustomOrder'"), R.id.ll_customOrder, "field 'llCustomOrder'"));
    // The address-selection row follows the same stored-and-clickable pattern as tv_send. It also
    // routes to onClick_total, which must recognise ll_selectAddress by id to act on it.
    View selectAddressView = (View)finder.findRequiredView(source, R.id.ll_selectAddress, "field 'llSelectAddress' and method 'onClick_total'");
    target.llSelectAddress = ((LinearLayout)finder.castView(selectAddressView, R.id.ll_selectAddress, "field 'llSelectAddress'"));
    selectAddressView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    target.llAddressInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_addressInfo, "field 'llAddressInfo'"), R.id.ll_addressInfo, "field 'llAddressInfo'"));
    target.tvShishou = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_shishou, "field 'tvShishou'"), R.id.tv_shishou, "field 'tvShishou'"));
    target.tvYunfei = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'"), R.id.tv_yunfei, "field 'tvYunfei'"));
    target.tvMdiscountMoney = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_mdiscountMoney, "field 'tvMdiscountMoney'"), R.id.tv_mdiscountMoney, "field 'tvMdiscountMoney'"));
    target.llMdiscountMoney = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_mdiscountMoney, "field 'llMdiscountMoney'"), R.id.ll_mdiscountMoney, "field 'llMdiscountMoney'"));
    // The field name suggests an image, but the cast is to TextView. The element at iv_grade must
    // be a TextView or a subclass of it.
    target.ivGrade = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'"), R.id.iv_grade, "field 'ivGrade'"));
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'"));
    target.llStaffProportion = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_staffProportion, "field 'llStaffProportion'"), R.id.ll_staffProportion, "field 'llStaffProportion'"));
    target.layout_orderYH = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_orderYH, "field 'layout_orderYH'"), R.id.layout_orderYH, "field 'layout_orderYH'"));
    target.llPreferential = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_preferential, "field 'llPreferential'"), R.id.ll_preferential, "field 'llPreferential'"));
    target.llPlans = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_plans, "field 'llPlans'"), R.id.ll_plans, "field 'llPlans'"));
    target.tvPreferentialDescribe = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_preferentialDescribe, "field 'tvPreferentialDescribe'"), R.id.tv_preferentialDescribe, "field 'tvPreferentialDescribe'"));
    target.llReduction = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_reduction, "field 'llReduction'"), R.id.ll_reduction, "field 'llReduction'"));
    target.llGift = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_gift, "field 'llGift'"), R.id.ll_gift, "field 'llGift'"));
    target.tvTogift = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_togift, "field 'tvTogift'"), R.id.tv_togift, "field 'tvTogift'"));
    target.tv_promotionPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_promotionPrice, "field 'tv_promotionPrice'"), R.id.tv_promotionPrice, "field 'tv_promotionPrice'"));
    target.tvSaleType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_saleType, "field 'tvSaleType'"), R.id.tv_saleType, "field 'tvSaleType'"));
    target.tvNoAdress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_noAdress, "field 'tvNoAdress'"), R.id.tv_noAdress, "field 'tvNoAdress'"));
    target.tvAddressEdit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_addressEdit, "field 'tvAddressEdit'"), R.id.tv_addressEdit, "field 'tvAddressEdit'"));
    target.tvTakeExpiryDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_takeExpiryDate, "field 'tvTakeExpiryDate'"), R.id.tv_takeExpiryDate, "field 'tvTakeExpiryDate'"));
    // The take-expiry-date row is stored as llTakeExpiryDate and is also clickable. Its text sits
    // in the separate field tvTakeExpiryDate, bound just above, so a click handler can update that
    // label through the field.
    View takeExpiryDateView = (View)finder.findRequiredView(source, R.id.ll_takeExpiryDate, "field 'llTakeExpiryDate' and method 'onClick_total'");
    target.llTakeExpiryDate = ((LinearLayout)finder.castView(takeExpiryDateView, R.id.ll_takeExpiryDate, "field 'llTakeExpiryDate'"));
    takeExpiryDateView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    target.llItntegral = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_integral, "field 'llItntegral'"), R.id.ll_integral, "field 'llItntegral'"));
    target.ll_sheqi = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sheqi, "field 'll_sheqi'"), R.id.ll_sheqi, "field 'll_sheqi'"));
    target.llHasDeduct = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_hasDeduct, "field 'llHasDeduct'"), R.id.ll_hasDeduct, "field 'llHasDeduct'"));
    // This is the only lookup without castView. The field is a plain View, so any element with
    // this id fits and no type check is needed.
    target.jifenLine = ((View)finder.findRequiredView(source, R.id.jifenLine, "field 'jifenLine'"));
    target.llCustomToplayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_customToplayout, "field 'llCustomToplayout'"), R.id.ll_customToplayout, "field 'llCustomToplayout'"));
    target.llDeductToplayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_deductToplayout, "field 'llDeductToplayout'"), R.id.ll_deductToplayout, "field 'llDeductToplayout'"));
    target.tvTotalDeductMoney = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_totalDeductMoney, "field 'tvTotalDeductMoney'"), R.id.tv_totalDeductMoney, "field 'tvTotalDeductMoney'"));
    // Submit is wired to onClick_total, not to a handler of its own. Separating submit behaviour
    // from the other clicks therefore depends entirely on how onClick_total branches on tv_submit.
    View submitView = (View)finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick_total'");
    target.tvSubmit = ((TextView)finder.castView(submitView, R.id.tv_submit, "field 'tvSubmit'"));
    submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    // Pend shares onClick_total with submit. Because the debounce is shared, tapping submit and
    // pend in quick succession dispatches only the first tap.
    View pendView = (View)finder.findRequiredView(source, R.id.tv_pend, "field 'tvPend' and method 'onClick_total'");
    target.tvPend = ((TextView)finder.castView(pendView, R.id.tv_pend, "field 'tvPend'"));
    pendView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    target.tv_sheqi = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sheqi, "field 'tv_sheqi'"), R.id.tv_sheqi, "field 'tv_sheqi'"));
    // This second Switch is bound like mSwitchDJ. Its element must also be a Switch or a subclass
    // of it, despite the iv_ prefix on the id.
    target.ivIntegral = ((Switch)finder.castView((View)finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'"), R.id.iv_integral, "field 'ivIntegral'"));
    // The more icon is stored and also clickable, but its description names OnClick_More rather
    // than onClick_total.
    View moreView = (View)finder.findRequiredView(source, R.id.iv_more, "field 'more' and method 'OnClick_More'");
    target.more = ((ImageView)finder.castView(moreView, R.id.iv_more, "field 'more'"));
    moreView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // OnClick_More takes no argument, so it cannot learn which view was clicked. Only iv_more
        // is wired to it here.
        target.OnClick_More();
      }
    });
    // The gift list must be an XFixHeightListView in the layout, because the cast targets that
    // class. After this line, the remaining lookups only attach listeners and store nothing on
    // target. tv_edit, ll_togift, ll_saleType, ll_selectUser and ll_sheqi_select all forward to
    // onClick_total, so that method must also handle those ids.
    target.listView_orderGift = ((XFixHeightListView)finder.castView((View)finder.findRequiredView(source, R.id.listview_order_gift, "field 'listView_orderGift'"), R.id.listview_order_gift, "field 'listView_orderGift'"));
    ((View)finder.findRequiredView(source, R.id.tv_edit, "method 'onClick_total'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_togift, "method 'onClick_total'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The gift row ll_togift is clickable, but its label tvTogift is the field bound earlier. A
      // handler that changes the gift text must therefore go through tvTogift, not the clicked
      // view.
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_saleType, "method 'onClick_total'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The sale-type row is clickable through this listener. Its displayed value lives in the
      // separately bound tvSaleType field.
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_selectUser, "method 'onClick_total'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // ll_selectUser is only wired, never stored. Because no field holds it, code in the activity
      // cannot reach it except through the view passed into onClick_total.
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_sheqi_select, "method 'onClick_total'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // ll_sheqi_select forwards to onClick_total. The ll_sheqi and tv_sheqi fields bound earlier
      // are distinct views from this clickable one.
      @Override
      public void doClick(View view)
      {
        target.onClick_total(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_return'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The back control is the last listener attached. It calls OnClick_return with no view, so
      // the handler cannot distinguish callers, and only iv_return uses it.
      @Override
      public void doClick(View view)
      {
        target.OnClick_return();
      }
    });
  }
  
  /**
   * unbind sets to null each field that bind assigned, dropping the target's references to the
   * views. It does not remove the click listeners, which remain on the views themselves. The
   * listener-only views have no entry here because bind stored nothing for them. Any field added
   * to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target)
  {
    // Fields are cleared in the same order bind assigns them. Comparing the two lists side by side
    // shows at once whether any field is missing from either method.
    target.userName = null;
    target.notMember = null;
    target.memberInfo = null;
    target.llOrderDetail = null;
    target.number = null;
    target.tv_orderYHJEOrZK = null;
    target.money = null;
    target.mSwitchDJ = null;
    target.remark = null;
    target.distribution = null;
    target.dmoneys = null;
    target.yhMoney = null;
    target.customInputMoney = null;
    target.tvSend = null;
    target.tvOrderplan = null;
    target.memberName = null;
    target.memberPhone = null;
    target.memberSex = null;
    target.makeMember = null;
    target.makePhone = null;
    target.makeAddress = null;
    target.linearMember = null;
    target.selectMember = null;
    target.moneyTotal = null;
    target.memberCoupon = null;
    target.tvDikou = null;
    target.llDikou = null;
    target.etMsgcode = null;
    target.tvCustomPrice = null;
    target.llCustomOrder = null;
    target.llSelectAddress = null;
    target.llAddressInfo = null;
    target.tvShishou = null;
    target.tvYunfei = null;
    target.tvMdiscountMoney = null;
    target.llMdiscountMoney = null;
    target.ivGrade = null;
    target.scrollView = null;
    target.llStaffProportion = null;
    target.layout_orderYH = null;
    target.llPreferential = null;
    target.llPlans = null;
    target.tvPreferentialDescribe = null;
    target.llReduction = null;
    target.llGift = null;
    target.tvTogift = null;
    target.tv_promotionPrice = null;
    target.tvSaleType = null;
    target.tvNoAdress = null;
    target.tvAddressEdit = null;
    target.tvTakeExpiryDate = null;
    target.llTakeExpiryDate = null;
    target.llItntegral = null;
    target.ll_sheqi = null;
    target.llHasDeduct = null;
    target.jifenLine = null;
    target.llCustomToplayout = null;
    target.llDeductToplayout = null;
    target.tvTotalDeductMoney = null;
    target.tvSubmit = null;
    target.tvPend = null;
    target.tv_sheqi = null;
    target.ivIntegral = null;
    target.more = null;
    // This is the last field bind assigns, so the two lists end together.
    target.listView_orderGift = null;
  }
}
