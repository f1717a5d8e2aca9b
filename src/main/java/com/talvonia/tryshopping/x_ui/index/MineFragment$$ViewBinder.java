/*
 * Connects a MineFragment to the views of its inflated layout and to its click handlers. bind
 * looks up each view by resource id through the ButterKnife Finder and casts it into the matching
 * target field. For clickable views it also installs a DebouncingOnClickListener that forwards to
 * a no-argument handler on the target. unbind later clears the fields bind set, so the fragment
 * stops holding views once they are torn down.
 */
package com.talvonia.tryshopping.x_ui.index;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonia.tryshopping.R;

/**
 * The bound T lets this binder serve MineFragment or a subclass, and it reaches fields and
 * handlers directly on target, so those members must stay visible within this package.
 */
public class MineFragment$$ViewBinder<T extends com.talvonia.tryshopping.x_ui.index.MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout in source lacks one of these ids, findRequiredView
   * throws with the description string naming the field or method, so bind stops partway and later
   * fields stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it to the field's declared type, so a layout view of
    // an incompatible class fails here with the same description rather than at first use.
    view = finder.findRequiredView(source, R.id.rl_info, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_info, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_sf, "field 'sf'");
    target.sf = finder.castView(view, R.id.tv_sf, "field 'sf'");
    view = finder.findRequiredView(source, R.id.tv_jioabanstate, "field 'tv_jioabanstate'");
    target.tv_jioabanstate = finder.castView(view, R.id.tv_jioabanstate, "field 'tv_jioabanstate'");
    view = finder.findRequiredView(source, R.id.tv_renzhengzhong, "field 'tvRenzhengzhong'");
    target.tvRenzhengzhong = finder.castView(view, R.id.tv_renzhengzhong, "field 'tvRenzhengzhong'");
    view = finder.findRequiredView(source, R.id.tv_groupNum, "field 'tvGroupNum'");
    target.tvGroupNum = finder.castView(view, R.id.tv_groupNum, "field 'tvGroupNum'");
    view = finder.findRequiredView(source, R.id.ll_jiaoban, "field 'll_jiaoban'");
    target.ll_jiaoban = finder.castView(view, R.id.ll_jiaoban, "field 'll_jiaoban'");
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.cover_user_photo, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'storeCode'");
    target.storeCode = finder.castView(view, R.id.tv_store, "field 'storeCode'");
    view = finder.findRequiredView(source, R.id.tv_storeName, "field 'StoreName'");
    target.StoreName = finder.castView(view, R.id.tv_storeName, "field 'StoreName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.tv_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_ClientName, "field 'tv_ClientName'");
    target.tv_ClientName = finder.castView(view, R.id.tv_ClientName, "field 'tv_ClientName'");
    // A view with both a field and a handler is looked up once, and the description names both
    // members so the error points at either one.
    view = finder.findRequiredView(source, R.id.tv_attestationMine, "field 'attestationMine' and method 'OnClick_Attestation'");
    target.attestationMine = finder.castView(view, R.id.tv_attestationMine, "field 'attestationMine'");
    // The debouncing listener ignores further clicks until a re-enable step posted after the first
    // click has run, so a double tap opens one screen rather than two. The View argument is unused
    // because every handler takes no parameters.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_Attestation();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_defaultAttestation, "field 'defaultAttestation'");
    target.defaultAttestation = finder.castView(view, R.id.ll_defaultAttestation, "field 'defaultAttestation'");
    view = finder.findRequiredView(source, R.id.ll_passAttestation, "field 'passAttestation' and method 'OnClick_MyStoreInfo'");
    target.passAttestation = finder.castView(view, R.id.ll_passAttestation, "field 'passAttestation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_MyStoreInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_accredit, "field 'accreditLayout'");
    target.accreditLayout = finder.castView(view, R.id.ll_accredit, "field 'accreditLayout'");
    view = finder.findRequiredView(source, R.id.ll_pinpai, "field 'll_pinpai' and method 'OnClick_MyBrand'");
    target.ll_pinpai = finder.castView(view, R.id.ll_pinpai, "field 'll_pinpai'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_MyBrand();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_shangHu, "field 'layout_shangHu'");
    target.layout_shangHu = finder.castView(view, R.id.layout_shangHu, "field 'layout_shangHu'");
    // From here on the views carry only a click handler, so the target keeps no reference to them
    // and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'OnClick_Setting'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_Setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaojieban, "method 'OnClick_jiaojieban'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_jiaojieban();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "method 'OnClick_Collect'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.OnClick_Collect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_belongsTo, "method 'onClick_belongsTo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick_belongsTo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_switchRoles, "method 'onClick_switchRoles'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick_switchRoles();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_helpCenter, "method 'onClick_elpCenter'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick_elpCenter();
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Nulling the fields drops
   * references to the destroyed view tree, so code that runs later must check these fields for
   * null.
   */
  @Override public void unbind(T target) {
    target.relativeLayout = null;
    target.sf = null;
    target.tv_jioabanstate = null;
    target.tvRenzhengzhong = null;
    target.tvGroupNum = null;
    target.ll_jiaoban = null;
    target.userPhoto = null;
    target.storeCode = null;
    target.StoreName = null;
    target.userName = null;
    target.tv_ClientName = null;
    target.attestationMine = null;
    target.defaultAttestation = null;
    target.passAttestation = null;
    target.accreditLayout = null;
    target.ll_pinpai = null;
    target.layout_shangHu = null;
  }
}
