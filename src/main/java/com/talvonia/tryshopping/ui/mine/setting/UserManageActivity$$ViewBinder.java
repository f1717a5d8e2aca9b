/*
 * Connects the account screen's layout to its activity: each required view is looked up by id in
 * the given source, cast and stored in a field of the target, and several views get click
 * listeners that call the activity's handlers. bind must run after the layout exists. unbind then
 * drops the stored references.
 */
package com.talvonia.tryshopping.ui.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * The type bound lets one binder serve the activity or a subclass; assigning package-private
 * fields of the target requires this class to share its package.
 */
public class UserManageActivity$$ViewBinder<T extends UserManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws when the id is missing, with a message naming the
   * quoted field or method, so every id used here must be present in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.photo = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_myPhoto, "field 'photo'"), R.id.iv_myPhoto, "field 'photo'");
    target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_userName, "field 'userName'"), R.id.tv_userName, "field 'userName'");
    View view;
    // A single lookup serves both the sex field and its click handler, so the view is cast first
    // and then given its listener.
    view = (View) finder.findRequiredView(source, R.id.iv_userSex, "field 'sex' and method 'OnClick_Sex'");
    target.sex = (ImageView) finder.castView(view, R.id.iv_userSex, "field 'sex'");
    // ButterKnife's debouncing listener ignores further clicks until the pending one has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Sex();
      }
    });
    target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'phone'"), R.id.tv_phone, "field 'phone'");
    target.storeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_storeName, "field 'storeName'"), R.id.tv_storeName, "field 'storeName'");
    target.accredit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_accredit, "field 'accredit'"), R.id.tv_accredit, "field 'accredit'");
    view = (View) finder.findRequiredView(source, R.id.ll_changePhone, "field 'changePhone' and method 'OnClick_changePhone'");
    target.changePhone = (LinearLayout) finder.castView(view, R.id.ll_changePhone, "field 'changePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_changePhone();
      }
    });
    // Views bound only for clicks are kept in no field, so unbind has nothing of theirs to clear.
    view = (View) finder.findRequiredView(source, R.id.ll_updatePwd, "method 'OnClick_UpdatePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_UpdatePwd();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_user, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_user_phone, "method 'OnClick_Phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick_Phone();
      }
    });
  }

  /**
   * Only the stored view fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.photo = null;
    target.userName = null;
    target.sex = null;
    target.phone = null;
    target.storeName = null;
    target.accredit = null;
    target.changePhone = null;
  }
}
