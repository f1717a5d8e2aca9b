/*
 * Connects MerchantDetailActivity's view fields and click handlers to the views of its inflated
 * layout, and releases them again. bind looks up each view by resource id, casts it to the field's
 * type and stores it on the target; three views also get click listeners that call the activity's
 * OnClick_ methods. unbind nulls the same fields so the activity no longer holds onto those views.
 */
package com.talvonia.tryshopping.ui.find.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.widgets.RoundImageView;

public class MerchantDetailActivity$$ViewBinder<T extends MerchantDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing, the bind fails, and the description string
    // names the field or method in the error message.
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'photo'");
    // castView converts the found View to the field's declared type, here RoundImageView, so the
    // id must belong to a view of that type.
    target.photo = finder.castView(view, R.id.cover_user_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.tv_itemName, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.tv_zCount, "field 'zCount'");
    target.zCount = finder.castView(view, R.id.tv_zCount, "field 'zCount'");
    view = finder.findRequiredView(source, R.id.tv_pCount, "field 'pCount'");
    target.pCount = finder.castView(view, R.id.tv_pCount, "field 'pCount'");
    view = finder.findRequiredView(source, R.id.gl_gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gl_gridLayout, "field 'gridLayout'");
    // This one view serves both as the zan field and as the trigger for OnClick_Zan, so both uses
    // appear in its description.
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'zan' and method 'OnClick_Zan'");
    target.zan = finder.castView(view, R.id.iv_zan, "field 'zan'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // OnClick_Zan once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick_Zan();
        }
      });
    view = finder.findRequiredView(source, R.id.et_context, "field 'context'");
    target.context = finder.castView(view, R.id.et_context, "field 'context'");
    view = finder.findRequiredView(source, R.id.gl_gridZan, "field 'gridZan'");
    target.gridZan = finder.castView(view, R.id.gl_gridZan, "field 'gridZan'");
    view = finder.findRequiredView(source, R.id.ll_zang, "field 'layoutZan'");
    target.layoutZan = finder.castView(view, R.id.ll_zang, "field 'layoutZan'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'layoutPraise'");
    target.layoutPraise = finder.castView(view, R.id.ll_praise, "field 'layoutPraise'");
    // The return and share views are only looked up to attach listeners; they are not kept in any
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_return, "method 'OnClick_Return'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick_Return();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fengxiang, "method 'OnClick_Fxiang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick_Fxiang();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on their views; only the field references are cleared here.
    target.photo = null;
    target.name = null;
    target.address = null;
    target.time = null;
    target.itemName = null;
    target.zCount = null;
    target.pCount = null;
    target.gridLayout = null;
    target.zan = null;
    target.context = null;
    target.gridZan = null;
    target.layoutZan = null;
    target.layoutPraise = null;
  }
}
