/*
 * Connects the activity's layout views to its fields and click methods, and clears those fields
 * again. bind looks up each required view by resource id in the given source and casts it to the
 * field's type before storing it on the target. For clickable views, bind also attaches a
 * debouncing listener that calls the matching method on the target. unbind sets every field that
 * bind assigned back to null but leaves the click listeners on the views. Because of this, bind
 * must run after the layout exists, and the fields must not be read after unbind.
 */
package com.talvonia.tryshopping.ui.mine.attestation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

/**
 * T is bounded by StoreAddActivity, so the same binder also fills subclasses of that activity,
 * which inherit these package-visible fields.
 */
public class StoreAddActivity$$ViewBinder<T extends StoreAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether the source is an activity or a view. findRequiredView fails with an
   * error containing the description string when the id is not in the layout, so a renamed layout
   * id shows up at bind time rather than as a later null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener captures only the final target, not
    // this variable, so reassigning it later does not affect listeners already attached.
    View view;
    view = finder.findRequiredView(source, R.id.et_storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.et_storeName, "field 'storeName'");
    // This view is both stored in a field and used as a click target, so its description names the
    // field and the method for the lookup error.
    view = finder.findRequiredView(source, R.id.et_beginTime, "field 'beginTime' and method 'OnClick_BeginTime'");
    target.beginTime = finder.castView(view, R.id.et_beginTime, "field 'beginTime'");
    // The debouncing listener ignores further clicks until the main thread has posted back after a
    // handled click. A fast double tap on the time field therefore opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_BeginTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'endTime' and method 'OnClick_EndTime'");
    target.endTime = finder.castView(view, R.id.tv_endTime, "field 'endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_EndTime();
      }
    });
    // These views are bound only as fields and get no click handler. Their contents are read or
    // written by the activity itself.
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'city'");
    target.city = finder.castView(view, R.id.tv_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'address'");
    target.address = finder.castView(view, R.id.et_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.et_remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.et_hzName, "field 'hzName'");
    target.hzName = finder.castView(view, R.id.et_hzName, "field 'hzName'");
    view = finder.findRequiredView(source, R.id.et_hzNumber, "field 'hzNumber'");
    target.hzNumber = finder.castView(view, R.id.et_hzNumber, "field 'hzNumber'");
    view = finder.findRequiredView(source, R.id.et_dzName, "field 'dzName'");
    target.dzName = finder.castView(view, R.id.et_dzName, "field 'dzName'");
    view = finder.findRequiredView(source, R.id.et_dzNumber, "field 'dzNumber'");
    target.dzNumber = finder.castView(view, R.id.et_dzNumber, "field 'dzNumber'");
    // Each image slot has two clickable views: the placeholder parent, and the image view that
    // replaces it once a picture is shown. Both lead to the picker, so the user can choose a
    // picture first and later replace it.
    view = finder.findRequiredView(source, R.id.rl_storeImage, "field 'storeParent' and method 'OnClick_StoreImage'");
    target.storeParent = finder.castView(view, R.id.rl_storeImage, "field 'storeParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_StoreImage();
      }
    });
    // Clicking the visible image calls a separate method from the placeholder click. That method
    // sets the same slot, so re-picking replaces the earlier picture.
    view = finder.findRequiredView(source, R.id.iv_storeImages, "field 'storeImages' and method 'OnClick_StoreImageI'");
    target.storeImages = finder.castView(view, R.id.iv_storeImages, "field 'storeImages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_StoreImageI();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_idCardImage, "field 'idCardParent' and method 'OnClick_IdCardImage'");
    target.idCardParent = finder.castView(view, R.id.rl_idCardImage, "field 'idCardParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_IdCardImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idCardImages, "field 'idCardImages' and method 'OnClick_IdCardImages'");
    target.idCardImages = finder.castView(view, R.id.iv_idCardImages, "field 'idCardImages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_IdCardImages();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_businessImage, "field 'businessParent' and method 'OnClick_BusinessImage'");
    target.businessParent = finder.castView(view, R.id.rl_businessImage, "field 'businessParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_BusinessImage();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_businessImages, "field 'businessImages' and method 'OnClick_BusinessImagess'");
    target.businessImages = finder.castView(view, R.id.iv_businessImages, "field 'businessImages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_BusinessImagess();
      }
    });
    // The checkbox icon is stored here but has no listener of its own. Taps are caught by its
    // wrapper layout, which is bound further down.
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'agree'");
    target.agree = finder.castView(view, R.id.iv_agree, "field 'agree'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.iv_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.tv_manage_type, "field 'manageType'");
    target.manageType = finder.castView(view, R.id.tv_manage_type, "field 'manageType'");
    view = finder.findRequiredView(source, R.id.et_storeCode, "field 'storeCode'");
    target.storeCode = finder.castView(view, R.id.et_storeCode, "field 'storeCode'");
    // From here on, views are looked up only to attach a click handler and are not kept in any
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_iv_agree, "method 'OnClick_Agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Agree();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_submit, "method 'OnClick_Submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Submit();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_logo, "method 'Onclick_LOGO'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick_LOGO();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_manage_type, "method 'OnClick_Manage_Type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_Manage_Type();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_Address, "method 'OnClick_SelectCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick_SelectCity();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the view tree. The listeners set in bind
   * are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.storeName = null;
    target.beginTime = null;
    target.endTime = null;
    target.phoneNumber = null;
    target.city = null;
    target.address = null;
    target.remark = null;
    target.hzName = null;
    target.hzNumber = null;
    target.dzName = null;
    target.dzNumber = null;
    target.storeParent = null;
    target.storeImages = null;
    target.idCardParent = null;
    target.idCardImages = null;
    target.businessParent = null;
    target.businessImages = null;
    target.agree = null;
    target.logo = null;
    target.manageType = null;
    target.storeCode = null;
  }
}
