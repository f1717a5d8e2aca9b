/*
 * Wires the PayConfirmDialogActivity layout to the target's fields and click handlers through the
 * ButterKnife.ViewBinder contract. bind looks up each view by id through the finder, casts it to
 * the field's declared type and stores it on the target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards the tap to the target. unbind later clears the stored
 * references, so bind must run before the activity reads any of these fields.
 */
package com.talvonia.tryshopping.x_ui.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

public class PayConfirmDialogActivity$$ViewBinder<T extends PayConfirmDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture target. source
   * is the root the finder searches, and every lookup here is required, so an id absent from the
   * layout stops binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is consumed before the next assignment
    // overwrites it.
    View view;
    // The quoted description only feeds error messages: it names the field, and the handler method
    // where one exists.
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tvPayAmount'");
    // castView converts the found view to the field's type. A layout view of an incompatible class
    // fails here, not later at use.
    target.tvPayAmount = finder.castView(view, R.id.tv_payAmount, "field 'tvPayAmount'");
    view = finder.findRequiredView(source, R.id.et_payAmount, "field 'et_payAmount'");
    target.et_payAmount = finder.castView(view, R.id.et_payAmount, "field 'et_payAmount'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.tv_change_renminbi, "field 'tv_change_renminbi'");
    target.tv_change_renminbi = finder.castView(view, R.id.tv_change_renminbi, "field 'tv_change_renminbi'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tv_yue'");
    target.tv_yue = finder.castView(view, R.id.tv_yue, "field 'tv_yue'");
    view = finder.findRequiredView(source, R.id.tv_jinfeninfo_totaljifen, "field 'tv_jinfeninfo_totaljifen'");
    target.tv_jinfeninfo_totaljifen = finder.castView(view, R.id.tv_jinfeninfo_totaljifen, "field 'tv_jinfeninfo_totaljifen'");
    view = finder.findRequiredView(source, R.id.tv_jinfeninfo_money, "field 'tv_jinfeninfo_money'");
    target.tv_jinfeninfo_money = finder.castView(view, R.id.tv_jinfeninfo_money, "field 'tv_jinfeninfo_money'");
    view = finder.findRequiredView(source, R.id.tv_zhehoujine, "field 'tv_zhehoujine'");
    target.tv_zhehoujine = finder.castView(view, R.id.tv_zhehoujine, "field 'tv_zhehoujine'");
    view = finder.findRequiredView(source, R.id.tv_kedikoujine, "field 'tv_kedikoujine'");
    target.tv_kedikoujine = finder.castView(view, R.id.tv_kedikoujine, "field 'tv_kedikoujine'");
    view = finder.findRequiredView(source, R.id.tv_combineDetail, "field 'tv_combineDetail'");
    target.tv_combineDetail = finder.castView(view, R.id.tv_combineDetail, "field 'tv_combineDetail'");
    // llCancel is both stored and made clickable, so it appears in the field list and gets a
    // listener below.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    // DebouncingOnClickListener keeps one enabled flag shared by all its instances, so after one
    // tap fires, taps on any other bound view are dropped until the flag resets on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed through so target.onClick can branch on its id. Most clickable
        // views here share this one handler.
        target.onClick(p0);
      }
    });
    // llChange, like the rows that follow without a listener, is stored only, so the activity must
    // set its own listeners on it if it needs any.
    view = finder.findRequiredView(source, R.id.ll_change, "field 'llChange'");
    target.llChange = finder.castView(view, R.id.ll_change, "field 'llChange'");
    view = finder.findRequiredView(source, R.id.ll_moling, "field 'll_moling'");
    target.ll_moling = finder.castView(view, R.id.ll_moling, "field 'll_moling'");
    view = finder.findRequiredView(source, R.id.ll_shitika_no, "field 'll_shitika_no'");
    target.ll_shitika_no = finder.castView(view, R.id.ll_shitika_no, "field 'll_shitika_no'");
    view = finder.findRequiredView(source, R.id.ll_kfk, "field 'll_kfk'");
    target.ll_kfk = finder.castView(view, R.id.ll_kfk, "field 'll_kfk'");
    view = finder.findRequiredView(source, R.id.ll_yhkh, "field 'll_yhkh'");
    target.ll_yhkh = finder.castView(view, R.id.ll_yhkh, "field 'll_yhkh'");
    // Submit goes to the same onClick as cancel, so the activity tells them apart only by view id.
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onClick'");
    target.llSubmit = finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yue, "field 'll_yue'");
    target.ll_yue = finder.castView(view, R.id.ll_yue, "field 'll_yue'");
    view = finder.findRequiredView(source, R.id.ll_totallayout, "field 'llTotallayout'");
    target.llTotallayout = finder.castView(view, R.id.ll_totallayout, "field 'llTotallayout'");
    view = finder.findRequiredView(source, R.id.ll_sendCode, "field 'll_sendCode'");
    target.ll_sendCode = finder.castView(view, R.id.ll_sendCode, "field 'll_sendCode'");
    view = finder.findRequiredView(source, R.id.ll_jifendikou, "field 'll_jifendikou'");
    target.ll_jifendikou = finder.castView(view, R.id.ll_jifendikou, "field 'll_jifendikou'");
    view = finder.findRequiredView(source, R.id.layout_jifeninfo, "field 'layout_jifeninfo'");
    target.layout_jifeninfo = finder.castView(view, R.id.layout_jifeninfo, "field 'layout_jifeninfo'");
    view = finder.findRequiredView(source, R.id.ll_weishoukuan, "field 'll_weishoukuan'");
    target.ll_weishoukuan = finder.castView(view, R.id.ll_weishoukuan, "field 'll_weishoukuan'");
    view = finder.findRequiredView(source, R.id.ll_combineDetail, "field 'll_combineDetail'");
    target.ll_combineDetail = finder.castView(view, R.id.ll_combineDetail, "field 'll_combineDetail'");
    // These inputs are stored for the activity to read. The binder attaches no text watchers or
    // editor listeners to them.
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.et_jifendikou, "field 'et_jifendikou'");
    target.et_jifendikou = finder.castView(view, R.id.et_jifendikou, "field 'et_jifendikou'");
    view = finder.findRequiredView(source, R.id.tv_shitika, "field 'tv_shitika'");
    target.tv_shitika = finder.castView(view, R.id.tv_shitika, "field 'tv_shitika'");
    view = finder.findRequiredView(source, R.id.et_shitika_no, "field 'et_shitika_no'");
    target.et_shitika_no = finder.castView(view, R.id.et_shitika_no, "field 'et_shitika_no'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.et_bankCark, "field 'et_bankCark'");
    target.et_bankCark = finder.castView(view, R.id.et_bankCark, "field 'et_bankCark'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.castView(view, R.id.et_count, "field 'et_count'");
    // tv_send alone calls onClick_send, which takes no argument, instead of onClick(View).
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick_send'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // No view is forwarded, so onClick_send cannot tell which view triggered it; tv_send is
        // its only caller here.
        target.onClick_send();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payAmount_fuhao, "field 'tv_payAmount_fuhao'");
    target.tv_payAmount_fuhao = finder.castView(view, R.id.tv_payAmount_fuhao, "field 'tv_payAmount_fuhao'");
    view = finder.findRequiredView(source, R.id.tv_change_fuhao, "field 'tv_change_fuhao'");
    target.tv_change_fuhao = finder.castView(view, R.id.tv_change_fuhao, "field 'tv_change_fuhao'");
    view = finder.findRequiredView(source, R.id.tv_moling, "field 'tv_moling'");
    target.tv_moling = finder.castView(view, R.id.tv_moling, "field 'tv_moling'");
    // tv_duohuobi is stored as its cast type and also forwards taps to onClick.
    view = finder.findRequiredView(source, R.id.tv_duohuobi, "field 'tv_duohuobi' and method 'onClick'");
    target.tv_duohuobi = finder.castView(view, R.id.tv_duohuobi, "field 'tv_duohuobi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    // iv_scan is assigned without castView, so its field accepts a plain View. The activity must
    // cast it itself before using any subclass method.
    target.iv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_card, "field 'iv_select_card' and method 'onClick'");
    target.iv_select_card = finder.castView(view, R.id.iv_select_card, "field 'iv_select_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sjCheckCode, "field 'layout_sjCheckCode' and method 'onClick'");
    // Both layout_sjCheckCode and layout_memberQrCode are stored as plain Views and forward taps
    // to onClick.
    target.layout_sjCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_memberQrCode, "field 'layout_memberQrCode' and method 'onClick'");
    target.layout_memberQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // This run of containers is stored as plain Views with no listener. The activity can only
    // toggle general View properties such as visibility on them without casting.
    view = finder.findRequiredView(source, R.id.ll_checkType, "field 'll_checkType'");
    target.ll_checkType = view;
    view = finder.findRequiredView(source, R.id.layout_zhehoujia, "field 'layout_zhehoujia'");
    target.layout_zhehoujia = view;
    view = finder.findRequiredView(source, R.id.layout_kedikoujine, "field 'layout_kedikoujine'");
    target.layout_kedikoujine = view;
    view = finder.findRequiredView(source, R.id.ll_duohuobi, "field 'll_duohuobi'");
    target.ll_duohuobi = view;
    view = finder.findRequiredView(source, R.id.ll_merchantNo, "field 'll_merchantNo'");
    target.ll_merchantNo = view;
    // tv_merchantNo is cast to its field type and routed to the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_merchantNo, "field 'tv_merchantNo' and method 'onClick'");
    target.tv_merchantNo = finder.castView(view, R.id.tv_merchantNo, "field 'tv_merchantNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two code images are stored for display only. Taps on them are not handled here, though
    // their layout parents above are clickable.
    view = finder.findRequiredView(source, R.id.iv_sjCheckCode, "field 'iv_sjCheckCode'");
    target.iv_sjCheckCode = finder.castView(view, R.id.iv_sjCheckCode, "field 'iv_sjCheckCode'");
    view = finder.findRequiredView(source, R.id.iv_memberQrCode, "field 'iv_memberQrCode'");
    target.iv_memberQrCode = finder.castView(view, R.id.iv_memberQrCode, "field 'iv_memberQrCode'");
    // iv_scanMemberQrCode is both stored and clickable, routed to the shared onClick.
    view = finder.findRequiredView(source, R.id.iv_scanMemberQrCode, "field 'iv_scanMemberQrCode' and method 'onClick'");
    target.iv_scanMemberQrCode = finder.castView(view, R.id.iv_scanMemberQrCode, "field 'iv_scanMemberQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The id radioGroup feeds the field rg_payType, so the id and the field name differ. Any
    // listener for its selection changes must be set by the activity.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'rg_payType'");
    target.rg_payType = finder.castView(view, R.id.radioGroup, "field 'rg_payType'");
    // This view and the three after it have a click listener but no field, so unbind has nothing
    // to clear for them. In all, fourteen views get listeners: thirteen call onClick(View) and one
    // calls onClick_send.
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // iv_add and iv_del share onClick as well, so that handler must check for their ids.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_entityCard_submit is the last view bound. Like the others without a field, it is
    // reachable only through the view passed to onClick.
    view = finder.findRequiredView(source, R.id.tv_entityCard_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind clears every field that bind set, in the same order. It leaves the click listeners
   * attached, so it only drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    // After this runs, the activity must not read any of these fields; each one is null until bind
    // runs again.
    target.tvPayAmount = null;
    target.et_payAmount = null;
    target.tvChange = null;
    target.tv_change_renminbi = null;
    target.tv_yue = null;
    target.tv_jinfeninfo_totaljifen = null;
    target.tv_jinfeninfo_money = null;
    target.tv_zhehoujine = null;
    target.tv_kedikoujine = null;
    target.tv_combineDetail = null;
    target.llCancel = null;
    target.llChange = null;
    target.ll_moling = null;
    target.ll_shitika_no = null;
    target.ll_kfk = null;
    target.ll_yhkh = null;
    target.llSubmit = null;
    target.ll_yue = null;
    target.llTotallayout = null;
    target.ll_sendCode = null;
    target.ll_jifendikou = null;
    target.layout_jifeninfo = null;
    target.ll_weishoukuan = null;
    target.ll_combineDetail = null;
    target.etMessage = null;
    target.et_jifendikou = null;
    target.tv_shitika = null;
    target.et_shitika_no = null;
    target.et_remark = null;
    target.et_bankCark = null;
    target.et_count = null;
    target.tvSend = null;
    target.tv_payAmount_fuhao = null;
    target.tv_change_fuhao = null;
    target.tv_moling = null;
    target.tv_duohuobi = null;
    target.iv_scan = null;
    target.iv_select_card = null;
    target.layout_sjCheckCode = null;
    target.layout_memberQrCode = null;
    target.ll_checkType = null;
    target.layout_zhehoujia = null;
    target.layout_kedikoujine = null;
    target.ll_duohuobi = null;
    target.ll_merchantNo = null;
    target.tv_merchantNo = null;
    target.iv_sjCheckCode = null;
    target.iv_memberQrCode = null;
    target.iv_scanMemberQrCode = null;
    target.rg_payType = null;
  }
}
