/*
 * Connects the views of a confirm-delivery screen to fields of the activity and sends clicks on
 * three areas to its handler methods. bind works through a fixed list of layout ids: it finds each
 * view in source through the ButterKnife Finder, casts it to the field's declared type, stores it
 * on target, and then attaches debounced click listeners. unbind clears the same forty fields
 * afterwards. bind must run after the layout holding all these ids is in source, and any field
 * read after unbind is null.
 */
package com.talvonia.tryshopping.x_ui.lingshou.order_take;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * Generic over T, so any subclass of ConfirmDeliveryActivity can reuse these bindings; the class
 * keeps no state of its own.
 */
public class ConfirmDeliveryActivity$$ViewBinder<T extends ConfirmDeliveryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is absent from source, findRequiredView throws, and its
   * quoted description, such as field 'docNum', names the member in the message. Binding stops at
   * that point: fields earlier in the list stay assigned and later ones are not.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // castView casts to whatever type target.docNum is declared with, so a layout view of an
    // incompatible class throws instead of leaving a wrongly typed field.
    target.docNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_docNum, "field 'docNum'"), R.id.tv_docNum, "field 'docNum'");
    target.orderStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_orderStatus, "field 'orderStatus'"), R.id.tv_orderStatus, "field 'orderStatus'");
    target.deliveryStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliveryStatus, "field 'deliveryStatus'"), R.id.tv_deliveryStatus, "field 'deliveryStatus'");
    target.installStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_installStatus, "field 'installStatus'"), R.id.tv_installStatus, "field 'installStatus'");
    // Field names do not always match ids: sourcename comes from tv_sname, and below, memberName,
    // tv_memberPhone and memberSex come from tv_name, tv_phone and iv_sex. Renaming an id in the
    // layout therefore means editing the matching line here.
    target.sourcename = finder.castView((View) finder.findRequiredView(source, R.id.tv_sname, "field 'sourcename'"), R.id.tv_sname, "field 'sourcename'");
    target.buyDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_buyDate, "field 'buyDate'"), R.id.tv_buyDate, "field 'buyDate'");
    target.tv_remark = finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.memberName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'memberName'"), R.id.tv_name, "field 'memberName'");
    target.tv_memberPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_memberPhone'"), R.id.tv_phone, "field 'tv_memberPhone'");
    target.memberSex = finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'memberSex'"), R.id.iv_sex, "field 'memberSex'");
    // The make fields read the ids tv_myName, tv_myPhone and tv_myAddress.
    target.makeMember = finder.castView((View) finder.findRequiredView(source, R.id.tv_myName, "field 'makeMember'"), R.id.tv_myName, "field 'makeMember'");
    target.makePhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_myPhone, "field 'makePhone'"), R.id.tv_myPhone, "field 'makePhone'");
    target.makeAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_myAddress, "field 'makeAddress'"), R.id.tv_myAddress, "field 'makeAddress'");
    target.ivMemberDetail = finder.castView((View) finder.findRequiredView(source, R.id.iv_member_detail, "field 'ivMemberDetail'"), R.id.iv_member_detail, "field 'ivMemberDetail'");
    target.iv_selectAll = finder.castView((View) finder.findRequiredView(source, R.id.iv_selectAll, "field 'iv_selectAll'"), R.id.iv_selectAll, "field 'iv_selectAll'");
    target.ivGrade = finder.castView((View) finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'"), R.id.iv_grade, "field 'ivGrade'");
    target.llOrderCount = finder.castView((View) finder.findRequiredView(source, R.id.ll_orderCount, "field 'llOrderCount'"), R.id.ll_orderCount, "field 'llOrderCount'");
    target.tvIdentify = finder.castView((View) finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'"), R.id.tv_identify, "field 'tvIdentify'");
    target.tv_selectCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_selectCount, "field 'tv_selectCount'"), R.id.tv_selectCount, "field 'tv_selectCount'");
    target.tv_moneyCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_moneyCount, "field 'tv_moneyCount'"), R.id.tv_moneyCount, "field 'tv_moneyCount'");
    target.goodsTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_goodstotal, "field 'goodsTotal'"), R.id.tv_goodstotal, "field 'goodsTotal'");
    target.priceTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_priceTotal, "field 'priceTotal'"), R.id.tv_priceTotal, "field 'priceTotal'");
    target.deliveryName = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliveryName, "field 'deliveryName'"), R.id.tv_deliveryName, "field 'deliveryName'");
    target.tvDocType = finder.castView((View) finder.findRequiredView(source, R.id.tv_docType, "field 'tvDocType'"), R.id.tv_docType, "field 'tvDocType'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // tvSubmit is bound from tv_submit_delivery, while ll_submit and ll_submit_delivery on the
    // next lines are two distinct views; none of these three gets a click listener here.
    target.tvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit_delivery, "field 'tvSubmit'"), R.id.tv_submit_delivery, "field 'tvSubmit'");
    target.ll_submit = finder.castView((View) finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit'"), R.id.ll_submit, "field 'll_submit'");
    target.ll_submit_delivery = finder.castView((View) finder.findRequiredView(source, R.id.ll_submit_delivery, "field 'll_submit_delivery'"), R.id.ll_submit_delivery, "field 'll_submit_delivery'");
    // deliveryNo and et_expressCost are only stored here; nothing in this class reads their
    // contents or listens to them.
    target.deliveryNo = finder.castView((View) finder.findRequiredView(source, R.id.et_deliveryNo, "field 'deliveryNo'"), R.id.et_deliveryNo, "field 'deliveryNo'");
    target.et_expressCost = finder.castView((View) finder.findRequiredView(source, R.id.et_expressCost, "field 'et_expressCost'"), R.id.et_expressCost, "field 'et_expressCost'");
    target.tvDeliType = finder.castView((View) finder.findRequiredView(source, R.id.tv_deliType, "field 'tvDeliType'"), R.id.tv_deliType, "field 'tvDeliType'");
    target.llShsm = finder.castView((View) finder.findRequiredView(source, R.id.ll_shsm, "field 'llShsm'"), R.id.ll_shsm, "field 'llShsm'");
    target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvThmendian = finder.castView((View) finder.findRequiredView(source, R.id.tv_thmendian, "field 'tvThmendian'"), R.id.tv_thmendian, "field 'tvThmendian'");
    target.llXcth = finder.castView((View) finder.findRequiredView(source, R.id.ll_xcth, "field 'llXcth'"), R.id.ll_xcth, "field 'llXcth'");
    target.tvChange3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_change3, "field 'tvChange3'"), R.id.tv_change3, "field 'tvChange3'");
    // expressFee comes from tv_yunfei_1, an id separate from et_expressCost above, so the two
    // fields refer to different views.
    target.expressFee = finder.castView((View) finder.findRequiredView(source, R.id.tv_yunfei_1, "field 'expressFee'"), R.id.tv_yunfei_1, "field 'expressFee'");
    target.llSelectDelivery = finder.castView((View) finder.findRequiredView(source, R.id.ll_selectDelivery, "field 'llSelectDelivery'"), R.id.ll_selectDelivery, "field 'llSelectDelivery'");
    // ll_member_info is the last stored field; the click areas that follow are looked up only to
    // attach listeners and are not kept in any field.
    target.ll_member_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_member_info, "field 'll_member_info'"), R.id.ll_member_info, "field 'll_member_info'");
    ((View) finder.findRequiredView(source, R.id.layout_selectAll, "method 'OnClick_selectAll'")).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
      // still pending, so a fast double tap on layout_selectAll calls OnClick_selectAll once.
      @Override
      public void doClick(View view) {
        // target is the final parameter captured here, so the handler runs on the activity passed
        // to this bind call; the clicked view is not passed on.
        target.OnClick_selectAll();
      }
    });
    ((View) finder.findRequiredView(source, R.id.ll_delivery, "method 'OnClick_Delivery'")).setOnClickListener(new DebouncingOnClickListener() {
      // ll_delivery forwards to OnClick_Delivery and is a different id from ll_selectDelivery,
      // which is stored as a field but gets no listener.
      @Override
      public void doClick(View view) {
        target.OnClick_Delivery();
      }
    });
    ((View) finder.findRequiredView(source, R.id.layout_staff, "method 'OnClick_staff'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClick_staff();
      }
    });
  }

  /**
   * Clears the forty fields assigned in bind, in the same order, so a field added to bind needs a
   * matching line here. The click listeners set in bind are not removed and stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.docNum = null;
    target.orderStatus = null;
    target.deliveryStatus = null;
    target.installStatus = null;
    target.sourcename = null;
    target.buyDate = null;
    target.tv_remark = null;
    target.scrollView = null;
    target.memberName = null;
    target.tv_memberPhone = null;
    target.memberSex = null;
    target.makeMember = null;
    target.makePhone = null;
    target.makeAddress = null;
    target.ivMemberDetail = null;
    target.iv_selectAll = null;
    target.ivGrade = null;
    target.llOrderCount = null;
    target.tvIdentify = null;
    target.tv_selectCount = null;
    target.tv_moneyCount = null;
    target.goodsTotal = null;
    target.priceTotal = null;
    target.deliveryName = null;
    target.tvDocType = null;
    target.tvTitle = null;
    target.tvSubmit = null;
    target.ll_submit = null;
    target.ll_submit_delivery = null;
    target.deliveryNo = null;
    target.et_expressCost = null;
    target.tvDeliType = null;
    target.llShsm = null;
    target.tvDate = null;
    target.tvThmendian = null;
    target.llXcth = null;
    target.tvChange3 = null;
    target.expressFee = null;
    target.llSelectDelivery = null;
    // After this line every bound field on target is null, so activity code that touches these
    // views must not run after unbind.
    target.ll_member_info = null;
  }
}
