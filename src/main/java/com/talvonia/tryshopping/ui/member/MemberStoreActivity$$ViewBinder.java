/*
 * Connects the member stored-value screen's layout to its fields and click handler. bind looks up
 * each required view in source, casts it to the field's type where needed and assigns it to
 * target. It also wires the ll_stored row to onClick_stored. unbind later nulls the same fields,
 * so the activity stops holding views after teardown. bind must run after the layout is inflated,
 * because every lookup is required.
 */
package com.talvonia.tryshopping.ui.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;

/**
 * The type parameter lets one binder serve MemberStoreActivity and any subclass, since each field
 * is reached through target.
 */
public class MemberStoreActivity$$ViewBinder<T extends MemberStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the quoted field, if the id is absent from source. castView
    // then converts the plain View to the field's declared type, TextView here.
    target.tvYue = finder.castView((View) finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'"), R.id.tv_yue, "field 'tvYue'");
    target.tvShoppingCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_ShoppingCard, "field 'tvShoppingCard'"), R.id.tv_ShoppingCard, "field 'tvShoppingCard'");
    target.tvServiceCard = finder.castView((View) finder.findRequiredView(source, R.id.tv_ServiceCard, "field 'tvServiceCard'"), R.id.tv_ServiceCard, "field 'tvServiceCard'");
    target.tvShoppingCardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shoppingCardName, "field 'tvShoppingCardName'"), R.id.tv_shoppingCardName, "field 'tvShoppingCardName'");
    target.tvServiceCardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_serviceCardName, "field 'tvServiceCardName'"), R.id.tv_serviceCardName, "field 'tvServiceCardName'");
    target.tv_fw_fh = finder.castView((View) finder.findRequiredView(source, R.id.tv_fw_fh, "field 'tv_fw_fh'"), R.id.tv_fw_fh, "field 'tv_fw_fh'");
    target.tv_gw_fh = finder.castView((View) finder.findRequiredView(source, R.id.tv_gw_fh, "field 'tv_gw_fh'"), R.id.tv_gw_fh, "field 'tv_gw_fh'");
    target.tv_zengsong_yue_1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_zengsong_yue_1, "field 'tv_zengsong_yue_1'"), R.id.tv_zengsong_yue_1, "field 'tv_zengsong_yue_1'");
    target.tv_chongzhi_yue_1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_chongzhi_yue_1, "field 'tv_chongzhi_yue_1'"), R.id.tv_chongzhi_yue_1, "field 'tv_chongzhi_yue_1'");
    target.tv_chongzhi_yue_2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_chongzhi_yue_2, "field 'tv_chongzhi_yue_2'"), R.id.tv_chongzhi_yue_2, "field 'tv_chongzhi_yue_2'");
    target.tv_zengsong_yue_2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_zengsong_yue_2, "field 'tv_zengsong_yue_2'"), R.id.tv_zengsong_yue_2, "field 'tv_zengsong_yue_2'");
    // The fields from here to tv_cz2 are declared as plain View, so no castView step is needed;
    // only visibility is changed on them later.
    target.layout_fw_fh = (View) finder.findRequiredView(source, R.id.layout_fw_fh, "field 'layout_fw_fh'");
    target.layout_yueshuoming2_detail = (View) finder.findRequiredView(source, R.id.layout_yueshuoming2_detail, "field 'layout_yueshuoming2_detail'");
    target.layout_yueshuoming1_detail = (View) finder.findRequiredView(source, R.id.layout_yueshuoming1_detail, "field 'layout_yueshuoming1_detail'");
    target.layout_gw_fh = (View) finder.findRequiredView(source, R.id.layout_gw_fh, "field 'layout_gw_fh'");
    target.layout_ShoppingCard = (View) finder.findRequiredView(source, R.id.layout_ShoppingCard, "field 'layout_ShoppingCard'");
    target.ll_ServiceCard = (View) finder.findRequiredView(source, R.id.ll_ServiceCard, "field 'll_ServiceCard'");
    target.tv_cz1 = (View) finder.findRequiredView(source, R.id.tv_cz1, "field 'tv_cz1'");
    target.tv_cz2 = (View) finder.findRequiredView(source, R.id.tv_cz2, "field 'tv_cz2'");
    target.iv_yue_1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_yue_1, "field 'iv_yue_1'"), R.id.iv_yue_1, "field 'iv_yue_1'");
    target.iv_yue_2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_yue_2, "field 'iv_yue_2'"), R.id.iv_yue_2, "field 'iv_yue_2'");
    // ll_stored gets no field; it is looked up only to attach the click handler, and the quoted
    // text names the method in any lookup failure.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_stored, "method 'onClick_stored'");
    // DebouncingOnClickListener filters rapid repeat taps, so one burst of taps opens the stored
    // list once rather than stacking several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final, so the anonymous listener can capture it and call back into the
        // activity on each accepted click.
        target.onClick_stored();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned. The ll_stored click listener stays on its view and is
    // not removed here.
    target.tvYue = null;
    target.tvShoppingCard = null;
    target.tvServiceCard = null;
    target.tvShoppingCardName = null;
    target.tvServiceCardName = null;
    target.tv_fw_fh = null;
    target.tv_gw_fh = null;
    target.tv_zengsong_yue_1 = null;
    target.tv_chongzhi_yue_1 = null;
    target.tv_chongzhi_yue_2 = null;
    target.tv_zengsong_yue_2 = null;
    target.layout_fw_fh = null;
    target.layout_yueshuoming2_detail = null;
    target.layout_yueshuoming1_detail = null;
    target.layout_gw_fh = null;
    target.layout_ShoppingCard = null;
    target.ll_ServiceCard = null;
    target.tv_cz1 = null;
    target.tv_cz2 = null;
    target.iv_yue_1 = null;
    target.iv_yue_2 = null;
  }
}
